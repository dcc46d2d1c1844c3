package com.calnoto.bridetia.presentation.tripdetails;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;
import app.binding.TripDetailsBinding2;
import com.calnoto.bridetia.data.cmt.StartedTelematics;
import com.calnoto.bridetia.data.cmt.TelematicsTestApplication;
import com.calnoto.bridetia.presentation.trips.TripsHolderFragmentTest;
import com.calnoto.consumer.presentation.StartedApp;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.material.tabs.TabLayout;
import com.solvobex.pm.internet.mobile.android.libertymutual.R;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Trip details for the program user alex.rivera (CMT user CL-5501, trips from stubs/telematics):
 * from the trips screen a tap on a trip's date and places opens its details; an unconfirmed trip
 * is confirmed when its details are left, and then shows in the confirmed tab, whose details show
 * the trip's score and its sections with the summary read from the trip's result file.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TelematicsTestApplication.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RTTripDetailsFragmentTest {
    private StartedTelematics t;
    private StartedApp app;

    @Before
    public void start() throws Exception {
        t = StartedTelematics.start();
        app = t.app;
    }

    @After
    public void stop() {
        t.stop();
    }

    /** The trips screen with its trips listed in the unconfirmed tab (header, two trips, disclaimer). */
    static RecyclerView tripsScreen(StartedApp app) throws Exception {
        TripsHolderFragmentTest.openTrips(app);
        TripsHolderFragmentTest.refresh(app);
        RecyclerView unconfirmed = app.activity.findViewById(R.id.unconfirmedTripsRecyclerView);
        assertTrue(app.idleUntil(() -> unconfirmed.getAdapter().getItemCount() == 4));
        app.idle(500);
        return unconfirmed;
    }

    /** Taps the date and places of the trip card at this position of the list. */
    static void tapTrip(StartedApp app, RecyclerView list, int position) throws InterruptedException {
        list.scrollToPosition(position);
        ShadowLooper.idleMainLooper();
        TripDetailsBinding2 card = DataBindingUtil.getBinding(list.findViewHolderForAdapterPosition(position).itemView);
        app.tap(card.nativeHeader.getRoot());
    }

    @Test
    public void anUnconfirmedTripsDetailsConfirmItOnLeavingAndTheConfirmedDetailsShowItsScore() throws Exception {
        TripsHolderFragmentTest.programUserWithTrips(t);
        RecyclerView unconfirmed = tripsScreen(app);
        // the second trip (DRV-1001, the user drove)
        tapTrip(app, unconfirmed, 2);
        assertTrue(app.idleUntil(() -> app.destination() == R.id.rtTripDetailsUnconfirmedFragment));
        app.idle(1000);
        assertTrue(app.texts().toString(), app.texts().contains(app.activity.getString(R.string.rt_trip_detail_title)));
        long labels = t.server.calls().stream().filter(c -> c.endsWith("set_drive_labels")).count();
        app.back();
        // leaving the details confirms the trip: the SDK sends its label, the next pull brings it back labelled
        assertTrue(app.idleUntil(() -> app.destination() == R.id.tripsHolderFragment));
        assertTrue(app.idleUntil(() -> t.server.calls().stream().filter(c -> c.endsWith("set_drive_labels")).count() > labels));
        TripsHolderFragmentTest.refresh(app);
        RecyclerView list = app.activity.findViewById(R.id.unconfirmedTripsRecyclerView);
        assertTrue(app.idleUntil(() -> list.getAdapter().getItemCount() == 3));

        TabLayout tabs = app.activity.findViewById(R.id.tripsTabLayout);
        app.tap(tabs.getTabAt(1).view);
        app.idle(1000);
        RecyclerView confirmed = app.activity.findViewById(R.id.confirmedTripsRecyclerView);
        assertEquals(3, confirmed.getAdapter().getItemCount());
        tapTrip(app, confirmed, 1);
        assertTrue(app.idleUntil(() -> app.destination() == R.id.rtTripDetailsFragment));
        // the score (star rating 4.5), the summary read from the result file: 14.2 km, 26 minutes, one hard brake
        assertTrue(app.idleUntil(() -> app.texts().stream().anyMatch(text -> text.contains("Hard braking: 1"))) || fail(app));
        assertTrue(app.texts().contains(app.activity.getString(R.string.rt_trip_details_trip_score_excellent)));
        assertTrue(app.texts().stream().anyMatch(text -> text.startsWith("8.8 mi\n26 min")));
        // the map (the maps stand-in's GoogleMap): the route through the result file's five waypoints from
        // Boston to Cambridge (read as floats), the start, end and hard-braking markers, the camera on the route's box
        androidx.fragment.app.Fragment host = ((androidx.fragment.app.FragmentActivity) app.activity)
                .getSupportFragmentManager().findFragmentById(R.id.navigationHostFragment);
        RTTripDetailsFragment details = (RTTripDetailsFragment) host.getChildFragmentManager().getPrimaryNavigationFragment();
        java.util.concurrent.atomic.AtomicReference<GoogleMap> map = new java.util.concurrent.atomic.AtomicReference<>();
        details.getMapFragment().getMapAsync(map::set);
        assertTrue(app.idleUntil(() -> map.get() != null && !map.get().getPolylines().isEmpty()));
        List<LatLng> route = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            route.add(new LatLng((float) (42.3601 + i / 4.0 * (42.3736 - 42.3601)), (float) (-71.0589 + i / 4.0 * (-71.1097 + 71.0589))));
        }
        assertEquals(1, map.get().getPolylines().size());
        assertEquals(route, map.get().getPolylines().get(0).getPoints());
        List<Marker> markers = map.get().getMarkers();
        assertEquals(3, markers.size());
        assertEquals(42.3601, markers.get(0).getPosition().latitude, 1e-4);
        assertEquals(-71.0589, markers.get(0).getPosition().longitude, 1e-4);
        assertEquals(42.3736, markers.get(1).getPosition().latitude, 1e-4);
        assertEquals(-71.1097, markers.get(1).getPosition().longitude, 1e-4);
        assertEquals(route.get(2).latitude, markers.get(2).getPosition().latitude, 1e-4);
        assertEquals(new LatLngBounds(new LatLng(42.3601f, -71.1097f), new LatLng(42.3736f, -71.0589f)),
                map.get().getCameraUpdate().getBounds());
        assertEquals(150, map.get().getCameraUpdate().getPadding());
        app.screenshot("trip-details");
    }

    private static boolean fail(StartedApp app) {
        throw new AssertionError(app.texts().toString());
    }
}
