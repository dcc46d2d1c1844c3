package com.calnoto.consumer.presentation.policy;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;
import com.calnoto.consumer.presentation.StartedApp;
import com.calnoto.consumer.presentation.home.HomeFragmentTest;
import com.calnoto.consumer.presentation.settings.UserSteps;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.solvobex.pm.internet.mobile.android.libertymutual.R;
import backend.BackendData;
import com.google.gson.JsonObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The policy overview page (home's Policies card for a user outside the driving program): each button
 * stands under the titles that name it and reads what it opens; with the program's toggle off, the bar's
 * Policy tab after a login opens it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PolicyFragmentTest {
    private StartedApp app;

    @After
    public void stop() {
        if (app != null) app.stop();
    }

    @Test
    public void policyOverviewButtonStandsUnderItsTitlesAndOpensTheOverview() throws Exception {
        // the config's policy list is off: home's Policies card opens the overview page
        app = StartedApp.startAt(R.id.registrationFragmentLogin, toggledOff("policyListEnabled"));
        HomeFragmentTest.logIn(app);
        View screen = app.activity.getWindow().getDecorView();
        assertTrue(app.idleUntil(() -> app.texts().contains("Claim CLM-00917")));
        for (int swipe = 0; swipe < 10 && trimmed(screen, "View policies") == null; swipe++) app.swipeUp(screen);
        app.tap(trimmed(screen, "View policies"));
        assertTrue(app.idleUntil(() -> app.destination() == R.id.policyFragmentDashboard && app.texts().contains("Policy overview")));
        List<String> texts = app.texts();
        assertTrue(texts.toString(), texts.indexOf("Get the info you need") < texts.indexOf("Documents")
                && texts.indexOf("Documents") < texts.indexOf("Manage your policy") && texts.indexOf("Manage your policy") < texts.indexOf("Policy overview"));
        app.screenshot("policy-overview");

        UserSteps.tap(app, "Policy overview");
        assertTrue(app.idleUntil(() -> app.destination() == R.id.webViewContainerFragment && UserSteps.webView(app.activity.getWindow().getDecorView()) != null));
        app.idle(500);
        WebView web = UserSteps.webView(app.activity.getWindow().getDecorView());
        assertEquals("https://www.insurer.example/policies/overview", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void withTheProgramOffTheBarsPolicyTabOpensTheOverview() throws Exception {
        // the config's program toggle is off: after a login the bar holds the account's tabs
        app = StartedApp.startAt(R.id.registrationFragmentLogin, toggledOff("brideTiaEnabled"));
        BottomNavigationView bar = app.activity.findViewById(R.id.mainBottomNavView);
        // the tabs the bar holds as the login opens home (MainActivity rebuilds it before navigating)
        int[] tabsAtHome = {-1};
        app.nav.addOnDestinationChangedListener((nav, to, args) -> { if (to.getId() == R.id.homeFragment && tabsAtHome[0] < 0) tabsAtHome[0] = bar.getMenu().size(); });
        HomeFragmentTest.logIn(app);
        assertEquals(4, tabsAtHome[0]);
        assertTrue(app.idleUntil(() -> bar.getMenu().size() == 4 && bar.getVisibility() == View.VISIBLE));
        app.tap(bar.findViewById(R.id.policyFragmentDashboard));
        assertTrue(app.idleUntil(() -> app.destination() == R.id.policyFragmentDashboard && app.texts().contains("Policy overview")));
        app.screenshot("policy-tab-program-off");
        UserSteps.tap(app, "Documents");
        assertTrue(app.idleUntil(() -> app.destination() == R.id.webViewContainerFragment));
        assertEquals("https://www.insurer.example/documents", app.nav.getCurrentBackStackEntry().getArguments().getString("url"));
    }

    /** The stand-in's data with the config's app toggle off. */
    private static BackendData toggledOff(String toggle) throws java.io.IOException {
        BackendData data = BackendData.load();
        JsonObject config = data.config();
        config.getAsJsonObject("appToggles").addProperty(toggle, false);
        data.setConfig(config);
        return data;
    }

    /** The visible text view whose text, trimmed, is the given one (home's card buttons end in spaces). */
    private static View trimmed(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString().trim())) return view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = trimmed(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }
}
