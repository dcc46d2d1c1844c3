package com.calnoto.bridetia.presentation.trips;

import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import app.login.LoginRepo;
import com.calnoto.bridetia.data.cmt.StartedTelematics;
import com.calnoto.bridetia.data.cmt.TelematicsTestApplication;
import com.calnoto.consumer.presentation.StartedApp;
import com.calnoto.consumer.presentation.activity.MainActivityProgramRoutingTest;
import com.google.android.material.tabs.TabLayout;
import com.solvobex.pm.internet.mobile.android.libertymutual.R;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The program's trips screen for the program user alex.rivera (CMT user CL-5501) on a phone with
 * the program's sensors: log-in, the program's terms accepted (the SDK signs in and pulls the
 * trips from its server stand-in), the tutorial, then the trips screen from the dashboard header's
 * trips button. A pull-to-refresh loads the program account and
 * the trips: the unconfirmed tab's badge counts them and lists them, the confirmed tab has none.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TelematicsTestApplication.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TripsHolderFragmentTest {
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

    /** Logs the program user in and signs the telematics SDK in; its trips are pulled. */
    public static void programUserWithTrips(StartedTelematics t) throws Exception {
        StartedApp app = t.app;
        // a phone with the sensors the program needs (GPS, accelerometer, gyroscope) and its permissions:
        // the program's terms, as the app shows them to the program user, accepted by a tap, the tutorial, the dashboard
        MainActivityProgramRoutingTest.withProgramPermissions();
        MainActivityProgramRoutingTest.throughTermsAndTutorialToDashboard(app);
        LoginRepo login = (LoginRepo) KoinJavaComponent.get(LoginRepo.class);
        assertTrue(app.idleUntil(login::isLoggedIn));
        assertTrue(app.idleUntil(() -> t.cmt.isAuthenticated()));
        // the first pull after sign-in stores the server's trips, the next one loads them; the SDK
        // stores them on its own thread in real time, so the wait is on the wall clock (30 s at most)
        long deadline = System.currentTimeMillis() + 30_000;
        while (t.cmt.getTripList().size() != 2 && System.currentTimeMillis() < deadline) {
            t.cmt.pullTrips();
            app.idle(3000);
            Thread.sleep(100);
        }
        assertEquals(2, t.cmt.getTripList().size());
    }

    /** The trips screen, opened by a tap on the dashboard header's trips button (its icon and the unconfirmed count). */
    public static void openTrips(StartedApp app) throws Exception {
        RecyclerView dashboard = app.activity.findViewById(R.id.dashboardRecyclerView);
        dashboard.scrollToPosition(0);
        app.idle(300);
        app.tap(dashboard.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.dashboardHeaderBadgeInclude));
        assertTrue(app.idleUntil(() -> app.destination() == R.id.tripsHolderFragment));
        app.idle(1000);
    }

    /** The user's pull to refresh on the trips screen: a finger pulls the unconfirmed trips down. */
    public static void refresh(StartedApp app) throws InterruptedException {
        app.pull(app.activity.findViewById(R.id.unconfirmedTripsRecyclerView));
        SwipeRefreshLayout layout = app.activity.findViewById(R.id.rtSwipeRefreshLayout);
        assertTrue("the pull starts the spinner", layout.isRefreshing());
    }

    @Test
    public void tabsShowTheTripsWithTheUnconfirmedCountAfterRefresh() throws Exception {
        programUserWithTrips(t);
        openTrips(app);
        TabLayout tabs = app.activity.findViewById(R.id.tripsTabLayout);
        assertEquals(2, tabs.getTabCount());
        TextView badge = tabs.getTabAt(0).getCustomView().findViewById(R.id.badgeTextView);

        // the user pulls to refresh: the spinner shows until the trips are loaded
        SwipeRefreshLayout refresh = app.activity.findViewById(R.id.rtSwipeRefreshLayout);
        refresh(app);
        assertTrue(app.idleUntil(() -> !refresh.isRefreshing()));
        app.idle(2000);
        app.screenshot("trips");
        assertEquals(View.VISIBLE, badge.getVisibility());
        assertEquals("2", badge.getText().toString());
        RecyclerView unconfirmed = app.activity.findViewById(R.id.unconfirmedTripsRecyclerView);
        // header, the two trips, disclaimer
        assertEquals(4, unconfirmed.getAdapter().getItemCount());

        app.tap(tabs.getTabAt(1).view);
        app.idle(1000);
        RecyclerView confirmed = app.activity.findViewById(R.id.confirmedTripsRecyclerView);
        // no trip is confirmed yet: the confirmed tab shows its no-trips card
        assertEquals(1, confirmed.getAdapter().getItemCount());
        assertTrue(app.texts().contains(app.activity.getString(R.string.rt_no_confirmed_trips_header)));
    }


    @Test
    public void confirmingATripMovesItToTheConfirmedTab() throws Exception {
        programUserWithTrips(t);
        openTrips(app);
        refresh(app);
        RecyclerView unconfirmed = app.activity.findViewById(R.id.unconfirmedTripsRecyclerView);
        assertTrue(app.idleUntil(() -> unconfirmed.getAdapter().getItemCount() == 4));
        // the second trip (DRV-1001, the user drove) confirmed on its card, further down the list
        unconfirmed.scrollToPosition(2);
        app.idle(500);
        RecyclerView.ViewHolder row = unconfirmed.findViewHolderForAdapterPosition(2);
        // its button says what a finger on it does
        TextView confirm = row.itemView.findViewById(R.id.actionButton);
        assertTrue(confirm.isShown());
        assertEquals("Confirm trip", confirm.getText().toString());
        // no banner before a confirmation; after it, "Trip confirmed" until a finger on its close badge
        String tripConfirmed = app.activity.getString(R.string.rt_confirm_trip_banner_text);
        assertFalse(app.texts().contains(tripConfirmed));
        app.tap(confirm);
        assertTrue(app.idleUntil(() -> app.texts().contains(tripConfirmed)));
        app.screenshot("trip-confirmed-banner");
        app.tap(app.activity.findViewById(R.id.unconfirmedTripsBanner).findViewById(R.id.badge));
        assertTrue(app.idleUntil(() -> !app.texts().contains(tripConfirmed)));
        // the SDK sends the label; the next pull brings the trip back labelled
        assertTrue(app.idleUntil(() -> t.server.calls().stream().anyMatch(c -> c.endsWith("set_drive_labels"))));
        refresh(app);
        // header, the other trip, disclaimer
        assertTrue(app.idleUntil(() -> unconfirmed.getAdapter().getItemCount() == 3));
        TabLayout tabs = app.activity.findViewById(R.id.tripsTabLayout);
        app.tap(tabs.getTabAt(1).view);
        app.idle(1000);
        RecyclerView confirmed = app.activity.findViewById(R.id.confirmedTripsRecyclerView);
        // header, the confirmed trip, disclaimer
        assertEquals(3, confirmed.getAdapter().getItemCount());
        // the confirmed trip's button reads "View trip" and opens its details
        TextView view = confirmed.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.actionButton);
        assertTrue(view.isShown());
        assertEquals("View trip", view.getText().toString());
        app.tap(view);
        assertTrue(app.idleUntil(() -> app.destination() == R.id.rtTripDetailsFragment));
    }

    @Test
    public void confirmingBothTripsOneAfterTheOtherLeavesTheNoTripsCard() throws Exception {
        programUserWithTrips(t);
        openTrips(app);
        refresh(app);
        RecyclerView unconfirmed = app.activity.findViewById(R.id.unconfirmedTripsRecyclerView);
        assertTrue(app.idleUntil(() -> unconfirmed.getAdapter().getItemCount() == 4));
        app.idle(500);
        // the first trip confirmed on its card: the other trip moves up to its place
        app.tap(unconfirmed.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.actionButton));
        assertTrue(app.idleUntil(() -> unconfirmed.getAdapter().getItemCount() == 3));
        app.idle(1000);
        // the other trip confirmed on its card, now the first row under the header
        TextView confirm = unconfirmed.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.actionButton);
        assertEquals("Confirm trip", confirm.getText().toString());
        app.tap(confirm);
        assertTrue(app.idleUntil(() -> unconfirmed.getAdapter().getItemCount() == 1));
        app.idle(1000);
        app.screenshot("all-trips-confirmed");
        // no trip left to confirm: the no-trips card alone, no trip card or header left behind
        assertEquals(1, unconfirmed.getChildCount());
        assertTrue(app.texts().contains(app.activity.getString(R.string.rt_no_unconfirmed_trips_header)));
        assertFalse(app.texts().contains("Confirm trip"));
        // both confirmations reach the server
        assertTrue(app.idleUntil(() -> t.server.label("CL-5501", "DRV-1001") != null && t.server.label("CL-5501", "DRV-1002") != null));
    }

}
