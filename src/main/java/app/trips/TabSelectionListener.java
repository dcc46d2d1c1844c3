/*
 * Tab listener that reports tab taps to the analytics capture hook, saves the selected tab
 * position in the fragment's TripsViewModel and logs a click event for the unconfirmed or
 * confirmed trips button.
 */
package app.trips;

import app.tracking2.TripsButton;
import analytics.AnalyticsScreen;
import com.google.android.material.tabs.TabLayout;
import com.heapanalytics.android.internal.HeapInternal;
import com.calnoto.bridetia.presentation.trips.InitialTab;
import com.calnoto.bridetia.presentation.trips.TripsHolderFragment;

import java.util.Objects;

public  final class TabSelectionListener implements TabLayout.OnTabSelectedListener {

    public final TripsHolderFragment fragment;


    public TabSelectionListener(TripsHolderFragment fragment) {
        this.fragment = fragment;
    }

   /**
    * A reselected tab is only reported to the capture hook, which is the same hook used for
    * selection. The view model and click tracking are left untouched.
    */
   @Override
    public void onTabReselected(TabLayout.Tab tab) {
        HeapInternal.capture_com_google_android_material_tabs_TabLayout_OnTabSelectedListener_onTabSelected(tab);
      }

   @Override
   public void onTabSelected(TabLayout.Tab tab) {
        HeapInternal.capture_com_google_android_material_tabs_TabLayout_OnTabSelectedListener_onTabSelected(tab);
      // A null tab gets only the capture call above, with no state change and no click event.
      if (tab != null) {
                int position = tab.getPosition();
               TripsHolderFragment holder = this.fragment;
               int defaultIndex = TripsHolderFragment.DEFAULT_INDEX;
              // Stores the position before tracking, so the view model already holds the new tab
              // when the click event is sent.
              holder.getViewModel().selectedTabPosition = position;
               TripsViewModel viewModel = holder.getViewModel();
          Objects.requireNonNull(viewModel);
               // Only the position whose value equals the UNCONFIRMED ordinal maps to the
               // unconfirmed button. Every other position is logged as the confirmed button.
               TripsButton button = position == InitialTab.UNCONFIRMED.ordinal() ? TripsButton.TRIPS_UNCONFIRMED_MENU_BUTTON : TripsButton.TRIPS_CONFIRMED_MENU_BUTTON;
              viewModel.analyticsManager.trackClickEvent(button, AnalyticsScreen.RT_TRIPS_SCREEN);
          }
     }

    @Override
   public void onTabUnselected(TabLayout.Tab tab) {
      }

}
