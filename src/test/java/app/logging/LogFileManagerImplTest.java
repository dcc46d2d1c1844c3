package app.logging;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.calnoto.consumer.data.logging.LOG;
import com.calnoto.consumer.presentation.StartedApp;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Issue 10, logging: the app's LOG channels go through Timber into the log file (at the level the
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

    private static String read(File file) {
        try {
            return file.exists() ? new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8) : "";
        } catch (java.io.IOException e) {
            return "";
        }
    }
}
