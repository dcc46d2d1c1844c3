package com.calnoto.consumer.presentation.activity;

import app.bridetia.telematics.BrideTiaRepository;
import com.calnoto.consumer.presentation.StartedApp;
import com.google.android.material.badge.BadgeDrawable;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.solvobex.pm.internet.mobile.android.libertymutual.R;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import telematics.TelematicsServer;

import static com.calnoto.consumer.presentation.activity.MainActivityProgramRoutingTest.throughTermsAndTutorialToDashboard;
import static com.calnoto.consumer.presentation.activity.MainActivityProgramRoutingTest.where;
import static com.calnoto.consumer.presentation.activity.MainActivityProgramRoutingTest.withProgramPermissions;
import static com.calnoto.consumer.presentation.activity.MainActivityProgramRoutingTest.withTelematicsServer;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The bottom bar's trips badge: the program user (alex.rivera, account program ACTIVE) reaches the
 * dashboard; once the app has pulled the server's two trips, neither confirmed yet, the program tab
 * of the bottom bar carries the count.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainActivityTripsBadgeTest {
    private StartedApp app;
    private TelematicsServer telematics;

    @Before
    public void start() throws Exception {
        app = StartedApp.start();
        telematics = withTelematicsServer();
    }

    @After
    public void stop() {
        app.stop();
        telematics.stop();
    }

    @Test
    public void programTabCountsTheUnconfirmedTrips() throws Exception {
        withProgramPermissions();
        throughTermsAndTutorialToDashboard(app);
        BrideTiaRepository trips = (BrideTiaRepository) KoinJavaComponent.get(BrideTiaRepository.class);
        // the app's trip pull (its resume and the trips page's refresh make it): the first pull after
        // the SDK's sign-in stores the server's trips, a later one loads them
        for (int i = 0; i < 8 && trips.getDrives().size() != 2; i++) {
            trips.clearStatus();
            app.idle(3000);
        }
        assertEquals(where(app), 2, trips.getDrives().size());
        BottomNavigationView bar = app.activity.findViewById(R.id.mainBottomNavView);
        assertTrue(where(app), app.idleUntil(() -> {
            BadgeDrawable badge = bar.getBadge(R.id.brideTiaDashboardNavigation);
            return badge != null && badge.isVisible() && badge.getNumber() == 2;
        }));
    }
}
