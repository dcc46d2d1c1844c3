/*
 * Handles back presses on the tutorial pager. On the first page, it leaves the tutorial by
 * navigating up. On any later page, it jumps back to the first page and resets the tutorial.
 */
package app.tutorial;

import androidx.activity.OnBackPressedCallback;
import androidx.viewpager2.widget.ViewPager2;

import androidx.navigation.fragment.NavHostFragment;

import com.solvobex.pm.internet.mobile.android.libertymutual.R;
import com.calnoto.bridetia.presentation.tutorial.TutorialFragment;

public final class TutorialBackCallback extends OnBackPressedCallback {
    public final TutorialFragment fragment;

    public TutorialBackCallback(TutorialFragment tutorialFragment) {
        // Enabled from construction, so it intercepts back as soon as it is registered.
        super(true);
        this.fragment = tutorialFragment;
    }

    @Override
    public void handleOnBackPressed() {
        // From page 3, back goes to page 0; a second back then leaves the screen.
        if (((ViewPager2) this.fragment.findViewById(R.id.tutorialViewPager)).getCurrentItem() == 0) {
            NavHostFragment.findNavController(this.fragment).navigateUp();
            return;
        }
        ((ViewPager2) this.fragment.findViewById(R.id.tutorialViewPager)).setCurrentItem(0);
        this.fragment.resetTutorial();
    }
}
