package app.idcard2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import com.calnoto.consumer.data.policyinformation.PoliciesData;
import com.squareup.moshi.Moshi;

import analytics.AnalyticsRepository;
import app.data.ApiService;
import app.data.EventFlow;
import app.data.GraphQLClientImpl;
import app.data.Success;
import app.endpoints.EndpointProvider;
import app.graphql.queries.LoginQuery;
import app.idcard.newyork.EmailIdCardViewState;
import app.login.LoginState;
import app.network.TalvaTra;
import app.policies.PoliciesRepoImpl;
import app.prefs.PreferencesRepository;
import app.spans.Visibility;
import backend.BackendServer;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;
import okhttp3.OkHttpClient;

/**
 * The ID card screens' data: the user's cards come from the server's PoliciesSummary
 * through PoliciesRepoImpl, and the detail state, the email-PDF row of the standard screen and the
 * NY screen's email state are built from one card.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class IdCardDetailStateTest {
    private static final String USER = "alex.rivera@example.com";
    private static final String PASSWORD = "AOS-281-736419-70";

    private BackendServer backend;
    private String token;

    @Before
    public void setUp() throws Exception {
        backend = BackendServer.start(0);
    }

    @After
    public void tearDown() {
        if (backend != null) backend.stop();
    }

    private PoliciesData.Policy.IdCard autoCard() throws Exception {
        OkHttpClient http = new OkHttpClient.Builder().addInterceptor(chain -> chain.proceed(token == null ? chain.request()
                : chain.request().newBuilder().header("Authorization", "Bearer " + token).build())).build();
        ApiService api = new GraphQLClientImpl(stub(TalvaTra.class, new HashMap<>(Map.of("getClient", http))),
                stub(EndpointProvider.class, new HashMap<>(Map.of("getGraphqlUrl", backend.url() + BackendServer.GRAPHQL_PATH))), stub(EventFlow.class, new HashMap<>()));
        Object login = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> api.checkActivationStatus(USER, PASSWORD, continuation));
        token = ((LoginQuery.LoginData) ((Success<?>) login).getData()).login.token;

        PoliciesRepoImpl policies = new PoliciesRepoImpl(Dispatchers.getIO(), api, stub(PreferencesRepository.class, new HashMap<>()),
                stub(AnalyticsRepository.class, new HashMap<>()), new Moshi.Builder().build());
        policies.setPolicyObserver(new LoginState.LoggedIn(null));
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> policies.refreshPolicies(continuation));
        @SuppressWarnings("unchecked")
        List<PoliciesData.Policy.IdCard> cards = (List<PoliciesData.Policy.IdCard>) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, continuation) -> policies.getIdCards(continuation));
        assertNotNull("no cached policies", cards);
        for (PoliciesData.Policy.IdCard card : cards) {
            if (card != null && "AOS-281-736419-70".equals(card.getPolicyNumber())) return card;
        }
        throw new AssertionError("no auto ID card in " + cards);
    }

    @Test
    public void detailStateShowsTheServersCard() throws Exception {
        IdCardDetailState state = new IdCardDetailState(autoCard(), true);

        assertEquals("AOS-281-736419-70", state.policyNumber.displayText);
        assertTrue(state.isOfficialCard);
        assertEquals("2021", state.vehicleYear.displayText);
        assertEquals("Honda", state.vehicleMake.displayText);
        assertEquals("Civic", state.vehicleModel.displayText);
        assertEquals("VIN", state.vehicleIdType.displayText);
        assertEquals("2HGFC2F59MH500001", state.vehicleVin.displayText);
        assertEquals("Example Insurance Company", state.issuerName.displayText);
        assertEquals("100 Main Street\nBoston, MA\u00a002116", state.issuerAddress.displayText);
        assertEquals("Alex Rivera" + System.lineSeparator() + "Sam Rivera", state.driverNames.displayText);
        assertEquals("12 Elm Road\nSalem, MA\u00a001970", state.namedInsuredAddress.displayText);
        assertEquals("EIC", state.companyCode.displayText);
        // No ADOT code on this card: the row is empty and hidden.
        assertEquals("", state.adotCode.displayText);
        assertEquals(Visibility.GONE, state.adotCode.visibility);
    }

    @Test
    public void emailPdfRowsFollowTheToggleAndTheCard() throws Exception {
        PoliciesData.Policy.IdCard card = autoCard();

        EmailIdCardItem shown = new EmailIdCardItem(card, true, true);
        assertEquals("AOS-281-736419-70", shown.policyNumber);
        assertEquals(Visibility.VISIBLE, shown.style);
        assertEquals(Visibility.GONE, new EmailIdCardItem(card, false, true).style);

        assertEquals(Visibility.VISIBLE, new EmailIdCardViewState(card, true).visibility);
        assertEquals(Visibility.GONE, new EmailIdCardViewState(card, false).visibility);
    }

    /** An interface stub: named values, setters store into the map for the matching getter, other methods give defaults. */
    @SuppressWarnings("unchecked")
    private static <T> T stub(Class<T> type, Map<String, Object> values) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (proxy, m, args) -> {
            String name = m.getName();
            if (name.startsWith("set") && args != null && args.length == 1) {
                values.put(name.substring(3), args[0]);
                return null;
            }
            if (values.containsKey(name)) return values.get(name);
            if (name.startsWith("get")) {
                for (Map.Entry<String, Object> e : values.entrySet()) {
                    if (name.substring(3).startsWith(e.getKey())) return e.getValue();
                }
            }
            if (name.equals("toString")) return type.getSimpleName() + " stub";
            Class<?> r = m.getReturnType();
            if (r == boolean.class) return false;
            if (r == int.class) return 0;
            if (r == long.class) return 0L;
            return r.isPrimitive() ? 0 : null;
        });
    }
}
