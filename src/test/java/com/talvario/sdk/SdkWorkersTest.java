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

    private void authenticate() throws Exception {
        t.authenticate();
    }

    private long count(String call) {
        return t.count(call);
    }

    private boolean idleUntil(java.util.function.BooleanSupplier condition) throws InterruptedException {
        return t.app.idleUntil(condition);
    }

    @Test
    public void wifiOnlyUploadSettingPutsTheTripUploadOnUnmeteredNetworks() throws Exception {
        authenticate();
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
        authenticate();
        // the sign-in schedules the sync (AuthReceiver -> Syncher.scheduleWork -> SyncWorker)
        assertTrue(idleUntil(() -> count("POST /mobile/v3/update_device_settings") > 0));
        assertTrue(Syncher.get(RuntimeEnvironment.getApplication()).getLastWorkRequest() != null);
        assertTrue(server.deviceSettings().get(server.deviceSettings().size() - 1).has("device_events"));
    }
}
