/*
 * Animator listener that acts only when an animation ends without being cancelled. If the bar's h0
 * field is non-zero, it resets h0, clears the bar's menu and passes the old value to n. In every
 * uncancelled case it then applies a BottomAppBarMenuTranslator to the menu view.
 */
package app.ui.bottombar;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import androidx.appcompat.widget.ActionMenuView;

import com.google.android.material.bottomappbar.BottomAppBar;

public class BottomAppBarMenuListener extends AnimatorListenerAdapter {

	public final BottomAppBar    appBar;
	public final ActionMenuView menuView;
	public final int     menuOffset;
	public final boolean animate;

	/**
	 * Set by onAnimationCancel. Android still calls onAnimationEnd after a cancel, and this flag
	 * makes that call skip all of its work.
	 */
	public boolean cancelled;

	/**
	 *
	 * @param appBar The app bar.
	 * @param menuView The menu view.
	 * @param menuOffset The menu offset.
	 * @param animate Whether to animate.
	 */
	public BottomAppBarMenuListener (BottomAppBar appBar, ActionMenuView menuView, int menuOffset, boolean animate) {
		this.appBar = appBar;
		this.menuView = menuView;
		this.menuOffset = menuOffset;
		this.animate = animate;
	}

	@Override
	public void onAnimationCancel (Animator animation) {
		cancelled = true;
	}

	@Override
	public void onAnimationEnd(Animator animation) {

		if (!cancelled) {
			final int pendingMenu = appBar.h0;
			final boolean shouldAnimateRemoval = pendingMenu != 0;
			if (pendingMenu != 0) {
				// h0 is read once and reset, so a later end callback finds 0 and skips this block.
				appBar.h0 = 0;
				appBar.getMenu().clear();
				appBar.n(
					pendingMenu
				);
			}
			final Runnable translateActions = new BottomAppBarMenuTranslator (appBar, menuView, menuOffset, animate);
			// After the menu is rebuilt, the translation is deferred with post to a later pass of
			// the view's message queue. Otherwise it runs immediately on this thread.
			if (shouldAnimateRemoval) {
				menuView.post(translateActions);
			} else {
				translateActions.run();
			}
		}

	}

}
