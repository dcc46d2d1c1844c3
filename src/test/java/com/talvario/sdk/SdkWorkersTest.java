package com.talvario.sdk;

import android.app.Application;
import app.bridetia.telematics.BrideTiaRepository;
import com.calnoto.bridetia.data.cmt.StartedTelematics;
import com.calnoto.bridetia.data.cmt.TelematicsTestApplication;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import telematics.TelematicsServer;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The SDK's background work as the started app schedules it, run by the app's WorkManager against
 * the SDK server stand-in: the sync (device settings), and the Wi-Fi-only upload setting the app's
 * settings give the trip-data upload work.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TelematicsTestApplication.class)
public class SdkWorkersTest {
    private StartedTelematics t;
    private TelematicsServer server;

    @Before
    public void start() throws Exception {
        t = StartedTelematics.start();
        server = t.server;
    }

    @After
    public void stop() {
        t.stop();
    }

    @Test
    public void wifiOnlyUploadSettingPutsTheTripUploadOnUnmeteredNetworks() throws Exception {
        t.authenticate();
        BrideTiaRepository repo = KoinJavaComponent.get(BrideTiaRepository.class);
        assertFalse(repo.getUploadOnWiFiOnly());
        repo.setUploadOnWiFiOnly(true);
        assertTrue(repo.getUploadOnWiFiOnly());
        Application context = RuntimeEnvironment.getApplication();
        // the upload work's unique tag names its network constraint
        TickUploader.get(context).scheduleTickUpload("wifi-test");
        assertFalse(androidx.work.WorkManager.getInstance(context).getWorkInfosForUniqueWork("TickUploader-UNMETERED").get().isEmpty());
        assertTrue(androidx.work.WorkManager.getInstance(context).getWorkInfosForUniqueWork("TickUploader-CONNECTED").get().isEmpty());
    }

    @Test
    public void syncWorkSendsTheDeviceSettingsThroughWorkManager() throws Exception {
        t.authenticate();
        // the sign-in schedules the sync (AuthReceiver -> Syncher.scheduleWork -> SyncWorker); the
        // settings may reach the server first by the SDK's direct send, before the broadcast is handled,
        // and a send after the events' acknowledgement carries none
        assertTrue(t.app.idleUntil(() -> Syncher.get(RuntimeEnvironment.getApplication()).getLastWorkRequest() != null
                && server.deviceSettings().stream().anyMatch(settings -> settings.has("device_events"))));
    }

    @Test
    public void aSyncThatCannotReachTheServerIsRetriedByWorkManager() throws Exception {
        t.authenticate();
        Application context = RuntimeEnvironment.getApplication();
        androidx.work.WorkManager work = androidx.work.WorkManager.getInstance(context);
        // the sign-in's sync went through
        assertTrue(t.app.idleUntil(() -> state(work, "Syncher") == androidx.work.WorkInfo.State.SUCCEEDED));
        // the server goes away; the next one-off sync fails and WorkManager is told to retry it
        server.stop();
        Syncher.get(context).scheduleWork(false);
        // (the SDK tries each call three times, 5 s apart in real time, unless its circuit opens)
        long deadline = System.currentTimeMillis() + 60_000;
        while (!(attempts(work, "Syncher") == 1 && state(work, "Syncher") == androidx.work.WorkInfo.State.ENQUEUED)
                && System.currentTimeMillis() < deadline) {
            t.app.idle(100);
            Thread.sleep(100);
        }
        // ran once, and waits for its next attempt (a failed one-off sync is not given up)
        assertEquals(1, attempts(work, "Syncher"));
        assertEquals(androidx.work.WorkInfo.State.ENQUEUED, state(work, "Syncher"));
    }

    @Test
    public void anEndOfTripLocationThatCannotReachTheServerIsRetriedByWorkManager() throws Exception {
        t.authenticate();
        Application context = RuntimeEnvironment.getApplication();
        androidx.work.WorkManager work = androidx.work.WorkManager.getInstance(context);
        // a recorded drive whose end location is to be posted
        android.content.ContentValues drive = new android.content.ContentValues();
        drive.put("drive_id", "drive-1");
        drive.put("start_ts", System.currentTimeMillis() - 600_000);
        drive.put("end_ts", System.currentTimeMillis());
        drive.put("end_lat", 42.36);
        drive.put("end_lon", -71.06);
        drive.put("last_update_ts", System.currentTimeMillis());
        DriveDb.get(context).getDb().insert("pending_drives", null, drive);
        server.stop();
        LiveTracker.get(new DefaultCoreEnv(context)).scheduleReliableUpload("driver");
        long deadline = System.currentTimeMillis() + 60_000;
        // (until its first run has ended: waiting for a retry, or given up)
        while (!(attempts(work, "LiveTracker") == 1 && (state(work, "LiveTracker") == androidx.work.WorkInfo.State.ENQUEUED
                || state(work, "LiveTracker").isFinished())) && System.currentTimeMillis() < deadline) {
            t.app.idle(100);
            Thread.sleep(100);
        }
        // ran once, and waits for its next attempt instead of giving the location up
        assertEquals(1, attempts(work, "LiveTracker"));
        assertEquals(androidx.work.WorkInfo.State.ENQUEUED, state(work, "LiveTracker"));
    }

    private static androidx.work.WorkInfo.State state(androidx.work.WorkManager work, String name) {
        try {
            java.util.List<androidx.work.WorkInfo> infos = work.getWorkInfosForUniqueWork(name).get();
            return infos.isEmpty() ? null : infos.get(0).getState();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static int attempts(androidx.work.WorkManager work, String name) {
        try {
            java.util.List<androidx.work.WorkInfo> infos = work.getWorkInfosForUniqueWork(name).get();
            return infos.isEmpty() ? 0 : infos.get(0).getRunAttemptCount();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
