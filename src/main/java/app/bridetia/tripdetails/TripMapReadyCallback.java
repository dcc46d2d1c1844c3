/*
 * Sets up the trip details map once it is ready: zoom is held between 3 and 14, gestures are on,
 * and camera movement stops the surrounding scroll view from taking the touches.
 */
package app.bridetia.tripdetails;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.calnoto.bridetia.presentation.tripdetails.RTTripDetailsFragment;

import kotlin.jvm.internal.Intrinsics;

public final class TripMapReadyCallback implements OnMapReadyCallback {
    public final RTTripDetailsFragment fragment;

    public TripMapReadyCallback(RTTripDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onMapReady(GoogleMap googleMap) {
        RTTripDetailsFragment rTTripDetailsFragment = this.fragment;
        int i = RTTripDetailsFragment.DEFAULT_INDEX;
        Intrinsics.checkNotNullParameter(rTTripDetailsFragment, "this$0");
        Intrinsics.checkNotNullParameter(googleMap, "googleMap");
        googleMap.setMinZoomPreference(3.0f);
        googleMap.setMaxZoomPreference(14.0f);
        googleMap.getUiSettings().setAllGesturesEnabled(true);
        // While the camera moves, tripDetailsScrollView is told not to intercept touches, so
        // dragging the map does not scroll the page; the idle listener releases it again. Both
        // listeners find the view through requireView, which throws if the fragment has no view at
        // that moment.
        googleMap.setOnCameraMoveListener(() -> ((android.widget.ScrollView) rTTripDetailsFragment.requireView().findViewById(com.solvobex.pm.internet.mobile.android.libertymutual.R.id.tripDetailsScrollView)).requestDisallowInterceptTouchEvent(true));
        googleMap.setOnCameraIdleListener(() -> ((android.widget.ScrollView) rTTripDetailsFragment.requireView().findViewById(com.solvobex.pm.internet.mobile.android.libertymutual.R.id.tripDetailsScrollView)).requestDisallowInterceptTouchEvent(false));
    }
}
