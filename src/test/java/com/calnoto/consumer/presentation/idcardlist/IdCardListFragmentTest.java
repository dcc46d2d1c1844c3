package com.calnoto.consumer.presentation.idcardlist;

import com.calnoto.consumer.presentation.StartedApp;
import com.calnoto.consumer.presentation.home.HomeFragmentTest;
import com.solvobex.pm.internet.mobile.android.libertymutual.R;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertTrue;

/**
 * Home's "Get ID cards" with the server's two ID cards (the Civic's and the New York card of the
 * Odyssey): the list screen shows both, with the cached policies' update date.
 */
@RunWith(RobolectricTestRunner.class)
public class IdCardListFragmentTest {
    private StartedApp app;

    @Before
    public void start() throws Exception {
        app = StartedApp.start();
    }

    @After
    public void stop() {
        if (app != null) app.stop();
    }

    /**
     * From the landing to home as jordan.lee (outside the driving program). AppsFlyer's deferred
     * deep-link lookup can't reach its server here and may fail after the start has settled on
     * the landing; the user leaves that error screen with back, as StartedApp does.
     */
    public static void logInToHome(StartedApp app) throws Exception {
        app.idle(2000);
        if (app.destination() == R.id.deepLinkErrorFragment) {
            app.back();
            app.idle(500);
        }
        HomeFragmentTest.logIn(app);
    }

    /** Home's "Get ID cards" card, which opens the list when the server has more than one card. */
    public static void openIdCards(StartedApp app) throws Exception {
        logInToHome(app);
        assertTrue(app.idleUntil(() -> app.texts().contains("Get ID cards")));
        app.tap(app.activity.findViewById(R.id.firstCard));
        assertTrue(app.idleUntil(() -> app.destination() == R.id.idCardListFragment && app.texts().contains("2022 Honda Odyssey")));
    }

    @Test
    public void getIdCardsListsTheServersCards() throws Exception {
        openIdCards(app);
        List<String> texts = app.texts();
        assertTrue(texts.toString(), texts.containsAll(List.of("ID cards", "2021 Honda Civic", "2022 Honda Odyssey", "Policy AOS-281-736419-70")));
        // The update line carries the date the policies were cached, not the update status.
        assertTrue(texts.toString(), texts.stream().anyMatch(t -> t.matches("Updated [A-Z][a-z]{2} \\d{1,2}, \\d{4}")));
    }
}
