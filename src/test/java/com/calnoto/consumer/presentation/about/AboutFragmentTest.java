package com.calnoto.consumer.presentation.about;

import android.view.View;
import com.calnoto.consumer.presentation.StartedApp;
import com.google.android.material.button.MaterialButton;
import com.solvobex.pm.internet.mobile.android.libertymutual.R;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** "About this app" on the registration landing opens its menu with the legal pages and the version. */
@RunWith(RobolectricTestRunner.class)
public class AboutFragmentTest {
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
    public void landingAboutButtonOpensAboutThisApp() throws Exception {
        app.idle(2000);
        if (app.destination() == R.id.deepLinkErrorFragment) app.back();
        app.idle(500);
        // The landing's bottom button (AboutThisAppBinding), below the list of landing items.
        View about = null;
        for (View v : app.activity.getWindow().getDecorView().getTouchables()) {
            if (v instanceof MaterialButton && v.getId() == R.id.actionButton) about = v;
        }
        assertNotNull(about);
        app.tap(about);
        assertTrue(app.idleUntil(() -> app.destination() == R.id.aboutFragment && app.texts().contains("About This App")));
        assertTrue(app.texts().toString(), app.texts().containsAll(List.of("Privacy policy", "License agreement", "Terms of use", "Version 7.11.0")));
        app.back();
        assertTrue(app.idleUntil(() -> app.destination() == R.id.registrationFragmentLogin));
    }
}
