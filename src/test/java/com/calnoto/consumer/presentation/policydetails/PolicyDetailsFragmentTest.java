package com.calnoto.consumer.presentation.policydetails;

import com.calnoto.consumer.presentation.StartedApp;
import com.calnoto.consumer.presentation.home.HomeFragmentTest;
import com.calnoto.consumer.presentation.policylist.PolicyListFragmentTest;
import com.calnoto.consumer.presentation.settings.UserSteps;
import com.solvobex.pm.internet.mobile.android.libertymutual.R;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * A policy's details, opened from the policy list: the table of the server's policy data, and its
 * buttons (the policy's documents, its coverage details) opening in the app's web view.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PolicyDetailsFragmentTest {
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
    public void aPolicyTapShowsItsTableAndOpensItsDocuments() throws Exception {
        PolicyListFragmentTest.openPolicyTab(app);
        // The first row's "view policy" button.
        UserSteps.tap(app, "View policy");
        assertTrue(app.idleUntil(() -> app.destination() == R.id.policyDetailsFragment));
        assertTrue(app.texts().toString(), app.idleUntil(() -> app.texts().contains("$1,284.00")));
        assertTrue(app.texts().toString(), app.texts().containsAll(java.util.Arrays.asList("Auto policy: 2021 Honda Civic", "Alex Rivera" + System.lineSeparator() + "Sam Rivera")));

        app.screenshot("policy-details");

        // Each button opens what its word says.
        UserSteps.tap(app, "Documents");
        assertTrue(app.idleUntil(() -> app.destination() == R.id.webViewContainerFragment));
        assertEquals("https://www.insurer.example/documents/AOS-281-736419-70",
                app.nav.getCurrentBackStackEntry().getArguments().getString("url"));
        app.back();
        assertTrue(app.idleUntil(() -> app.destination() == R.id.policyDetailsFragment && app.texts().contains("Coverage details")));
        UserSteps.tap(app, "Coverage details");
        assertTrue(app.idleUntil(() -> app.destination() == R.id.webViewContainerFragment));
        assertEquals("https://www.insurer.example/coverage/AOS-281-736419-70",
                app.nav.getCurrentBackStackEntry().getArguments().getString("url"));
    }
}
