/*
 * One-shot layout listener that moves the trips ViewPager2 of a TripsHolderFragment to a fixed
 * page once a layout pass has happened.
 */
package app.trips;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import com.solvobex.pm.internet.mobile.android.libertymutual.R;
import com.calnoto.bridetia.presentation.trips.TripsHolderFragment;

public  final class TabScrollListener implements View.OnLayoutChangeListener {

    public final TripsHolderFragment fragment;
   public final int position;

    public TabScrollListener(TripsHolderFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
  }

    @Override
    public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "view");
        // Unregisters itself first, so the page switch runs on the first layout change only and
        // not on every later relayout. The true argument below animates the scroll to the page.
        view.removeOnLayoutChangeListener(this);
       ((ViewPager2)this.fragment.getCachedView( R.id.tripsViewPager)).setCurrentItem(this.position, true);
   }


}
