package app.ui.bottombar;

import androidx.appcompat.widget.ActionMenuView;

import com.google.android.material.bottomappbar.BottomAppBar;

/**
 * Sets the menu view's horizontal offset to the value the bar computes from the offset and the
 * animate flag.
 */
public class BottomAppBarMenuTranslator implements Runnable {

	public final BottomAppBar    appBar;
	public final ActionMenuView menuView;
	public final int     offset;
	public final boolean animate;

	/**
	 *
	 * @param bar The app bar.
	 * @param view The menu view.
	 * @param menuOffset The menu offset.
	 * @param animation Whether to animate.
	 */
	public BottomAppBarMenuTranslator (BottomAppBar bar, ActionMenuView view, int menuOffset, boolean animation) {
		appBar = bar;
		menuView = view;
		offset = menuOffset;
		animate = animation;
	}

	@Override
	public void run () {
		// Reads the view's current layout, so the run must come after the view is laid out.
		menuView.setTranslationX(
			appBar.D(
				menuView, offset, animate
			)
		);
	}

}
