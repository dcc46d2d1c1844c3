/*
 * Animator listener that matches BottomAppBarHideListener except that it clears the bar's c0
 * field, not b0. Start increments g0, and end calls BottomAppBar.x on the bar before clearing c0.
 */
package app.ui.bottombar;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.google.android.material.bottomappbar.BottomAppBar;

public class BottomAppBarShowListener extends AnimatorListenerAdapter {

	public final BottomAppBar appBar;

	/**
	 * @param appBar The app bar.
	 */
	public BottomAppBarShowListener (
		BottomAppBar appBar
	) {
		this.appBar = appBar;
	}

	@Override
	public void onAnimationStart (Animator animation) {
		appBar.g0++;
	}

	@Override
	public void onAnimationEnd (Animator animator) {
		BottomAppBar.x(appBar);
		appBar.c0 = null;
	}

}
