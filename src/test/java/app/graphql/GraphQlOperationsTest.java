package app.graphql;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.webkit.CookieManager;

import app.content.UpdateTermsAndConditionsStatusMutation;
import app.data.Failed;
import app.data.GraphQlQueryKt;
import app.data.GraphQlResult;
import app.data.Success;
import app.graphql.queries.ConfigQuery;
import app.graphql.queries.LoginQuery;
import app.graphql.queries.PoliciesSummaryQuery;
import app.graphql.queries.PolicyDetailsQuery;
import app.graphql.queries.UpdatePaperlessPreferenceQuery;
import app.graphql.queries.UserProfileQuery;
import app.graphql.type.MobileUserTermsConditionsStatus;
import app.network.SessionManager;
import app.payload.PaperlessChoice;
import app.prefs.PreferencesRepository;
import app.talvatra.SessionStorage;
import backend.BackendServer;

import com.apollographql.apollo3.ApolloClient;
import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.ApolloResponse;
import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.Operation;
import com.apollographql.apollo3.api.Query;
import com.apollographql.apollo3.api.json.BufferedSinkJsonWriter;
import com.apollographql.apollo3.api.json.BufferedSourceJsonReader;
import com.apollographql.apollo3.network.OkHttpExtensionsKt;
import com.calnoto.consumer.data.remoteconfig.URLTarget;

import java.lang.reflect.Proxy;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.BuildersKt;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The GraphQL layer's jobs through the app's own operation classes and adapters, its
 * HTTP client (SessionManager with HeaderInterceptor) and its result/error parsing (graphQlQuery,
 * Failed, isUnauthorized/isNotFound), against the backend stand-in on a loopback port.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GraphQlOperationsTest {
    private static final String USER = "alex.rivera@example.com";
    private static final String PASSWORD = "AOS-281-736419-70";
    private static final String AUTO_POLICY = "AOS-281-736419-70";
    private static final String HOME_POLICY = "H32-281-736419-40";

    private BackendServer server;
    private SessionManager session;
    private String graphqlUrl;

    @Before
    public void setUp() throws Exception {
        server = BackendServer.start(0);
        graphqlUrl = server.url() + "/consumer-mobile/graphql";
        session = new SessionManager(CookieManager.getInstance(), fake(PreferencesRepository.class), fake(SessionStorage.class));
    }

    @After
    public void tearDown() {
        if (server != null) server.stop();
    }

    @Test
    public void remoteConfigLoadsMinimumVersionTargetedUrlsAndWebViewDomains() {
        ConfigQuery.Config config = success(call(new ConfigQuery("android", "7.11.0"))).config;

        assertEquals("7.0.0", config.minimumSupportedVersion.minimumVersion);
        assertEquals("Update required", config.minimumSupportedVersion.errorTitle);
        assertEquals("https://www.insurer.example/forgot-password", config.targetedAppUrls.forgotPasswordURL.getPattern());
        assertEquals(URLTarget.UNAUTHENTICATED, config.targetedAppUrls.forgotPasswordURL.getTarget());
        assertEquals(URLTarget.PHONE, config.targetedAppUrls.claimsPhoneNumber.getTarget());
        assertTrue(config.appToggles.chatEnabled);
        assertEquals("glia-site-standin", config.gliaConfig.siteId);
        assertTrue(config.allowedWebViewDomains.contains("www.insurer.example"));
    }

    /** The login hand-off exactly as LoginRepoImpl does it: okHttpProvider.setAuthToken(login.token). */
    @Test
    public void loginTokenSetOnTheSessionIsCarriedByAuthenticatedCalls() {
        LoginQuery.Login login = success(call(new LoginQuery(USER, PASSWORD))).login;
        assertEquals("U-100234", login.userId);

        session.setAuthToken(login.token);
        PoliciesSummaryQuery.PoliciesSummary summary = success(call(new PoliciesSummaryQuery())).policiesSummary;

        assertEquals(2, summary.policies.size());
        assertEquals(AUTO_POLICY, summary.policies.get(0).policyNumber);
        assertEquals(HOME_POLICY, summary.policies.get(1).policyNumber);
        assertTrue(summary.hasVehicularPolicy);
        assertEquals(Integer.valueOf(2), summary.idCardCount);
        assertEquals("2HGFC2F59MH500001", summary.policies.get(0).idCards.get(0).insuredVehicle.idNumber);
    }

    @Test
    public void paperlessPreferenceChangeIsReadBackInTheProfile() {
        logIn();
        assertEquals("MAIL", success(call(new UserProfileQuery())).userprofile.paperlessPreferences);

        UpdatePaperlessPreferenceQuery.Data update =
                success(call(new UpdatePaperlessPreferenceQuery(PaperlessChoice.ENROLL_PAPERLESS, "EMAIL")));
        assertEquals(Boolean.TRUE, update.updatePaperlessPreference.successIndicator);

        UserProfileQuery.UserProfileInfo profile = success(call(new UserProfileQuery())).userprofile;
        assertEquals("EMAIL", profile.paperlessPreferences);
        assertEquals(Boolean.FALSE, profile.showPaperlessModal);
    }

    @Test
    public void policyDetailsReadsTheFragmentOfItsTypename() {
        logIn();
        PolicyDetailsQuery.PolicyDetails auto = success(call(new PolicyDetailsQuery(AUTO_POLICY))).policyDetails;
        PolicyDetailsQuery.PolicyDetails home = success(call(new PolicyDetailsQuery(HOME_POLICY))).policyDetails;

        assertNotNull(auto.onAutoPolicy);
        assertNull(auto.onPropertyPolicy);
        assertEquals("2021 Honda Civic", auto.onAutoPolicy.vehicles.get(0));
        assertEquals(2, auto.onAutoPolicy.drivers.size());
        assertNull(home.onAutoPolicy);
        assertNotNull(home.onPropertyPolicy);
        assertEquals("First Example Bank", home.onPropertyPolicy.lenders.get(0));
        assertEquals("https://www.insurer.example/coverage/" + HOME_POLICY, home.coverageDetailsUrl.getPattern());
    }

    /** The GraphQL errors the app's parsers turn into isUnauthorized / isNotFound. */
    @Test
    public void graphQlErrorsAreReadAsUnauthorizedOrNotFound() {
        Failed<?> wrongPassword = failed(call(new LoginQuery(USER, "AOS-000-000000-00")));
        assertTrue(GraphQlQueryKt.isUnauthorized(wrongPassword));
        assertEquals("The email or policy number is not correct", wrongPassword.getServerErrors().get(0).getMessage());

        Failed<?> noToken = failed(call(new PoliciesSummaryQuery()));
        assertTrue(GraphQlQueryKt.isUnauthorized(noToken));
        assertFalse(GraphQlQueryKt.isServerError(noToken));

        logIn();
        Failed<?> unknownPolicy = failed(call(new PolicyDetailsQuery("XXX-000-000000-00")));
        assertTrue(GraphQlQueryKt.isNotFound(unknownPolicy));
        assertFalse(GraphQlQueryKt.isUnauthorized(unknownPolicy));
    }

    @Test
    public void unreachableServerIsAClientErrorNotAServerError() {
        server.stop();
        server = null;

        Failed<?> down = failed(call(new ConfigQuery("android", "7.11.0")));

        assertNotNull(down.getClientError());
        assertNull(down.getServerErrors());
        assertFalse(GraphQlQueryKt.isServerError(down));
        assertFalse(GraphQlQueryKt.isUnauthorized(down));
    }

    /** The terms update's answer without a mobile user (JSON null), as its adapter writes it, reads back the same. */
    @Test
    public void termsStatusWithoutAMobileUserReadsBack() throws Exception {
        UpdateTermsAndConditionsStatusMutation.Data data = new UpdateTermsAndConditionsStatusMutation.Data(
                new UpdateTermsAndConditionsStatusMutation.UpdateTermsConditionsStatus(null, "cmt-token"));
        Adapter<UpdateTermsAndConditionsStatusMutation.Data> adapter =
                new UpdateTermsAndConditionsStatusMutation(USER, MobileUserTermsConditionsStatus.ACCEPTED).adapter();
        okio.Buffer json = new okio.Buffer();
        adapter.toJson(new BufferedSinkJsonWriter(json, null), CustomScalarAdapters.Empty, data);
        assertEquals("{\"updateTermsConditionsStatus\":{\"mobileUser\":null,\"cmtAuthToken\":\"cmt-token\"}}", json.snapshot().utf8());
        assertEquals(data, adapter.fromJson(new BufferedSourceJsonReader(json), CustomScalarAdapters.Empty));
    }

    // ---- plumbing ----

    /** Logs in and puts the token where HeaderInterceptor reads it, without SessionManager's JWT decoding. */
    private void logIn() {
        session.authToken = success(call(new LoginQuery(USER, PASSWORD))).login.token;
    }

    /** One call the way GraphQLClientImpl makes it: a fresh client on the app's OkHttp client, through graphQlQuery. */
    private <D extends Query.Data> GraphQlResult<D> call(Query<D> query) {
        ApolloClient.Builder builder = new ApolloClient.Builder().serverUrl(graphqlUrl);
        ApolloClient client = OkHttpExtensionsKt.okHttpClient(builder, session.getClient()).build();
        try {
            Function1<Continuation<? super ApolloResponse<D>>, Object> block = c -> client.query(query).execute(c);
            Function2<CoroutineScope, Continuation<? super GraphQlResult<D>>, Object> body =
                    (scope, continuation) -> GraphQlQueryKt.<D>graphQlQuery(query.name(), block, continuation);
            return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, body);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        } finally {
            client.close();
        }
    }

    private static <D extends Operation.Data> D success(GraphQlResult<D> result) {
        if (result instanceof Failed) {
            Failed<D> f = (Failed<D>) result;
            throw new AssertionError("expected Success, got Failed: " + f.getServerErrors() + " / " + f.getClientError());
        }
        D data = ((Success<D>) result).getData();
        assertNotNull("Success without data", data);
        return data;
    }

    private static Failed<?> failed(GraphQlResult<?> result) {
        assertTrue("expected Failed, got " + result, result instanceof Failed);
        return (Failed<?>) result;
    }

    /** An interface whose getters answer a fixed string, false or 0 (the install id HeaderInterceptor sends). */
    @SuppressWarnings("unchecked")
    /** A stand-in of this interface: an install id for strings, false, 0 or null for the rest. */
    public static <T> T fake(Class<T> type) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (proxy, method, args) -> {
            Class<?> r = method.getReturnType();
            if (r == String.class) return "test-install-id";
            if (r == boolean.class) return false;
            if (r == int.class) return 0;
            return null;
        });
    }
}
