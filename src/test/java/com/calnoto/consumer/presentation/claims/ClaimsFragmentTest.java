package com.calnoto.consumer.presentation.claims;

import com.calnoto.consumer.presentation.StartedApp;
import com.calnoto.consumer.presentation.home.HomeFragmentTest;
import com.calnoto.consumer.presentation.settings.UserSteps;
import com.solvobex.pm.internet.mobile.android.libertymutual.R;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The claims tab: its three cards, and the open-claim card opening the remote config's manage-my-claim link in the app's web view. */
@RunWith(RobolectricTestRunner.class)
public class ClaimsFragmentTest {
    private StartedApp app;

    @Before
    public void start() throws Exception {
        app = StartedApp.start();
        HomeFragmentTest.logIn(app);
    }

    @After
    public void stop() {
        if (app != null) app.stop();
    }

    @Test
    public void claimsTabShowsItsCardsAndOpensTheClaimLink() throws Exception {
        app.tap(app.activity.findViewById(R.id.claimsFragmentDashboard));
        assertTrue(app.idleUntil(() -> app.destination() == R.id.claimsFragmentDashboard));
        assertTrue(app.texts().toString(), app.idleUntil(() -> app.texts().containsAll(
                java.util.Arrays.asList("Claims", "File a claim", "Manage my claim", "Should I file?"))));

        UserSteps.tap(app, "Have an open claim");
        assertTrue(app.idleUntil(() -> app.destination() == R.id.webViewContainerFragment));
        assertEquals("https://www.insurer.example/claims", app.nav.getCurrentBackStackEntry().getArguments().getString("url"));
    }
}
