package com.calnoto.consumer.presentation.idcard.common;

import android.graphics.Rect;
import android.view.View;
import app.command.NavigateWithAction;
import app.dashboard.IdCardDetailAction;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.calnoto.consumer.presentation.StartedApp;
import com.calnoto.consumer.presentation.idcardlist.IdCardListFragmentTest;
import com.calnoto.consumer.presentation.settings.UserSteps;
import com.solvobex.pm.internet.mobile.android.libertymutual.R;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import java.util.List;

import static org.junit.Assert.assertTrue;

/**
 * The ID card detail: a card of the server's, opened from the ID card list, shows its table (policy
 * number, dates, vehicle, VIN and coverages) under their captions, and its excluded drivers under
 * theirs; one the cache does not hold (logged out, nothing cached yet) is not found and the screen
 * goes back instead of showing an empty card.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class IdCardDetailFragmentTest {
    private StartedApp app;

    @Before
    public void start() throws Exception {
        app = StartedApp.start();
    }

    @After
    public void stop() {
        app.stop();
    }

    @Test
    public void cardDetailListsItsTable() throws Exception {
        // the server's card has an excluded driver
        JsonArray policies = app.backend.data().policies();
        policies.get(0).getAsJsonObject().getAsJsonArray("idCards").get(0).getAsJsonObject().add("excludedDrivers", JsonParser.parseString("[\"Casey Rivera\"]"));
        app.backend.data().setPolicies(policies);
        IdCardListFragmentTest.openIdCards(app);
        UserSteps.tap(app, "2021 Honda Civic");
        List<String> table = List.of("AOS-281-736419-70", "2026-03-01", "2027-03-01",
                "2021", "Honda", "Civic", "VIN", "2HGFC2F59MH500001");
        assertTrue(app.texts().toString(), app.idleUntil(() -> app.destination() == R.id.idCardDetailFragment && app.texts().containsAll(table)));
        app.screenshot("id-card-detail");
        // each caption in plain words; the excluded drivers' caption stands right over them
        List<String> texts = app.texts();
        assertTrue(texts.toString(), texts.containsAll(List.of("NAIC", "Year", "Make", "Model", "Policy number", "Overview", "Vehicle", "Coverages"))
                && texts.indexOf("Casey Rivera") == texts.indexOf("Excluded drivers") + 1);
        // the coverage rows stand below the phone's screen: a finger swipes the screen up until the last one shows
        View screen = app.activity.findViewById(R.id.idCardDetailRecyclerView).getRootView();
        for (int swipe = 0; swipe < 10 && !onScreen(UserSteps.find(screen, "$100,000/$300,000")); swipe++) {
            app.swipeUp(screen);
        }
        assertTrue(app.texts().toString(), onScreen(UserSteps.find(screen, "$8,000 PIP / $50,000 PD")) && onScreen(UserSteps.find(screen, "$100,000/$300,000")));
        app.screenshot("id-card-detail-coverages");
    }

    /** Whether the view stands whole inside its window. */
    private static boolean onScreen(View view) {
        Rect box = new Rect();
        return view != null && view.getGlobalVisibleRect(box) && box.height() == view.getHeight();
    }


    @Test
    public void unknownCardLeavesTheDetailScreen() throws Exception {
        UserSteps.send(app, new NavigateWithAction(new IdCardDetailAction(IdCardDetailDisplayStyle.LoggedOut, "no-such-card", null)));
        assertTrue(app.idleUntil(() -> app.destination() == R.id.idCardDetailFragment));
        assertTrue(app.idleUntil(() -> app.destination() == R.id.registrationFragmentLogin));
    }
}
