package com.calnoto.bridetia.data.cmt;

import app.transport.EventType;
import app.transport.TripDetails;
import com.calnoto.consumer.presentation.StartedApp;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import telematics.TelematicsServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * A trip's scored map data read from its downloaded result file, through CMTRepositoryImpl (its own
 * class: it runs in a JVM of its own, apart from the list pulls of CMTRepositoryJobsTest).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TelematicsTestApplication.class)
public class TripResultFileTest {
    private StartedTelematics t;
    private StartedApp app;
    private TelematicsServer server;
    private CMTRepositoryImpl cmt;

    @Before
    public void start() throws Exception {
        t = StartedTelematics.start();
        app = t.app;
        server = t.server;
        cmt = t.cmt;
    }

    @After
    public void stop() {
        t.stop();
    }

    private TripDetails details(String driveId) throws InterruptedException {
        return (TripDetails) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, continuation) -> cmt.retrieveDriveDetails(driveId, (Continuation<? super TripDetails>) continuation));
    }

    @Test
    public void aTripsScoredMapDataIsReadFromItsResultFile() throws Exception {
        t.authenticate();
        // the list pull finds scored trips without results and downloads their result files
        t.pullTrips();
        assertTrue(app.idleUntil(() -> server.calls().contains("GET /cmt-prod-mobile-results/user-CL-5501/DRV-1001.gz")));
        TripDetails[] read = new TripDetails[1];
        assertTrue(app.idleUntil(() -> {
            try {
                return (read[0] = details("DRV-1001")) != null;
            } catch (InterruptedException e) {
                return false;
            }
        }));
        TripDetails drive = read[0];
        // the trip from Boston to Cambridge: its waypoints, their bounds and the hard brake halfway
        assertEquals(5, drive.waypoints.size());
        assertEquals(42.3601, drive.waypoints.get(0).latitude, 1e-4);
        assertEquals(-71.1097, drive.waypoints.get(4).longitude, 1e-4);
        assertEquals(42.3736f, drive.boundingBox.maxLatitude, 1e-4f);
        assertEquals(1, drive.events.size());
        assertEquals(EventType.HARD_BRAKING, drive.events.get(0).type);
        // a trip still waiting for its results has no map data
        assertNull(details("DRV-1003"));
    }
}
