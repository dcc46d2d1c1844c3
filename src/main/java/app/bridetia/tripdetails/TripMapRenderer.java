/*
 * Draws an UpdateMapCommand onto the ready map: it clears the map and adds the command's lines and
 * markers. Only while the fragment's autoLoad flag is set, it also fits the camera to the trip's
 * bounding box, then clears the flag so later redraws keep the user's view.
 */
package app.bridetia.tripdetails;

import app.transport.BoundingBox2;
import app.transport.TripDetails;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;
import com.calnoto.bridetia.presentation.tripdetails.RTTripDetailsFragment;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class TripMapRenderer implements OnMapReadyCallback {
    public final TripDetailCommand command;
    public final RTTripDetailsFragment fragment;
    public final TripDetails mapTrip;

    public TripMapRenderer(TripDetailCommand tripDetailCommand, RTTripDetailsFragment rTTripDetailsFragment, TripDetails tripDetails) {
        this.command = tripDetailCommand;
        this.fragment = rTTripDetailsFragment;
        this.mapTrip = tripDetails;
    }

    @Override
    public final void onMapReady(GoogleMap googleMap) {
        TripDetailCommand command = this.command;
        RTTripDetailsFragment fragment = this.fragment;
        TripDetails trip = this.mapTrip;
        int i = RTTripDetailsFragment.DEFAULT_INDEX;
        Intrinsics.checkNotNullParameter(command, "$command");
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intrinsics.checkNotNullParameter(trip, "$mapTrip");
        Intrinsics.checkNotNullParameter(googleMap, "googleMap");
        // Clearing first keeps repeated commands from stacking copies of the same lines and
        // markers.
        googleMap.clear();
        // The command must be an UpdateMapCommand; any other TripDetailCommand throws
        // ClassCastException here.
        UpdateMapCommand updateMapCommand = (UpdateMapCommand)command;
        List<PolylineOptions> list = updateMapCommand.lines;
        if (list != null) {
            for (PolylineOptions polylineOptions : list) {
                googleMap.addPolyline(polylineOptions);
            }
        }
        List<MarkerOptions> list2 = updateMapCommand.markers;
        if (list2 != null) {
            for (MarkerOptions markerOptions : list2) {
                googleMap.addMarker(markerOptions);
            }
        }
        if (fragment.autoLoad) {
            float f = trip.boundingBox.minLatitude;
            boolean z = false;
            // Fits only a box with extent in both axes: a trip whose minimum and maximum latitude
            // match, say 42.3 and 42.3, or whose longitudes match, leaves latLngBounds null and
            // the camera unmoved.
            if ((f != trip.boundingBox.maxLatitude) && (trip.boundingBox.minLongitude != trip.boundingBox.maxLongitude)) {
                z = true;
            }
            LatLngBounds latLngBounds = null;
            if (z) {
                LatLngBounds.Builder builder = new LatLngBounds.Builder();
                BoundingBox2 boundingBox = trip.boundingBox;
                LatLngBounds.Builder builder2 = builder.include(new LatLng(boundingBox.maxLatitude, boundingBox.maxLongitude));
                BoundingBox2 boundingBox2 = trip.boundingBox;
                latLngBounds = builder2.include(new LatLng(boundingBox2.minLatitude, boundingBox2.minLongitude)).build();
            }
            if (latLngBounds != null) {
                // The 150 is padding in pixels around the bounds.
                googleMap.moveCamera(CameraUpdateFactory.newLatLngBounds(latLngBounds, 150));
            }
            // Cleared even when no bounds were built, so the fit is tried only once each time the
            // flag is set.
            fragment.autoLoad = false;
        }
    }
}
