package com.calnoto.consumer.presentation.remoteconfigloading;

import backend.BackendData;
import com.calnoto.consumer.presentation.StartedApp;
import com.calnoto.consumer.presentation.settings.UserSteps;
import com.google.gson.JsonObject;
import com.solvobex.pm.internet.mobile.android.libertymutual.R;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The remote config reload: the server's landing content turns the continue flow off, so the landing
 * offers "Try again"; the server's config changes meanwhile, the tap makes the app reload it
 * (MainActivity: Dismissed -> reloadRemoteConfigAction), and the screens read the new config: the
 * landing's heading and button, the login screen's forgot-username link.
 */
@RunWith(RobolectricTestRunner.class)
public class RemoteConfigLoadingFragmentTest {
    private static final String NEW_FORGOT_USERNAME = "https://www.insurer.example/recover-username";
    private StartedApp app;

    @After
    public void stop() {
        if (app != null) app.stop();
    }

    @Test
    public void tryAgainReloadsTheChangedConfigAndTheScreensReadIt() throws Exception {
        BackendData data = BackendData.load();
        JsonObject shipped = data.config();
        JsonObject maintenance = shipped.deepCopy();
        JsonObject landing = maintenance.getAsJsonObject("landingContent");
        landing.addProperty("heading", "We are updating our systems");
        landing.addProperty("continueFlowEnabled", false);
        landing.addProperty("overriddenCtaText", "Try again");
        data.setConfig(maintenance);

        app = StartedApp.startAt(R.id.registrationFragmentLogin, data);
        assertTrue(app.texts().toString(), app.texts().contains("We are updating our systems"));
        assertFalse(app.texts().contains("Continue to my account"));

        shipped.getAsJsonObject("targetedAppUrls").getAsJsonObject("forgotUsernameURL").addProperty("pattern", NEW_FORGOT_USERNAME);
        app.backend.data().setConfig(shipped);
        boolean[] reloaded = {false};
        app.nav.addOnDestinationChangedListener((c, d, a) -> reloaded[0] |= d.getId() == R.id.remoteConfigLoadingFragmentRemoteConfig);
        UserSteps.tap(app, "Try again");
        assertTrue(app.idleUntil(() -> reloaded[0] && app.destination() == R.id.registrationFragmentLogin
                && app.texts().contains("Your policies in your pocket") && app.texts().contains("Continue to my account")));

        UserSteps.tap(app, "Continue to my account");
        assertTrue(app.idleUntil(() -> app.destination() == R.id.loginFragmentLogin && app.activity.findViewById(R.id.primaryButton) != null));
        app.tap(app.activity.findViewById(R.id.primaryButton));
        assertTrue(app.idleUntil(() -> app.destination() == R.id.webViewContainerFragment));
        assertEquals(NEW_FORGOT_USERNAME, app.nav.getCurrentBackStackEntry().getArguments().getString("url"));
    }

    /** A config without a section the app needs (here the chat settings) is a server error: the start shows the error screen. */
    @Test
    public void configWithoutTheChatSectionShowsTheErrorScreen() throws Exception {
        BackendData data = BackendData.load();
        JsonObject config = data.config();
        config.remove("gliaConfig");
        data.setConfig(config);

        app = StartedApp.startAt(R.id.garreVelFragment, data);
        assertEquals(R.id.garreVelFragment, app.destination());
    }
}
