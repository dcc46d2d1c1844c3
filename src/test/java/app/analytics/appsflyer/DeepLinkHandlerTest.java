package app.analytics.appsflyer;

import com.appsflyer.deeplink.DeepLink;
import com.appsflyer.deeplink.DeepLinkResult;
import com.calnoto.consumer.presentation.StartedApp;
import com.calnoto.consumer.presentation.idcardlist.IdCardListFragmentTest;
import com.solvobex.pm.internet.mobile.android.libertymutual.R;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * App links as AppsFlyer hands them to the app (the OneLink an intent's data URI carries, resolved
 * by AppsFlyer into a DeepLinkResult for the app's DeepLinkListener): the link's deep_link_value is
 * translated and resolved, and the app opens its target screen; a failed lookup shows the deep-link
 * error screen, a timed-out one does not.
 */
@RunWith(RobolectricTestRunner.class)
public class DeepLinkHandlerTest {
    private StartedApp app;
    private final List<Integer> seen = new ArrayList<>();

    @Before
    public void start() throws Exception {
        app = StartedApp.start();
        app.idle(2000);
        if (app.destination() == R.id.deepLinkErrorFragment) app.back();
        app.idle(500);
        app.nav.addOnDestinationChangedListener((controller, destination, arguments) -> seen.add(destination.getId()));
    }

    @After
    public void stop() {
        if (app != null) app.stop();
    }

    private static void appsFlyerResolves(DeepLinkResult result) {
        KoinJavaComponent.<DeepLinkListener>get(DeepLinkListener.class).onDeepLinkResult(result);
    }

    @Test
    public void idCardLinkWhileLoggedInOpensTheIdCardList() throws Exception {
        IdCardListFragmentTest.logInToHome(app);
        seen.clear();
        appsFlyerResolves(new DeepLinkResult(DeepLink.valueOf(Map.of("deep_link_value", "id_card_detail")), null));
        // The policies are cached since the login: the ID card starter goes straight to the list
        // (two cards), without the loading screen.
        assertTrue(app.idleUntil(() -> app.destination() == R.id.idCardListFragment && app.texts().contains("2022 Honda Odyssey")));
        assertEquals(List.of(R.id.idCardListFragment), seen);
    }

    @Test
    public void failedLookupShowsTheErrorScreenAndATimeoutDoesNot() throws Exception {
        appsFlyerResolves(new DeepLinkResult(null, DeepLinkResult.Error.TIMEOUT));
        app.idle(2000);
        assertEquals(R.id.registrationFragmentLogin, app.destination());
        appsFlyerResolves(new DeepLinkResult(null, DeepLinkResult.Error.NETWORK));
        assertTrue(app.idleUntil(() -> app.destination() == R.id.deepLinkErrorFragment));
        app.idle(500);
        assertTrue(app.texts().toString(), app.texts().contains("We are unable to display this page right now."));
        app.back();
        assertTrue(app.idleUntil(() -> app.destination() == R.id.registrationFragmentLogin));
    }
}
