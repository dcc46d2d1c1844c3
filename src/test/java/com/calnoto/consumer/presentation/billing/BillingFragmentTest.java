package com.calnoto.consumer.presentation.billing;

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

/**
 * The billing tab: the billing cards from the server's resource summary, then the payment settings
 * and transaction history links, each in the app's web view.
 */
@RunWith(RobolectricTestRunner.class)
public class BillingFragmentTest {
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

    private String openedUrl() throws Exception {
        assertTrue(app.idleUntil(() -> app.destination() == R.id.webViewContainerFragment));
        return app.nav.getCurrentBackStackEntry().getArguments().getString("url");
    }

    @Test
    public void billingCardsFromTheServerAndTheirLinks() throws Exception {
        app.tap(app.activity.findViewById(R.id.billingFragmentDashboard));
        assertTrue(app.idleUntil(() -> app.destination() == R.id.billingFragmentDashboard));
        assertTrue(app.texts().toString(), app.idleUntil(() -> app.texts().contains("Transaction history")));
        // The server's billing overview card, then the payment reminder and the history card.
        assertTrue(app.texts().toString(), app.texts().containsAll(java.util.Arrays.asList(
                "Billing overview", "Never miss a payment", "View your billing history")));

        UserSteps.tap(app, "Set up AutoPay");
        assertEquals("https://www.insurer.example/billing/settings", openedUrl());
        app.back();
        assertTrue(app.idleUntil(() -> app.destination() == R.id.billingFragmentDashboard));
        assertTrue(app.idleUntil(() -> app.texts().contains("Transaction history")));
        // The history card's button (its label is the card's title).
        UserSteps.tap(app, "View your billing history");
        assertEquals("https://www.insurer.example/billing/history", openedUrl());
    }
}
