package com.calnoto.consumer.presentation.home;

import androidx.recyclerview.widget.RecyclerView;
import com.calnoto.consumer.presentation.StartedApp;
import com.solvobex.pm.internet.mobile.android.libertymutual.R;
import android.app.Dialog;
import androidx.appcompat.app.AlertDialog;
import com.calnoto.consumer.presentation.login.LoginFragmentTest;
import com.calnoto.consumer.presentation.settings.UserSteps;
import org.robolectric.shadows.ShadowDialog;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import android.content.Intent;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import app.auth.state.RtUserState;
import com.calnoto.consumer.presentation.settings.UserSteps;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;
import static org.junit.Assert.assertTrue;

/**
 * The home screen after login: the card list the server's resource summary and policies make.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeFragmentTest {
    private StartedApp app;

    @Before
    public void start() throws Exception {
        app = StartedApp.start();
    }

    @After
    public void stop() {
        if (app != null) app.stop();
        org.koin.core.context.GlobalContext.INSTANCE.stopKoin();
        androidx.work.impl.WorkManagerImpl.setDelegate(null);
    }

    /**
     * From the registration landing to home as a policyholder outside the driving program goes (the
     * stand-in's jordan.lee): "Continue to my account", the credentials, login; the biometric opt-in,
     * when the device offers it, is declined.
     */
    public static HomeFragment logIn(StartedApp app) throws Exception {
        LoginFragmentTest.logInFromLanding(app, "jordan.lee@example.com", "AOS-281-000555-05");
        app.idle(500);
        Dialog optIn = ShadowDialog.getLatestDialog();
        if (optIn instanceof AlertDialog && optIn.isShowing()) app.tap(((AlertDialog) optIn).getButton(AlertDialog.BUTTON_NEGATIVE));
        // Home asks for AppsFlyer's deferred deep link, which can't be had offline: the app shows that
        // as the deep-link error screen, which the user leaves with back (as StartedApp does).
        for (int i = 0; i < 300 && (i < 30 || app.destination() != R.id.homeFragment); i++) {
            if (app.destination() == R.id.deepLinkErrorFragment) app.back();
            app.idle(100);
        }
        assertEquals(R.id.homeFragment, app.destination());
        return (HomeFragment) UserSteps.screen(app);
    }

    @Test
    public void homeShowsTheServersCards() throws Exception {
        HomeFragment home = logIn(app);
        RecyclerView list = home.requireView().findViewById(R.id.recyclerView);
        app.idleUntil(() -> app.texts().contains("Check your tyres and wipers before the first snow."));
        app.screenshot("home");
        // The greeting from the user profile, the live-content and billing cards from the resource summary.
        java.util.List<String> texts = app.texts();
        assertTrue(texts.toString(), texts.stream().anyMatch(t -> t.contains("Alex")));
        assertTrue(texts.toString(), texts.containsAll(java.util.Arrays.asList("Winter driving tips", "Payment due Jan 5")));
        assertTrue(list.getAdapter().getItemCount() > 3);
    }

    /** Taps the visible text (trimmed: card buttons end in spaces) as a finger does. */
    static void tapTrimmed(StartedApp app, String text) throws InterruptedException {
        android.view.View view = find(app.activity.getWindow().getDecorView(), text);
        assertTrue("no visible '" + text + "' in " + app.texts(), view != null);
        app.tap(view);
    }

    static android.view.View find(android.view.View view, String text) {
        if (view.getVisibility() != android.view.View.VISIBLE) return null;
        if (view instanceof android.widget.TextView && text.equals(((android.widget.TextView) view).getText().toString().trim())) return view;
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                android.view.View found = find(((android.view.ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void pullToRefreshReloadsThePoliciesAndCardsFromTheServer() throws Exception {
        logIn(app);
        assertTrue(app.idleUntil(() -> app.texts().contains("Get ID cards")));
        // On the server the account's ID cards are gone: the header's button becomes "View documents".
        JsonArray policies = app.backend.data().policies();
        for (JsonElement policy : policies) policy.getAsJsonObject().add("idCards", new JsonArray());
        app.backend.data().setPolicies(policies);

        // The user's pull on the list.
        SwipeRefreshLayout layout = app.activity.findViewById(R.id.swipeRefreshLayout);
        app.pull(layout);
        assertTrue(app.texts().toString(), app.idleUntil(() -> app.texts().contains("View documents")));
        assertFalse(app.texts().contains("Get ID cards"));

        // A card retitled on the server shows after the next pull.
        JsonObject summary = app.backend.data().resourceSummary();
        summary.getAsJsonArray("liveContentSummary").get(0).getAsJsonObject().addProperty("headerTitle", "Spring driving tips");
        app.backend.data().setResourceSummary(summary);
        app.pull(layout);
        assertTrue(app.texts().toString(), app.idleUntil(() -> app.texts().contains("Spring driving tips")));
    }

    @Test
    public void aCardsTargetedUrlOpensInTheBrowser() throws Exception {
        logIn(app);
        assertTrue(app.idleUntil(() -> find(app.activity.getWindow().getDecorView(), "Learn more") != null));
        tapTrimmed(app, "Learn more");
        app.idle(300);
        // The live-content card's link targets the outside browser (URLTarget.EXTERNAL).
        Intent intent = shadowOf(app.activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://www.insurer.example/winter-driving", intent.getDataString());
    }

    @Test
    public void theTelematicsFailureDialogShowsOnce() throws Exception {
        HomeFragment home = logIn(app);
        // What the telematics SDK's failed sign-in does (CMTRepositoryImpl.authenticateWithCmt).
        home.getViewModel().getRtUserStateRepo().setState(RtUserState.CMT_FAIL);
        app.tap(app.activity.findViewById(R.id.claimsFragmentDashboard));
        assertTrue(app.idleUntil(() -> app.destination() == R.id.claimsFragmentDashboard));
        app.tap(app.activity.findViewById(R.id.homeFragment));
        assertTrue(app.idleUntil(() -> app.destination() == R.id.homeFragment));
        assertTrue(app.idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("We couldn't set up the driving program on this phone. You can still use the rest of the app.", ((android.widget.TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        app.tap(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
        app.idle(300);
        assertEquals(RtUserState.UNAUTHORIZED, home.getViewModel().getRtUserStateRepo().getState());

        // Shown once: home again shows no dialog.
        app.tap(app.activity.findViewById(R.id.claimsFragmentDashboard));
        assertTrue(app.idleUntil(() -> app.destination() == R.id.claimsFragmentDashboard));
        app.tap(app.activity.findViewById(R.id.homeFragment));
        assertTrue(app.idleUntil(() -> app.destination() == R.id.homeFragment));
        app.idle(500);
        assertTrue(ShadowDialog.getLatestDialog() == dialog && !dialog.isShowing());
    }
}
