package pushnotifications;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.auth.firebase.TokenRepository;
import app.common.GenericFailure;
import app.common.GenericSuccess;
import app.data.ApiService;
import app.data.EventFlow;
import app.data.GraphQLClientImpl;
import app.data.Success;
import app.endpoints.EndpointProvider;
import app.graphql.queries.LoginQuery;
import app.network.TalvaTra;
import backend.BackendServer;

import com.google.gson.JsonObject;

import java.lang.reflect.Proxy;
import java.util.List;
import java.util.Map;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;

import okhttp3.OkHttpClient;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The device's installation id and FCM token are registered with the backend
 * (RegisterPush, through the app's GraphQL client, against the backend stand-in); nothing is sent
 * when either identifier cannot be had.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PushRegistrationTest {
    private BackendServer backend;
    private String token;
    private ApiService api;

    @Before
    public void setUp() throws Exception {
        backend = BackendServer.start(0);
        OkHttpClient http = new OkHttpClient.Builder().addInterceptor(chain -> chain.proceed(token == null ? chain.request()
                : chain.request().newBuilder().header("Authorization", "Bearer " + token).build())).build();
        api = new GraphQLClientImpl(stub(TalvaTra.class, Map.of("getClient", http)),
                stub(EndpointProvider.class, Map.of("getGraphqlUrl", backend.url() + BackendServer.GRAPHQL_PATH)), stub(EventFlow.class, Map.of()));
        Object login = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, continuation) -> api.checkActivationStatus("alex.rivera@example.com", "AOS-281-736419-70", continuation));
        token = ((LoginQuery.LoginData) ((Success<?>) login).getData()).login.token;
    }

    @After
    public void tearDown() {
        if (backend != null) backend.stop();
    }

    @Test
    public void theInstallationIdAndTokenAreRegisteredForTheOperator() throws Exception {
        send(new GenericSuccess<>("install-1"), new GenericSuccess<>("fcm-token-1"), "op-7");
        List<JsonObject> registrations = backend.data().pushRegistrations();
        assertEquals(1, registrations.size());
        assertEquals("install-1", registrations.get(0).get("deviceId").getAsString());
        assertEquals("fcm-token-1", registrations.get(0).get("pushToken").getAsString());
        assertEquals("op-7", registrations.get(0).get("operatorId").getAsString());
    }

    @Test
    public void nothingIsSentWithoutAToken() throws Exception {
        send(new GenericSuccess<>("install-1"), new GenericFailure<>("no token"), "op-7");
        assertTrue(backend.data().pushRegistrations().isEmpty());
    }

    private void send(Object installationId, Object fcmToken, String operatorId) throws Exception {
        TokenRepository tokens = stub(TokenRepository.class, Map.of("refreshToken", installationId, "fetchToken", fcmToken));
        PushNotificationsRepoImpl repo = new PushNotificationsRepoImpl(Dispatchers.getIO(), api, tokens);
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> repo.sendPushToken(operatorId, continuation));
    }

    @SuppressWarnings("unchecked")
    private static <T> T stub(Class<T> type, Map<String, Object> values) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (proxy, m, args) -> {
            if (values.containsKey(m.getName())) return values.get(m.getName());
            if (m.getName().equals("toString")) return type.getSimpleName() + " stub";
            Class<?> r = m.getReturnType();
            if (r == boolean.class) return false;
            if (r == int.class) return 0;
            return null;
        });
    }
}
