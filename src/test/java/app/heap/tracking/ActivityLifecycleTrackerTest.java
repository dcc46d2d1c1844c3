package app.heap.tracking;

import android.app.Activity;

import com.calnoto.consumer.presentation.StartedApp;
import com.heapanalytics.android.Heap;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Heap, started by the app's analytics set-up (AnalyticsRepoImpl, remote config's Heap settings),
 * follows the app's activities through ActivityLifecycleTracker: each lifecycle step of an activity
 * reaches it as its lifecycle event.
 */
@RunWith(RobolectricTestRunner.class)
public class ActivityLifecycleTrackerTest {
    private StartedApp app;

    @Before
    public void start() throws Exception {
        app = StartedApp.start();
    }

    @After
    public void stop() {
        app.stop();
    }

    @Test
    public void anActivitysLifecycleReachesHeap() throws Exception {
        assertTrue(app.idleUntil(Heap::isInitialized));
        ShadowLog.clear();
        ActivityController<Activity> screen = Robolectric.buildActivity(Activity.class).setup();
        screen.pause().stop().destroy();
        String name = " " + Activity.class.getName();
        assertEquals(Arrays.asList("lifecycle ACTIVITY_CREATED" + name, "lifecycle ACTIVITY_STARTED" + name,
                "lifecycle ACTIVITY_RESUMED" + name, "lifecycle ACTIVITY_PAUSED" + name,
                "lifecycle ACTIVITY_STOPPED" + name, "lifecycle ACTIVITY_DESTROYED" + name), lifecycle());
    }

    private static List<String> lifecycle() {
        return ShadowLog.getLogsForTag("Heap").stream().map(l -> l.msg).filter(m -> m.startsWith("lifecycle ")).collect(Collectors.toList());
    }
}
