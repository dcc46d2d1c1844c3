package com.calnoto.consumer.presentation.activity;

import android.view.Menu;
import android.view.View;
import com.calnoto.consumer.presentation.StartedApp;
import com.calnoto.consumer.presentation.home.HomeFragmentTest;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.solvobex.pm.internet.mobile.android.libertymutual.R;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The bottom bar after login: the menu MainViewModel picks for the account, and tab taps that are
 * tracked and open their screens, with the bar shown on each tab.
 */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
public class MainActivityBottomNavTest {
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

    /** Whether the analytics stand-in (Heap, to logcat) got a click on this element. */
    public static boolean tracked(String elementId) {
        return ShadowLog.getLogsForTag("Heap").stream().anyMatch(log -> log.msg.contains("elemId=" + elementId));
    }

    @Test
    public void theAccountsTabsAreTrackedAndOpenTheirScreens() throws Exception {
        BottomNavigationView bar = app.activity.findViewById(R.id.mainBottomNavView);
        // jordan.lee is outside the driving program and the remote config has the policy list on:
        // home, the policy list, claims and billing, no program tab.
        assertTrue(app.idleUntil(() -> bar.getMenu().size() > 0));
        Menu menu = bar.getMenu();
        assertTrue("bar shown", app.idleUntil(() -> bar.getVisibility() == View.VISIBLE));
        assertEquals(4, menu.size());
        assertNotNull(menu.findItem(R.id.policiesNavigation));
        assertNull(menu.findItem(R.id.brideTiaDashboardNavigation));

        app.tap(bar.findViewById(R.id.claimsFragmentDashboard));
        assertTrue(app.idleUntil(() -> app.destination() == R.id.claimsFragmentDashboard));
        assertTrue("bar shown", app.idleUntil(() -> bar.getVisibility() == View.VISIBLE));
        assertTrue(tracked("TAB_CLAIMS"));
        app.screenshot("bottom-nav-claims");
        app.tap(bar.findViewById(R.id.policiesNavigation));
        assertTrue(app.idleUntil(() -> app.destination() == R.id.policyListFragment));
        assertTrue("bar shown", app.idleUntil(() -> bar.getVisibility() == View.VISIBLE));
        assertTrue(tracked("TAB_POLICY"));
        app.tap(bar.findViewById(R.id.billingFragmentDashboard));
        assertTrue(app.idleUntil(() -> app.destination() == R.id.billingFragmentDashboard));
        assertTrue("bar shown", app.idleUntil(() -> bar.getVisibility() == View.VISIBLE));
        assertTrue(tracked("TAB_BILLING"));
        // Switching tabs keeps home under the tab: back returns home.
        app.back();
        assertTrue(app.idleUntil(() -> app.destination() == R.id.homeFragment));
        assertTrue("bar shown", app.idleUntil(() -> bar.getVisibility() == View.VISIBLE));
        assertEquals(R.id.homeFragment, bar.getSelectedItemId());
    }
}
