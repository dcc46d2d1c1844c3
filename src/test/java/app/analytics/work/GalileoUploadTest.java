package app.analytics.work;

import static app.graphql.GraphQlOperationsTest.fake;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.webkit.CookieManager;

import androidx.work.Configuration;
import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.WorkerParameters;
import androidx.work.impl.utils.SynchronousExecutor;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;

import java.io.File;
import java.lang.reflect.Proxy;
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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import com.calnoto.consumer.data.analytics.galileo.GalileoEventsUploadWorker;
import com.google.gson.JsonElement;
import com.squareup.moshi.Moshi;

import app.data.GraphQLClientImpl;
import app.data.MutableEventFlow;
import app.endpoints.EndpointProvider;
import app.lifecycle.ForegroundStateSource;
import app.network.SessionManager;
import app.prefs.PreferencesRepository;
import app.talvatra.SessionStorage;
import backend.BackendServer;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.flow.SharedFlowKt;

/**
 * Galileo analytics: GalileoRepoImpl keeps tracked events, writes them to a file under
 * files/galileo and queues the "Galileo event uploads" work; GalileoWorkerFactory's
 * GalileoEventsUploadWorker sends each file to the backend's Galileo operation and deletes it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GalileoUploadTest {
    private BackendServer server;
    private Application app;
    private File eventsDir;

    @Before
    public void setUp() throws Exception {
        server = BackendServer.start(0);
        app = RuntimeEnvironment.getApplication();
        try {
            WorkManager.initialize(app, new Configuration.Builder().setExecutor(new SynchronousExecutor()).build());
        } catch (IllegalStateException alreadyInitialized) {
            // WorkManager is a process-wide singleton: the first test of the run set it up.
        }
        eventsDir = new File(app.getFilesDir(), "galileo");
    }

    @After
    public void tearDown() {
        if (server != null) server.stop();
    }

    private GalileoRepoImpl repo() {
        ForegroundStateSource lifecycle = () -> SharedFlowKt.MutableSharedFlow(0, 0, kotlinx.coroutines.channels.BufferOverflow.SUSPEND);
        return new GalileoRepoImpl(app, lifecycle, CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), new Moshi.Builder().build());
    }

    private GalileoWorkerFactory factory(String graphqlUrl) {
        SessionManager session = new SessionManager(CookieManager.getInstance(), fake(PreferencesRepository.class), fake(SessionStorage.class));
        EndpointProvider endpoints = (EndpointProvider) Proxy.newProxyInstance(EndpointProvider.class.getClassLoader(),
                new Class<?>[] {EndpointProvider.class}, (proxy, method, args) -> "getGraphqlUrl".equals(method.getName()) ? graphqlUrl : null);
        return new GalileoWorkerFactory(new GraphQLClientImpl(session, endpoints, new MutableEventFlow()), Dispatchers.getIO(), new Moshi.Builder().build());
    }

    private ListenableWorker.Result runWorker(GalileoWorkerFactory factory) throws InterruptedException {
        Data input = new Data.Builder().putString("directory", "galileo").build();
        SynchronousExecutor executor = new SynchronousExecutor();
        WorkerParameters params = new WorkerParameters(UUID.randomUUID(), input, Collections.emptyList(), new WorkerParameters.RuntimeExtras(),
                1, executor, new WorkManagerTaskExecutor(executor), factory, null, null);
        ListenableWorker worker = factory.createWorker(app, GalileoEventsUploadWorker.class.getName(), params);
        assertTrue(worker instanceof GalileoEventsUploadWorker);
        return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> ((GalileoEventsUploadWorker) worker).doWork(continuation));
    }

    @Test
    public void eventsAreIgnoredBeforeStart() {
        GalileoRepoImpl repo = repo();
        repo.track("screen", "Home");
        assertTrue(repo.events.isEmpty());
    }

    @Test
    public void trackedEventsAreStoredQueuedAndUploaded() throws Exception {
        GalileoRepoImpl repo = repo();
        assertTrue(eventsDir.mkdirs() || eventsDir.isDirectory());
        repo.started = true;
        repo.track("screen", "Home");
        repo.track("click", "Billing");
        repo.flushEvents();

        File[] files = eventsDir.listFiles();
        assertEquals(1, files.length);
        String json = new String(Files.readAllBytes(files[0].toPath()), StandardCharsets.UTF_8);
        assertTrue(json, json.contains("\"action\":\"screen\"") && json.contains("\"value\":\"Billing\""));
        assertTrue(repo.events.isEmpty());
        List<WorkInfo> work = WorkManager.getInstance(app).getWorkInfosForUniqueWork("Galileo event uploads").get();
        assertEquals(1, work.size());

        assertEquals(ListenableWorker.Result.success(), runWorker(factory(server.url() + "/consumer-mobile/graphql")));
        assertFalse(files[0].exists());
        List<JsonElement> sent = server.data().galileoEvents();
        assertEquals(String.valueOf(sent), 2, sent.size());
        assertTrue(String.valueOf(sent), sent.toString().contains("Billing"));
    }

    @Test
    public void filesStayForARetryWhenTheServerIsDown() throws Exception {
        GalileoRepoImpl repo = repo();
        assertTrue(eventsDir.mkdirs() || eventsDir.isDirectory());
        repo.started = true;
        repo.track("screen", "Policies");
        repo.flushEvents();
        String url = server.url() + "/consumer-mobile/graphql";
        server.stop();
        server = null;

        assertEquals(ListenableWorker.Result.retry(), runWorker(factory(url)));
        assertEquals(1, eventsDir.listFiles().length);
    }

    @Test
    public void factoryBuildsOnlyTheGalileoWorker() {
        GalileoWorkerFactory factory = factory(server.url() + "/consumer-mobile/graphql");
        Data input = new Data.Builder().build();
        SynchronousExecutor executor = new SynchronousExecutor();
        WorkerParameters params = new WorkerParameters(UUID.randomUUID(), input, Collections.emptyList(), new WorkerParameters.RuntimeExtras(),
                1, executor, new WorkManagerTaskExecutor(executor), factory, null, null);
        assertNull(factory.createWorker(app, "some.OtherWorker", params));
    }
}
