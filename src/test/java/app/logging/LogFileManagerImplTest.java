package app.logging;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.BatteryManager;

import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.calnoto.consumer.data.logging.LOG;
import com.calnoto.consumer.presentation.StartedApp;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.RandomAccessFile;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;

/**
 * Logging: the app's LOG channels go through Timber into the log file (at the level the
 * remote config sets), and the crash handler ConsumerApplication installs writes the crash to that
 * file and schedules the log upload.
 */
@RunWith(RobolectricTestRunner.class)
public class LogFileManagerImplTest {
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
    public void logLinesAndACrashGoToTheLogFileAndTheCrashSchedulesAnUpload() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        File logFile = new File(context.getFilesDir(), "logs/current/log-latest.txt");
        LOG.INSTANCE.getApi().e("Request to the backend failed");
        LOG.INSTANCE.getApp().d("Screen drawn");
        assertTrue(app.idleUntil(() -> read(logFile).contains("Request to the backend failed")));
        // Below the remote config's level ("warn"): not kept.
        assertTrue(!read(logFile).contains("Screen drawn"));

        try {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), new IllegalStateException("Boom in the dashboard"));
        } catch (RuntimeException passedOn) {
            // The handler passes the crash on to the one it wrapped, which may rethrow it.
        }
        assertTrue(app.idleUntil(() -> read(logFile).contains("Boom in the dashboard")));
        List<WorkInfo> uploads = WorkManager.getInstance(context).getWorkInfosForUniqueWork("Log uploads").get();
        assertEquals(1, uploads.size());
        assertEquals(WorkInfo.State.ENQUEUED, uploads.get(0).getState());
    }

    /** A warning and an error stand in the log file under their own levels, and the log upload sends them so. */
    @Test
    public void aWarningAndAnErrorAreWrittenAndUploadedUnderTheirOwnLevels() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        File logFile = new File(context.getFilesDir(), "logs/current/log-latest.txt");
        LOG.INSTANCE.getApi().w("Policy list slow to load");
        LOG.INSTANCE.getApi().e("Request to the backend failed");
        assertTrue(app.idleUntil(() -> read(logFile).contains("Request to the backend failed")));
        Map<String, String> written = levels(JsonParser.parseString("[" + read(logFile).trim().replaceAll(",$", "") + "]").getAsJsonArray());
        assertEquals("warn", written.get("Policy list slow to load"));
        assertEquals("err", written.get("Request to the backend failed"));

        // The file cycles (at 10 kB) with more of the app's warnings; the device's network is validated
        // and its battery not low (the upload's constraints), and the app schedules the upload as its
        // file observer does when a cycled file moves in (Robolectric's FileObserver reports no MOVED_TO).
        for (int i = 0; i < 300; i++) LOG.INSTANCE.getApi().w("Trip list refresh took longer than expected, attempt " + i);
        assertTrue(app.idleUntil(() -> new File(context.getFilesDir(), "logs").listFiles(File::isFile).length > 0));
        ConnectivityManager connectivity = context.getSystemService(ConnectivityManager.class);
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), capabilities);
        context.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, 80).putExtra(BatteryManager.EXTRA_SCALE, 100));
        KoinJavaComponent.<LogFileManager>get(LogFileManager.class).scheduleUploads();
        assertTrue(app.idleUntil(() -> uploaded().containsKey("Request to the backend failed")));
        assertEquals("warn", uploaded().get("Policy list slow to load"));
        assertEquals("err", uploaded().get("Request to the backend failed"));
    }

    /** Archives over the 100 MB cap are removed, the oldest first, when the log file next cycles. */
    @Test
    public void archivesOverTheSizeCapAreRemovedWhenTheLogCycles() throws Exception {
        File logs = new File(RuntimeEnvironment.getApplication().getFilesDir(), "logs");
        File older = new File(logs, "log.2024-01-01-00.0.txt");
        File newer = new File(logs, "log.2024-01-01-01.0.txt");
        for (File archive : new File[] {older, newer}) {
            try (RandomAccessFile file = new RandomAccessFile(archive, "rw")) {
                file.setLength(60L * 1024 * 1024);
            }
        }
        for (int i = 0; i < 300; i++) LOG.INSTANCE.getApi().w("Trip list refresh took longer than expected, attempt " + i);
        assertTrue(app.idleUntil(() -> !older.exists()));
        assertTrue(newer.exists());
    }

    /** The levels of the messages the backend stand-in took, by description. */
    private Map<String, String> uploaded() {
        Map<String, String> uploaded = new HashMap<>();
        for (JsonObject upload : app.backend.data().logUploads()) uploaded.putAll(levels(upload.getAsJsonObject("body").getAsJsonArray("messages")));
        return uploaded;
    }

    /** Each message's level by its description. */
    private static Map<String, String> levels(JsonArray messages) {
        Map<String, String> levels = new HashMap<>();
        for (JsonElement m : messages) levels.put(m.getAsJsonObject().get("description").getAsString(), m.getAsJsonObject().get("level").getAsString());
        return levels;
    }

    private static String read(File file) {
        try {
            return file.exists() ? new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8) : "";
        } catch (java.io.IOException e) {
            return "";
        }
    }
}
