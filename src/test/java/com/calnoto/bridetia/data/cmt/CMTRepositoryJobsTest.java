package com.calnoto.bridetia.data.cmt;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import com.calnoto.consumer.service.FirebaseMessagingServiceImpl;
import java.util.List;
import app.auth.state.RtUserState;
import app.auth.state.RtUserStateStore;
import app.transport.TransportationMode;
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
 * data's program user CL-5501 and its trips: sign-in, termination, FCM token, boot restart, the trip
 * list and labels pull, label changes sent, a trip's map data from its downloaded result file, push
 * commands through the app's FCM service, anomaly warnings and the recording service's notification.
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

    @Test
    public void sdkStartsForTheProgramUserAndAuthenticatesWithTheActivationToken() throws Exception {
        assertTrue(Sdk.isInitialized());
        assertNotNull(cmt.getCmtModel());
        assertFalse(cmt.isAuthenticated());
        t.authenticate();
        assertTrue(server.hasSession("CL-5501"));
        // the user-id stream reported the short user id: recording is on
        assertTrue(cmt.getCmtModel().getConfiguration().isDriveDetectionAllowedByClient());
    }

    @Test
    public void terminationTurnsRecordingOffAndDeregistersTheDevice() throws Exception {
        t.authenticate();
        ((RtUserStateStore) KoinJavaComponent.get(RtUserStateStore.class)).setState(RtUserState.TERMINATED);
        assertTrue(app.idleUntil(() -> !server.hasSession("CL-5501")));
        assertEquals(1, t.count("POST /mobile/v3/deauthorize_device"));
        assertTrue(app.idleUntil(() -> cmt.getCmtModel() == null));
        assertFalse(com.talvario.sdk.UserManager.get(RuntimeEnvironment.getApplication()).isAuthenticated());
        assertTrue(cmt.getTripList().isEmpty());
    }

    @Test
    public void fcmTokenIsRegisteredWithTheServer() throws Exception {
        t.authenticate();
        cmt.setFirebaseId("fcm-token-5501");
        assertTrue(app.idleUntil(() -> server.deviceSettings().stream().anyMatch(s -> s.toString().contains("fcm-token-5501"))));
    }

    @Test
    public void bootRestartsTheRecordingServiceInTheForegroundWithItsNotification() throws Exception {
        t.authenticate();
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

    @Test
    public void tripListAndLabelsArePulledIntoTheRepository() throws Exception {
        t.authenticate();
        // the first pull stores the server's list in the SDK; the next one shows it
        t.pullTrips();
        cmt.pullTrips();
        // the scored trips of CL-5501, newest first; DRV-1003 still waits for its results
        assertTrue(app.idleUntil(() -> cmt.getTripList().size() == 2));
        assertEquals("DRV-1002", cmt.getTripList().get(0).driveId);
        assertEquals("DRV-1001", cmt.getTripList().get(1).driveId);
        // not yet labelled: the trip scored as the driver's is a driver trip, the passenger's is not
        assertTrue(cmt.getTripList().get(1).isDriverTrip());
        assertFalse(cmt.getTripList().get(0).isDriverTrip());
        assertTrue(t.count("GET /mobile/v3/get_drive_labels") >= 1);
    }

    @Test
    public void requestsCarryTheStoredFacebookToken() throws Exception {
        t.authenticate();
        com.talvario.sdk.util.Sp.get(RuntimeEnvironment.getApplication()).edit()
                .putString("com.talvario.drivewell.PROFILE_USER_FACEBOOK", "fb-token-5501").commit();
        // the SDK's shared client, with an interceptor that notes the header each request carries
        java.lang.reflect.Field field = com.talvario.sdk.AppServerAsyncTask.class.getDeclaredField("httpClient");
        field.setAccessible(true);
        okhttp3.OkHttpClient client = (okhttp3.OkHttpClient) field.get(null);
        List<String> tokens = new java.util.concurrent.CopyOnWriteArrayList<>();
        // (none yet when the sign-in went through another client: the task builds one when it is null)
        okhttp3.OkHttpClient.Builder builder = client == null ? new okhttp3.OkHttpClient.Builder() : client.newBuilder();
        field.set(null, builder.addInterceptor(chain -> {
            tokens.add(String.valueOf(chain.request().header("X-Cmt-Facebook-Token")));
            return chain.proceed(chain.request());
        }).build());
        try {
            t.pullTrips();
        } finally {
            field.set(null, client);
        }
        assertTrue(tokens.toString(), tokens.contains("fb-token-5501"));
    }

    @Test
    public void confirmIgnoreAndTransportModeChangesAreSentAndKept() throws Exception {
        t.authenticate();
        t.pullTrips();
        cmt.confirmDrive("DRV-1001", TransportationMode.PASSENGER);
        assertTrue(app.idleUntil(() -> server.label("CL-5501", "DRV-1001") != null));
        cmt.ignoreDrive("DRV-1002");
        assertTrue(app.idleUntil(() -> server.label("CL-5501", "DRV-1002") != null));
        assertEquals("PASSENGER", server.label("CL-5501", "DRV-1001").get("user_transportation_mode").getAsString());
        assertFalse(server.label("CL-5501", "DRV-1001").get("business").getAsBoolean());
        assertEquals("OTHER", server.label("CL-5501", "DRV-1002").get("user_transportation_mode").getAsString());
        // the next pull puts the kept labels on the repository's trips
        cmt.pullTrips();
        assertTrue(app.idleUntil(() -> cmt.getTripList().size() == 2 && cmt.getTripList().get(0).userLabel != null));
        assertEquals(TransportationMode.OTHER, cmt.getTripList().get(0).userLabel.transportationMode);
        assertEquals(TransportationMode.PASSENGER, cmt.getTripList().get(1).userLabel.transportationMode);
    }

    @Test
    public void pushCommandsReachTheSdkThroughTheAppsFcmService() throws Exception {
        t.authenticate();
        Application context = RuntimeEnvironment.getApplication();
        long configs = t.count("GET /mobile/v3/get_config");
        long lists = t.count("GET /mobile/v3/get_drive_list");
        // FCM hands a push to the app's messaging service as the RECEIVE intent
        FirebaseMessagingServiceImpl service = Robolectric.buildService(FirebaseMessagingServiceImpl.class).create().get();
        // the server's fetch_config command: the SDK's config fetch work asks the server again
        service.handleIntent(new Intent("com.google.android.c2dm.intent.RECEIVE")
                .putExtra("google.message_id", "0:1702550000000001%cmt")
                .putExtra("cmt_command", "{\"name\": \"fetch_config\"}"));
        assertTrue(app.idleUntil(() -> t.count("GET /mobile/v3/get_config") > configs));
        // new results: the SDK's fetch work pulls the trip list and the news is shown
        service.handleIntent(new Intent("com.google.android.c2dm.intent.RECEIVE")
                .putExtra("google.message_id", "0:1702550000000002%cmt")
                .putExtra("collapse_key", "NEW_RESULTS")
                .putExtra("custom_text", "Your trip results are in"));
        assertTrue(app.idleUntil(() -> t.count("GET /mobile/v3/get_drive_list") > lists));
        List<Notification> shown = shadowOf(context.getSystemService(NotificationManager.class)).getAllNotifications();
        assertEquals(1, shown.size());
        assertEquals("rt_default_priority", shown.get(0).getChannelId());
        assertEquals("Your trip results are in", shown.get(0).extras.getCharSequence(Notification.EXTRA_TEXT).toString());
    }

    @Test
    public void anomalyWarningsAreShownAndTheRecordingServiceRunsInTheForeground() throws Exception {
        // a user past the tutorial (AUTHORIZED) signs in on a phone that has not granted location
        // or activity recognition: the SDK's anomaly checks reach the app's receiver, which shows them
        ((RtUserStateStore) KoinJavaComponent.get(RtUserStateStore.class)).setState(RtUserState.AUTHORIZED);
        t.authenticate();
        Application context = RuntimeEnvironment.getApplication();
        NotificationManager notifications = context.getSystemService(NotificationManager.class);
        assertTrue(app.idleUntil(() -> shadowOf(notifications).getAllNotifications().size() == 2));
        List<String> titles = new java.util.ArrayList<>();
        for (Notification n : shadowOf(notifications).getAllNotifications()) {
            assertEquals("rt_default_priority", n.getChannelId());
            titles.add(n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        }
        assertTrue(titles.contains("Location access is off"));
        assertTrue(titles.contains("Physical activity access is off"));
        // recording is on: the SDK starts the app's recording service, which goes to the foreground
        assertTrue(app.idleUntil(() -> shadowOf(context).peekNextStartedService() != null));
        Intent started = shadowOf(context).getNextStartedService();
        assertEquals(RTCMTService.class.getName(), started.getComponent().getClassName());
        RTCMTService service = Robolectric.buildService(RTCMTService.class, started).create().startCommand(0, 1).get();
        app.idle(500);
        Notification foreground = shadowOf(service).getLastForegroundNotification();
        assertEquals("rt_low_priority", foreground.getChannelId());
        assertEquals("Watching for your next drive", foreground.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertTrue((foreground.flags & Notification.FLAG_ONGOING_EVENT) != 0);
    }
}
