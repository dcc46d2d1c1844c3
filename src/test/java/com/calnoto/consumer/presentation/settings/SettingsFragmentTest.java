package com.calnoto.consumer.presentation.settings;

import com.calnoto.consumer.presentation.StartedApp;
import com.calnoto.consumer.presentation.idcardlist.IdCardListFragmentTest;
import com.solvobex.pm.internet.mobile.android.libertymutual.R;
import android.view.View;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.calnoto.consumer.presentation.settings.UserSteps.webView;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The menus a logged-in user reaches from home's menu button: settings, my profile from it, and
 * the settings' FAQs (the server's FAQ page in the modal web view).
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsFragmentTest {
    private StartedApp app;

    @Before
    public void start() throws Exception {
        app = StartedApp.start();
    }

    @After
    public void stop() {
        if (app != null) app.stop();
    }

    @Test
    public void homeMenuOpensSettingsProfileAndFaqs() throws Exception {
        IdCardListFragmentTest.logInToHome(app);
        app.tap(app.activity.findViewById(R.id.menuButton));
        assertTrue(app.idleUntil(() -> app.destination() == R.id.settingsFragment && app.texts().contains("Log out")));
        assertTrue(app.texts().toString(), app.texts().containsAll(List.of("My profile", "Privacy policy", "FAQs", "Version 7.11.0")));

        UserSteps.tap(app, "My profile");
        assertTrue(app.idleUntil(() -> app.destination() == R.id.myProfileFragment && app.texts().contains("Account information")));
        app.back();
        assertTrue(app.idleUntil(() -> app.destination() == R.id.settingsFragment && app.texts().contains("FAQs")));

        // The settings' FAQs are the FAQ page of the server's remote config (targetedAppUrls.faqURL).
        UserSteps.tap(app, "FAQs");
        assertTrue(app.idleUntil(() -> app.destination() == R.id.webViewContainerFragment && webView(app.activity.getWindow().getDecorView()) != null));
        app.idle(500);
        assertEquals("https://www.insurer.example/faq", shadowOf(webView(app.activity.getWindow().getDecorView())).getLastLoadedUrl());
    }

    /** The settings' Log out ends on the landing with the loading spinner hidden again. */
    @Test
    public void logOutEndsOnTheLandingWithoutTheSpinner() throws Exception {
        IdCardListFragmentTest.logInToHome(app);
        app.tap(app.activity.findViewById(R.id.menuButton));
        assertTrue(app.idleUntil(() -> app.destination() == R.id.settingsFragment && app.texts().contains("Log out")));
        UserSteps.tap(app, "Log out");
        assertTrue(app.idleUntil(() -> {
            if (app.destination() == R.id.deepLinkErrorFragment) app.back();
            return app.destination() == R.id.registrationFragmentLogin && app.texts().contains("Continue to my account");
        }));
        app.idle(500);
        assertEquals(View.GONE, app.activity.findViewById(R.id.progressBar).getVisibility());
    }
}
