package app.data;

import app.login.LoginRepo;
import com.apollographql.apollo3.exception.ApolloHttpException;
import com.calnoto.consumer.presentation.StartedApp;
import com.calnoto.consumer.presentation.login.LoginFragmentTest;
import com.solvobex.pm.internet.mobile.android.libertymutual.R;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CopyOnWriteArrayList;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.flow.FlowKt;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The app's GraphQL client (GraphQLClientImpl, from Koin as the app builds it) on its error paths
 * against the backend stand-in, once the user is logged in and on home: a refused token ends the
 * session and the app returns to the landing through a remote config reload; a GraphQL error and an
 * HTTP failure are broadcast to the app but keep the session; the config call does not broadcast.
 */
@RunWith(RobolectricTestRunner.class)
public class GraphQLClientImplTest {
    private StartedApp app;
    private ApiService api;
    private LoginRepo login;
    private CoroutineScope listening;
    /** What the client broadcast on the app's error flow (MainViewModel listens there too). */
    private final List<Failed<?>> broadcast = new CopyOnWriteArrayList<>();

    @Before
    public void logIn() throws Exception {
        app = StartedApp.start();
        LoginFragmentTest.withoutBiometrics();
        LoginFragmentTest.logInFromLanding(app, "jordan.lee@example.com", "AOS-281-000555-05");
        assertTrue(LoginFragmentTest.reaches(app, R.id.homeFragment));
        api = (ApiService) KoinJavaComponent.get(ApiService.class);
        login = (LoginRepo) KoinJavaComponent.get(LoginRepo.class);
        assertTrue(login.isLoggedIn());
        listening = CoroutineScopeKt.CoroutineScope(Dispatchers.getUnconfined());
        EventFlow errors = (EventFlow) KoinJavaComponent.get(EventFlow.class);
        FlowKt.launchIn(FlowKt.onEach(errors.asFlow(), (failed, c) -> {
            broadcast.add(failed);
            return Unit.INSTANCE;
        }), listening);
    }

    @After
    public void stop() {
        if (listening != null) CoroutineScopeKt.cancel(listening, null);
        if (app != null) app.stop();
    }

    @Test
    public void refusedTokenEndsTheSessionAndTheAppReloadsTheConfigToTheLanding() throws Exception {
        boolean[] reloaded = {false};
        app.nav.addOnDestinationChangedListener((c, d, a) -> reloaded[0] |= d.getId() == R.id.remoteConfigLoadingFragmentRemoteConfig);
        // The server's sessions expire: the token the app holds is refused from now on.
        app.backend.data().revokeTokens();

        Failed<?> refused = failed(call(c -> api.fetchHomeData(c)));
        assertTrue(GraphQlQueryKt.isUnauthorized(refused));
        assertTrue(broadcast.contains(refused));
        assertTrue(app.idleUntil(() -> !login.isLoggedIn()));
        assertTrue(LoginFragmentTest.reaches(app, R.id.registrationFragmentLogin));
        assertTrue(reloaded[0]);

        // Logged out, the client sends no token at all, and the stand-in refuses the call.
        Failed<?> noToken = failed(call(c -> api.fetchProfile(c)));
        assertTrue(GraphQlQueryKt.isUnauthorized(noToken));
        assertEquals("Missing authorization token", noToken.getServerErrors().get(0).getMessage());
    }

    @Test
    public void graphQlErrorAndHttpFailureAreBroadcastButKeepTheSession() throws Exception {
        Failed<?> unknownPolicy = failed(call(c -> api.fetchAccountInfo("XXX-000-000000-00", c)));
        assertTrue(GraphQlQueryKt.isNotFound(unknownPolicy));
        assertTrue(broadcast.contains(unknownPolicy));

        app.backend.httpFailure = 503;
        Failed<?> unavailable = failed(call(c -> api.fetchHomeData(c)));
        Failed<?> config = failed(call(c -> api.fetchHelpContent(c)));
        app.backend.httpFailure = 0;
        assertNull(unavailable.getServerErrors());
        assertEquals(503, ((ApolloHttpException) unavailable.getClientError()).getStatusCode());
        assertFalse(GraphQlQueryKt.isServerError(unavailable));
        assertTrue(broadcast.contains(unavailable));
        assertTrue(config.getClientError() instanceof ApolloHttpException);
        assertFalse(broadcast.contains(config));

        app.idle(1000);
        assertTrue(login.isLoggedIn());
        assertEquals(R.id.homeFragment, app.destination());
    }

    /**
     * Runs one suspend call of the client off the main thread while the main looper runs, as in the
     * app (a broadcast waits for MainViewModel's collector, which runs on the main thread).
     */
    private Object call(Function1<Continuation<Object>, Object> block) throws Exception {
        CompletableFuture<Object> result = CompletableFuture.supplyAsync(() -> {
            try {
                return BuildersKt.<Object>runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> block.invoke(c));
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        });
        assertTrue(app.idleUntil(result::isDone));
        return result.get();
    }

    private static Failed<?> failed(Object result) {
        assertTrue("expected Failed, got " + result, result instanceof Failed);
        return (Failed<?>) result;
    }
}
