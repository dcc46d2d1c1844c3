package app.logging;

import static app.logging.LogApiClientImplTest.stub;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;
import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;
import androidx.work.impl.utils.SynchronousExecutor;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import com.calnoto.consumer.data.logging.LogFileUploadWorker;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.squareup.moshi.Moshi;

import app.endpoints.EndpointProvider;
import app.network.TalvaTra;
import app.prefs.PreferencesRepository;
import backend.BackendServer;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;
import okhttp3.OkHttpClient;

/**
 * The log upload job: LogWorkerFactory builds LogFileUploadWorker, which reads the saved log files
 * of a directory, posts their messages to the backend's public-logging endpoint and deletes the
 * files the server took.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class LogFileUploadWorkerTest {
    private static final UUID SESSION = UUID.fromString("6f1c2a7e-2b1d-4f4e-9a51-3c8f0d7b9e10");

    private BackendServer backend;
    private File directory;

    @Before
    public void setUp() throws Exception {
        backend = BackendServer.start(0);
        directory = Files.createTempDirectory("logs").toFile();
    }

    @After
    public void tearDown() {
        if (backend != null) backend.stop();
        File[] left = directory.listFiles();
        if (left != null) for (File f : left) f.delete();
        directory.delete();
    }

    /** One saved log file: a JSON object per line, each followed by a comma, as the file appender writes them. */
    private File logFile(String name, String... descriptions) throws Exception {
        StringBuilder lines = new StringBuilder();
        for (String d : descriptions) {
            lines.append("{\"level\":\"warn\",\"source\":\"HomeViewModel\",\"description\":\"").append(d)
                    .append("\",\"clientTimeStamp\":\"2026-12-14T09:00:00Z\"},\n");
        }
        File file = new File(directory, name);
        Files.write(file.toPath(), lines.toString().getBytes(StandardCharsets.UTF_8));
        return file;
    }

    private ListenableWorker worker(String serviceUrl) {
        Context context = RuntimeEnvironment.getApplication();
        LogUploader uploader = new LogApiClientImpl(stub(TalvaTra.class, "getClient", new OkHttpClient()), new Moshi.Builder().build(),
                stub(EndpointProvider.class, "getServiceUrl", serviceUrl), stub(PreferencesRepository.class, "getInstallId", "install-9"), () -> SESSION);
        LogWorkerFactory factory = new LogWorkerFactory(uploader, Dispatchers.getIO(), new Moshi.Builder().build());
        return factory.createWorker(context, LogFileUploadWorker.class.getName(), params(factory));
    }

    private WorkerParameters params(LogWorkerFactory factory) {
        Data input = new Data.Builder().putString("directory", directory.getAbsolutePath()).build();
        SynchronousExecutor executor = new SynchronousExecutor();
        return new WorkerParameters(UUID.randomUUID(), input, Collections.emptyList(), new WorkerParameters.RuntimeExtras(),
                1, executor, new WorkManagerTaskExecutor(executor), factory, null, null);
    }

    private static ListenableWorker.Result run(ListenableWorker worker) throws InterruptedException {
        return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> ((LogFileUploadWorker) worker).doWork(continuation));
    }

    @Test
    public void factoryBuildsOnlyTheLogUploadWorker() {
        assertTrue(worker(backend.url() + "/") instanceof LogFileUploadWorker);
        Context context = RuntimeEnvironment.getApplication();
        LogWorkerFactory factory = new LogWorkerFactory(null, Dispatchers.getIO(), new Moshi.Builder().build());
        assertNull(factory.createWorker(context, "some.OtherWorker", params(factory)));
    }

    @Test
    public void savedFilesAreUploadedAndThenDeleted() throws Exception {
        File first = logFile("log-1.txt", "card list failed", "refresh done");
        File second = logFile("log-2.txt", "id card opened");

        ListenableWorker.Result result = run(worker(backend.url() + "/"));

        assertEquals(ListenableWorker.Result.success(), result);
        assertFalse(first.exists());
        assertFalse(second.exists());
        List<JsonObject> uploads = backend.data().logUploads();
        assertEquals(2, uploads.size());
        int messages = 0;
        for (JsonObject upload : uploads) {
            assertEquals(SESSION.toString(), upload.get("sessionId").getAsString());
            JsonArray list = upload.getAsJsonObject("body").getAsJsonArray("messages");
            messages += list.size();
            assertEquals("warn", list.get(0).getAsJsonObject().get("level").getAsString());
        }
        assertEquals(3, messages);
    }

    @Test
    public void filesStayAndTheWorkIsRetriedWhenTheServerIsDown() throws Exception {
        File file = logFile("log-1.txt", "no network");
        String url = backend.url() + "/";
        backend.stop();
        backend = null;

        ListenableWorker.Result result = run(worker(url));

        assertEquals(ListenableWorker.Result.retry(), result);
        assertTrue(file.exists());
    }
}
