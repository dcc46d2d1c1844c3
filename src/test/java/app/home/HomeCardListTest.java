package app.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import com.squareup.moshi.Moshi;

import analytics.AnalyticsRepository;
import app.auth.state.RtUserState;
import app.auth.state.RtUserStateStore;
import app.bridetia.telematics.BrideTiaRepository;
import app.cards.CardContent;
import app.cards.Link;
import app.command.CommandLiveEvent;
import app.command.SimpleCommand;
import app.data.ApiService;
import app.data.EventFlow;
import app.data.GraphQLClientImpl;
import app.data.Success;
import app.endpoints.EndpointProvider;
import app.graphql.queries.LoginQuery;
import app.home.items.DefaultHeaderItemProvider;
import app.home.items.HeaderBuilder;
import app.home.items.HomeItemDataAggregatorImpl;
import app.home.items.HomeItemProviderImpl;
import app.home.items.HomeItemsBuilderImpl;
import app.home.items.ResourceSummaryMapper;
import app.menu.SettingsButtonFactoryImpl;
import app.network.TalvaTra;
import app.permission.checks.PermissionChecker;
import app.policies.PoliciesRepoImpl;
import app.prefs.PreferencesRepository;
import app.remoteconfig.LandingDataSource;
import app.remoteconfig.model.ResourceSummaryRepoImpl;
import app.resources.AndroidResourceProvider;
import app.userprofile.UserProfileRepoImpl;
import backend.BackendServer;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.SharedFlowKt;
import okhttp3.OkHttpClient;

/**
 * The home screen's card list: HomeItemProviderImpl combines the resource summary, the
 * greeting and the policies read from the server (through the app's GraphQL client and
 * repositories, against the backend stand-in) and builds the header, the notification card, the
 * resource cards and the fixed links. Pull-to-refresh collects the same flow again.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class HomeCardListTest {
    private static final String USER = "alex.rivera@example.com";
    private static final String PASSWORD = "AOS-281-736419-70";

    private BackendServer backend;
    private String token;
    private HomeItemProviderImpl provider;

    @Before
    public void setUp() throws Exception {
        backend = BackendServer.start(0);
        OkHttpClient http = new OkHttpClient.Builder().addInterceptor(chain -> chain.proceed(token == null ? chain.request()
                : chain.request().newBuilder().header("Authorization", "Bearer " + token).build())).build();
        ApiService api = new GraphQLClientImpl(stub(TalvaTra.class, Map.of("getClient", http)),
                stub(EndpointProvider.class, Map.of("getGraphqlUrl", backend.url() + BackendServer.GRAPHQL_PATH)), stub(EventFlow.class, Map.of()));
        Object login = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> api.checkActivationStatus(USER, PASSWORD, continuation));
        token = ((LoginQuery.LoginData) ((Success<?>) login).getData()).login.token;

        CoroutineDispatcher io = Dispatchers.getIO();
        Moshi moshi = new Moshi.Builder().build();
        PreferencesRepository prefs = stub(PreferencesRepository.class, Map.of());
        AnalyticsRepository analytics = stub(AnalyticsRepository.class, Map.of());
        HomeItemDataAggregatorImpl aggregator = new HomeItemDataAggregatorImpl(
                new UserProfileRepoImpl(io, api, prefs, moshi),
                new ResourceSummaryRepoImpl(api, io),
                new PoliciesRepoImpl(io, api, prefs, analytics, moshi),
                stub(LandingDataSource.class, Map.of("getRemoteConfig", SharedFlowKt.MutableSharedFlow(1, 0, kotlinx.coroutines.channels.BufferOverflow.SUSPEND))),
                stub(RtUserStateStore.class, Map.of("getState", RtUserState.UNAUTHORIZED)),
                stub(BrideTiaRepository.class, Map.of("getDrives", Collections.emptyList(), "getPendingDriveIds", Collections.emptyList())),
                stub(PermissionChecker.class, Map.of()),
                prefs);
        HomeItemsBuilderImpl builder = new HomeItemsBuilderImpl(io,
                new HeaderBuilder(analytics, io, new SettingsButtonFactoryImpl(analytics)),
                new DefaultHeaderItemProvider(io, analytics, new AndroidResourceProvider(RuntimeEnvironment.getApplication()), prefs),
                new ResourceSummaryMapper(analytics));
        provider = new HomeItemProviderImpl(aggregator, builder);
    }

    @After
    public void tearDown() {
        if (backend != null) backend.stop();
    }

    /** Every list the flow emits, as the view model's collector receives them. */
    @SuppressWarnings("unchecked")
    private List<List<CardContent>> loadHome() throws InterruptedException {
        List<List<CardContent>> lists = new ArrayList<>();
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) ->
                FlowKt.toList(provider.getHomeItems(true, true, true, notification -> Unit.INSTANCE, new CommandLiveEvent<SimpleCommand>()), lists, continuation));
        return lists;
    }

    @Test
    public void cardListComesFromTheServersSummariesAndPolicies() throws Exception {
        List<List<CardContent>> lists = loadHome();

        assertFalse(lists.isEmpty());
        List<CardContent> cards = lists.get(lists.size() - 1);
        // Fixed order: header, notification cards, resource cards before the static items, the
        // two links (claims, policies), then the cross-sell disclaimer.
        assertTrue(String.valueOf(cards.get(0)), cards.get(0) instanceof CardContent.Header);
        assertTrue(String.valueOf(cards.get(1)), cards.get(1) instanceof CardContent.NotificationCard);
        assertEquals(String.valueOf(cards), 1, count(cards, CardContent.ClaimCard.class));
        assertEquals(1, count(cards, CardContent.LiveContentCard.class));
        assertEquals(2, count(cards, CardContent.BillingNumberCard.class) + count(cards, CardContent.BillingIconCard.class));
        assertEquals(1, count(cards, CardContent.CrossSellCard.class));
        // The server sends an up-sell too, but up-sells are dropped while a cross-sell is shown.
        assertEquals(0, count(cards, CardContent.UpSellCard.class));
        assertEquals(2, count(cards, Link.class));
        assertTrue(String.valueOf(cards.get(cards.size() - 1)), cards.get(cards.size() - 1) instanceof CardContent.CrossSellDisclaimerCard);
        assertTrue(cards.indexOf(first(cards, Link.class)) > cards.indexOf(first(cards, CardContent.ClaimCard.class)));
    }

    @Test
    public void pullToRefreshLoadsTheListAgainFromTheServer() throws Exception {
        List<List<CardContent>> first = loadHome();
        List<List<CardContent>> again = loadHome();

        assertEquals(first.get(first.size() - 1).size(), again.get(again.size() - 1).size());
        assertEquals(count(first.get(first.size() - 1), CardContent.ClaimCard.class), count(again.get(again.size() - 1), CardContent.ClaimCard.class));
    }

    private static int count(List<CardContent> cards, Class<?> type) {
        int n = 0;
        for (CardContent c : cards) if (type.isInstance(c)) n++;
        return n;
    }

    private static CardContent first(List<CardContent> cards, Class<?> type) {
        for (CardContent c : cards) if (type.isInstance(c)) return c;
        return null;
    }

    /** An interface whose named methods return the given values and every other method its type's default. */
    @SuppressWarnings("unchecked")
    private static <T> T stub(Class<T> type, Map<String, Object> values) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (proxy, m, args) -> {
            if (values.containsKey(m.getName())) return values.get(m.getName());
            if (m.getName().equals("toString")) return type.getSimpleName() + " stub";
            Class<?> r = m.getReturnType();
            if (r == boolean.class) return false;
            if (r == int.class) return 0;
            if (r == long.class) return 0L;
            if (r == void.class) return null;
            if (r == List.class) return Collections.emptyList();
            return r.isPrimitive() ? 0 : null;
        });
    }
}
