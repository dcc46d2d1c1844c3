package com.calnoto.consumer.presentation.policylist;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.calnoto.consumer.presentation.StartedApp;
import com.calnoto.consumer.presentation.home.HomeFragmentTest;
import com.calnoto.consumer.presentation.settings.UserSteps;
import com.google.gson.JsonArray;
import com.solvobex.pm.internet.mobile.android.libertymutual.R;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import backend.BackendData;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The policy tab: the policy list from the server, its pull-to-refresh, the error dialog when
 * the refresh gets a server error, and a policy's single ID card opened from its row.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PolicyListFragmentTest {
    private StartedApp app;

    /** The app started against the backend's data, logged in to home. */
    private void start(BackendData data) throws Exception {
        app = StartedApp.startAt(R.id.registrationFragmentLogin, data);
        HomeFragmentTest.logIn(app);
    }

    @After
    public void stop() {
        if (app != null) app.stop();
    }

    /** From home, the policy tab of the bottom bar, until the server's policies show. */
    public static void openPolicyTab(StartedApp app) throws Exception {
        app.tap(app.activity.findViewById(R.id.policiesNavigation));
        assertTrue(app.idleUntil(() -> app.destination() == R.id.policyListFragment));
        assertTrue(app.texts().toString(), app.idleUntil(() -> app.texts().contains("2021 Honda Civic")));
    }

    @Test
    public void pullRefreshesTheListAndAServerErrorShowsTheDialog() throws Exception {
        start(BackendData.load());
        openPolicyTab(app);
        assertTrue(app.texts().contains("12 Elm Road"));
        SwipeRefreshLayout layout = app.activity.findViewById(R.id.swipetoRefreshLayout);

        app.pull(layout);
        assertTrue(app.idleUntil(() -> !layout.isRefreshing()));
        assertTrue(app.texts().contains("2021 Honda Civic"));
        Dialog none = ShadowDialog.getLatestDialog();
        assertTrue(none == null || !none.isShowing());

        // The server answers the next refresh with an error.
        app.backend.httpFailure = 500;
        app.pull(layout);
        assertTrue(app.idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("We couldn't refresh your policies. Please try again later.",
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        assertTrue(!layout.isRefreshing());
        // The cached list stays.
        assertTrue(app.texts().contains("2021 Honda Civic"));
    }

    /** A user without policies sees the empty state alone: its header, actions and note once, none of the full list's. */
    @Test
    public void aUserWithoutPoliciesSeesTheEmptyStateOnce() throws Exception {
        BackendData data = BackendData.load();
        data.setPolicies(new JsonArray());
        start(data);
        app.tap(app.activity.findViewById(R.id.policiesNavigation));
        String note = "Don't see your policy? A new policy can take up to 24 hours to show here.";
        assertTrue(app.texts().toString(), app.idleUntil(() -> app.destination() == R.id.policyListFragment && app.texts().contains(note)));
        // the screen's own words, without the bottom bar's
        List<String> texts = new ArrayList<>();
        collectTexts(app.activity.findViewById(R.id.navigationHostFragment), texts);
        for (String word : List.of("Policy", "Policy actions", "Get a quote", "Add existing policy", note)) {
            assertEquals(texts.toString(), 1, Collections.frequency(texts, word));
        }
        assertTrue(texts.toString(), !texts.contains("Customize coverage"));
        app.screenshot("policy-list-empty");
    }

    private static void collectTexts(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) out.add(((TextView) view).getText().toString());
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) collectTexts(((ViewGroup) view).getChildAt(i), out);
    }

    @Test
    public void idCardsButtonOfASingleCardOpensItsDetail() throws Exception {
        BackendData data = BackendData.load();
        JsonArray policies = data.policies();
        // The auto policy keeps its official card; the New York one goes.
        policies.get(0).getAsJsonObject().getAsJsonArray("idCards").remove(1);
        data.setPolicies(policies);
        start(data);
        openPolicyTab(app);

        UserSteps.tap(app, "View ID cards");
        List<String> table = List.of("AOS-281-736419-70", "2026-03-01", "2027-03-01",
                "2021", "Honda", "Civic", "VIN", "2HGFC2F59MH500001");
        assertTrue(app.texts().toString(), app.idleUntil(() -> app.destination() == R.id.idCardDetailFragment && app.texts().containsAll(table)));
        // The Home style: the bottom bar stays.
        assertTrue(app.activity.findViewById(R.id.mainBottomNavView).isShown());
        app.screenshot("policy-list-id-card-detail");
    }
}
