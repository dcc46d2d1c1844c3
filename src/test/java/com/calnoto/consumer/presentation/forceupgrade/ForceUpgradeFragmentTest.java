package com.calnoto.consumer.presentation.forceupgrade;

import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import backend.BackendData;
import com.calnoto.consumer.presentation.StartedApp;
import com.calnoto.consumer.presentation.settings.UserSteps;
import com.google.gson.JsonObject;
import com.solvobex.pm.internet.mobile.android.libertymutual.R;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The server's remote config asks for a newer app than 7.11.0: the start ends on the force-upgrade
 * screen with the config's title and message, and its button (its word "Update" on it) opens this app's Play Store listing.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ForceUpgradeFragmentTest {
    private StartedApp app;

    @After
    public void stop() {
        if (app != null) app.stop();
    }

    @Test
    public void minimumVersionAboveTheAppsShowsTheForceUpgradeScreen() throws Exception {
        BackendData data = BackendData.load();
        JsonObject config = data.config();
        // 7.11.1 is above 7.11.0 in its last part only.
        config.getAsJsonObject("minimumSupportedVersion").addProperty("minimumVersion", "7.11.1");
        data.setConfig(config);

        app = StartedApp.startAt(R.id.forceUpgradeFragment, data);
        assertEquals(R.id.forceUpgradeFragment, app.destination());
        assertTrue(app.texts().toString(), app.idleUntil(() -> app.texts().contains("Update required")
                && app.texts().contains("This version of the app is no longer supported. Please update to continue.")));

        app.screenshot("force-upgrade");
        // the store button shows its word; a finger on the word taps the button under it
        View word = UserSteps.find(app.activity.getWindow().getDecorView(), "Update"), button = app.activity.findViewById(R.id.upgradeButton);
        Rect shownWord = new Rect(), shownButton = new Rect();
        assertTrue(app.texts().toString(), word != null && word.getGlobalVisibleRect(shownWord) && button.getGlobalVisibleRect(shownButton) && shownButton.contains(shownWord));
        app.tap(word);
        app.idle(100);
        Intent store = shadowOf(app.activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("com.android.vending", store.getPackage());
        assertEquals("https://play.google.com/store/apps/details?id=com.solvobex.pm.internet.mobile.android.libertymutual", store.getDataString());
    }
}
