package com.calnoto.bridetia.data.cmt;

import android.app.Application;
import android.app.Notification;
import android.content.Intent;
import app.auth.state.RtUserState;
import app.auth.state.RtUserStateStore;
import app.bridetia.telematics.BrideTiaRepository;
import com.calnoto.bridetia.data.cmt.services.RTCMTService;
import com.calnoto.consumer.presentation.StartedApp;
import com.talvario.sdk.AutoStartReceiver;
import com.talvario.sdk.CmtService;
import com.talvario.sdk.Sdk;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import telematics.TelematicsServer;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The telematics jobs as the app runs them from its start through CMTRepositoryImpl (and the SDK
 * components Android starts), against the SDK server stand-in (stubs/telematics) for the backend
 * data's program user CL-5501 and its trips.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TelematicsTestApplication.class)
public class CMTRepositoryJobsTest {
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

    private void authenticate() throws Exception {
        t.authenticate();
    }

    private long count(String call) {
        return t.count(call);
    }

    @Test
    public void sdkStartsForTheProgramUserAndAuthenticatesWithTheActivationToken() throws Exception {
        assertTrue(Sdk.isInitialized());
        assertNotNull(cmt.getCmtModel());
        assertFalse(cmt.isAuthenticated());
        authenticate();
        assertTrue(server.hasSession("CL-5501"));
        // the user-id stream reported the short user id: recording is on
        assertTrue(cmt.getCmtModel().getConfiguration().isDriveDetectionAllowedByClient());
    }

    @Test
    public void terminationTurnsRecordingOffAndDeregistersTheDevice() throws Exception {
        authenticate();
        ((RtUserStateStore) KoinJavaComponent.get(RtUserStateStore.class)).setState(RtUserState.TERMINATED);
        assertTrue(app.idleUntil(() -> !server.hasSession("CL-5501")));
        assertEquals(1, count("POST /mobile/v3/deauthorize_device"));
        assertTrue(app.idleUntil(() -> cmt.getCmtModel() == null));
        assertFalse(com.talvario.sdk.UserManager.get(RuntimeEnvironment.getApplication()).isAuthenticated());
        assertTrue(cmt.getTripList().isEmpty());
    }

    @Test
    public void fcmTokenIsRegisteredWithTheServer() throws Exception {
        authenticate();
        cmt.setFirebaseId("fcm-token-5501");
        assertTrue(app.idleUntil(() -> server.deviceSettings().stream().anyMatch(s -> s.toString().contains("fcm-token-5501"))));
    }

    @Test
    public void bootRestartsTheRecordingServiceInTheForegroundWithItsNotification() throws Exception {
        authenticate();
        Application context = RuntimeEnvironment.getApplication();
        new AutoStartReceiver().onReceive(context, new Intent(Intent.ACTION_BOOT_COMPLETED));
        // the SDK's launcher starts the service from its own executor
        assertTrue(app.idleUntil(() -> shadowOf(context).peekNextStartedService() != null));
        Intent started = shadowOf(context).getNextStartedService();
        assertNotNull(started);
        assertEquals(RTCMTService.class.getName(), started.getComponent().getClassName());
        RTCMTService service = Robolectric.buildService(RTCMTService.class, started).create().startCommand(0, 1).get();
        app.idle(500);
        assertTrue(CmtService.isRunning());
        Notification notification = shadowOf(service).getLastForegroundNotification();
        assertNotNull(notification);
        assertTrue(shadowOf(service).isForegroundStopped() == false);
    }
}
