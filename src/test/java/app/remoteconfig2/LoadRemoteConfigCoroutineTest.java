package app.remoteconfig2;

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
import static org.junit.Assert.assertTrue;

/**
 * How the loaded config's minimumVersion is compared with the app's 7.11.0 (part by part, as numbers,
 * a missing part counting 0, the first differing part deciding): each version comes from the server
 * on a reload (the landing's "Try again" with the continue flow off), and only a newer one leads to
 * the force-upgrade screen.
 */
@RunWith(RobolectricTestRunner.class)
public class LoadRemoteConfigCoroutineTest {
    private StartedApp app;
    private JsonObject config;

    @After
    public void stop() {
        if (app != null) app.stop();
    }

    @Test
    public void onlyANewerMinimumVersionForcesTheUpgrade() throws Exception {
        BackendData data = BackendData.load();
        config = data.config();
        JsonObject landing = config.getAsJsonObject("landingContent");
        landing.addProperty("continueFlowEnabled", false);
        landing.addProperty("overriddenCtaText", "Try again");
        data.setConfig(config);
        app = StartedApp.startAt(R.id.registrationFragmentLogin, data);

        // 7.2 < 7.11 as numbers (not as text); 7.11 is 7.11.0; 6.12.0 is decided by its first part.
        for (String older : new String[] {"7.2.0", "7.11", "6.12.0"}) {
            assertEquals(older, R.id.registrationFragmentLogin, reloadWithMinimumVersion(older));
        }
        assertEquals(R.id.forceUpgradeFragment, reloadWithMinimumVersion("7.11.0.1"));
    }

    /** Puts the version in the server's config, taps "Try again" and returns where the reload leads. */
    private int reloadWithMinimumVersion(String version) throws Exception {
        config.getAsJsonObject("minimumSupportedVersion").addProperty("minimumVersion", version);
        app.backend.data().setConfig(config);
        assertTrue(app.idleUntil(() -> UserSteps.find(app.activity.getWindow().getDecorView(), "Try again") != null));
        int[] after = {0};
        boolean[] reloading = {false};
        app.nav.addOnDestinationChangedListener((c, d, a) -> {
            if (d.getId() == R.id.remoteConfigLoadingFragmentRemoteConfig) reloading[0] = true;
            else if (reloading[0] && after[0] == 0) after[0] = d.getId();
        });
        UserSteps.tap(app, "Try again");
        assertTrue(version, app.idleUntil(() -> after[0] != 0));
        return after[0];
    }
}
