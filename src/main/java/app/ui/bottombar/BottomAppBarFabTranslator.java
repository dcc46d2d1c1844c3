/*
 * A FloatingActionButton.a_2 callback. Its a method sets the button's translationX to
 * bar.E(position). It then passes fab.o a second a_2 instance, with true, whose b method calls
 * BottomAppBar.x on the same bar.
 */
package app.ui.bottombar;

import com.google.android.material.bottomappbar.BottomAppBar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class BottomAppBarFabTranslator extends FloatingActionButton.a_2 {

	public final BottomAppBar bar;
	public final int position;

	/**
	 *
	 * @param appBar The app bar.
	 * @param index The position.
	 */
	public BottomAppBarFabTranslator (BottomAppBar appBar, int index) {
		bar = appBar;
		position = index;
	}

	@Override
	public void a (FloatingActionButton fab) {

		fab.setTranslationX (bar.E(position));

		fab.o(new FloatingActionButton.a_2() {

			@Override
			public void b (FloatingActionButton fab) {
				BottomAppBar.x(bar);
			}

		}, true);

	}
}
