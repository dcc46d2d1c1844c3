package com.calnoto.consumer.data.analytics;

import static org.junit.Assert.assertTrue;

import com.calnoto.consumer.presentation.StartedApp;
import com.calnoto.consumer.presentation.settings.UserSteps;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * The analytics facade: the remote config starts Heap, AppDynamics and Apptentive
 * (stand-ins, which write what they take to logcat), and the registration landing's load event and
 * a tap on it reach them through AnalyticsRepoImpl.
 */
@RunWith(RobolectricTestRunner.class)
public class AnalyticsRepoImplTest {
    private StartedApp app;

    @Before
    public void start() throws Exception {
        ShadowLog.clear();
        app = StartedApp.start();
    }

    @After
    public void stop() {
        app.stop();
    }

    @Test
    public void theLandingsLoadAndClickEventsReachHeapAppDynamicsAndApptentive() throws Exception {
        assertTrue(logs("Heap").toString(), logs("Heap").stream().anyMatch(m -> m.startsWith("track load") && m.contains("pageName=Registration")));
        assertTrue(logs("AppDynamics").toString(), logs("AppDynamics").contains("reportMetric NATIVE NAVIGATION Registration 1"));
        assertTrue(logs("Apptentive").toString(), logs("Apptentive").contains("engage Registration"));

        UserSteps.tap(app, "Continue to my account");
        app.idle(100);
        assertTrue(logs("Heap").toString(), logs("Heap").stream().anyMatch(m -> m.startsWith("track click") && m.contains("pageName=Registration")));
    }

    private static List<String> logs(String tag) {
        return ShadowLog.getLogsForTag(tag).stream().map(l -> l.msg).collect(Collectors.toList());
    }
}
