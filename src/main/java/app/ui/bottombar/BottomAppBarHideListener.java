/*
 * Animator listener for a BottomAppBar. When an animation starts, it increments the bar's g0
 * field. When the animation ends, it calls BottomAppBar.x on the bar and then sets the bar's b0
 * field to null.
 */
package app.ui.bottombar;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.google.android.material.bottomappbar.BottomAppBar;

public class BottomAppBarHideListener extends AnimatorListenerAdapter {

	public final BottomAppBar appBar;

	/**
	 * @param appBar The app bar.
	 */
	public BottomAppBarHideListener (BottomAppBar appBar) {
		this.appBar = appBar;
	}

	@Override
	public void onAnimationStart (Animator animation) {
		appBar.g0++;
	}

	@Override
	public void onAnimationEnd (Animator animation) {
		BottomAppBar.x (appBar);
		appBar.b0 = null;
	}

}
