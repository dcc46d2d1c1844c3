package app.logging;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Proxy;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import com.calnoto.consumer.data.logging.LogRequest;
import com.calnoto.consumer.data.remoteconfig.LogLevel;
import com.google.gson.JsonObject;
import com.squareup.moshi.Moshi;

import app.endpoints.EndpointProvider;
import app.network.TalvaTra;
import app.prefs.PreferencesRepository;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import okhttp3.OkHttpClient;
import backend.BackendServer;

/** Uploading saved log messages to the backend's public-logging endpoint. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class LogApiClientImplTest {
    private static final UUID SESSION = UUID.fromString("0f8fad5b-d9cb-469f-a165-70867728950e");
    private static final List<LogRequest.Message> LOGS = Collections.singletonList(
            new LogRequest.Message(LogLevel.ERR, "PolicyScreen", "card failed to load", "2026-12-14T08:00:00Z", null, null));

    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        backend = BackendServer.start(0);
    }

    @After
    public void tearDown() {
        if (backend != null) backend.stop();
    }

    /** Builds the client as the app would, with the given service URL. */
    private LogUploader client(String serviceUrl) {
        OkHttpClient http = new OkHttpClient();
        TalvaTra network = stub(TalvaTra.class, "getClient", http);
        PreferencesRepository prefs = stub(PreferencesRepository.class, "getInstallId", "install-123");
        EndpointProvider endpoints = stub(EndpointProvider.class, "getServiceUrl", serviceUrl);
        return new LogApiClientImpl(network, new Moshi.Builder().build(), endpoints, prefs, () -> SESSION);
    }

    private static RestResponse<?> upload(LogUploader uploader) throws InterruptedException {
        return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> uploader.upload(LOGS, continuation));
    }

    @Test
    public void savedLogsArePostedWithTheSessionAndInstallId() throws Exception {
        RestResponse<?> result = upload(client(backend.url() + "/"));

        assertEquals(new RestResponse.Success<>(200, kotlin.Unit.INSTANCE), result);
        List<JsonObject> uploads = backend.data().logUploads();
        assertEquals(1, uploads.size());
        assertEquals(SESSION.toString(), uploads.get(0).get("sessionId").getAsString());
        JsonObject body = uploads.get(0).getAsJsonObject("body");
        JsonObject message = body.getAsJsonArray("messages").get(0).getAsJsonObject();
        assertEquals("card failed to load", message.get("description").getAsString());
        assertEquals("err", message.get("level").getAsString());
        assertEquals("install-123", body.getAsJsonObject("application").getAsJsonObject("appMetadata").get("idfv").getAsString());
    }

    @Test
    public void httpErrorComesBackAsErrorWithTheServersCodeAndBody() throws Exception {
        RestResponse<?> result = upload(client(backend.url() + "/wrong"));

        assertTrue(String.valueOf(result), result instanceof RestResponse.Error);
        RestResponse.Error<?> error = (RestResponse.Error<?>) result;
        assertEquals(404, error.getResponseCode());
        assertTrue(error.getErrorBody(), error.getErrorBody().contains("No such path"));
        assertTrue(backend.data().logUploads().isEmpty());
    }

    @Test
    public void unreachableServerComesBackAsFailureInsteadOfThrowing() throws Exception {
        String url = backend.url() + "/";
        backend.stop();
        backend = null;

        RestResponse<?> result = upload(client(url));

        assertTrue(String.valueOf(result), result instanceof RestResponse.Failure);
        assertTrue(String.valueOf(result), ((RestResponse.Failure<?>) result).getThrowable() instanceof java.io.IOException);
    }

    @SuppressWarnings("unchecked")
    /** A stand-in of this interface answering one method with this value (and its toString). */
    static <T> T stub(Class<T> type, String method, Object value) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (proxy, m, args) -> {
            if (m.getName().equals(method)) return value;
            if (m.getName().equals("toString")) return type.getSimpleName() + " stub";
            throw new UnsupportedOperationException(m.getName());
        });
    }
}
