package com.calnoto.consumer.presentation.home;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import com.calnoto.consumer.presentation.StartedApp;
import com.solvobex.pm.internet.mobile.android.libertymutual.R;
import android.app.Dialog;
import androidx.appcompat.app.AlertDialog;
import com.calnoto.consumer.presentation.login.LoginFragmentTest;
import org.robolectric.shadows.ShadowDialog;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The home screen after login: the card list the server's resource summary and policies make.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeFragmentTest {
    private StartedApp app;

    @Before
    public void start() throws Exception {
        app = StartedApp.start();
    }

    @After
    public void stop() {
        if (app != null) app.stop();
        org.koin.core.context.GlobalContext.INSTANCE.stopKoin();
        androidx.work.impl.WorkManagerImpl.setDelegate(null);
    }

    /** The screen the nav host shows. */
    public static Fragment screen(StartedApp app) {
        Fragment host = ((FragmentActivity) app.activity).getSupportFragmentManager().findFragmentById(R.id.navigationHostFragment);
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /**
     * From the registration landing to home as a policyholder outside the driving program goes (the
     * stand-in's jordan.lee): "Continue to my account", the credentials, login; the biometric opt-in,
     * when the device offers it, is declined.
     */
    public static HomeFragment logIn(StartedApp app) throws Exception {
        LoginFragmentTest.logInFromLanding(app, "jordan.lee@example.com", "AOS-281-000555-05");
        app.idle(500);
        Dialog optIn = ShadowDialog.getLatestDialog();
        if (optIn instanceof AlertDialog && optIn.isShowing()) ((AlertDialog) optIn).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // Home asks for AppsFlyer's deferred deep link, which can't be had offline: the app shows that
        // as the deep-link error screen, which the user leaves with back (as StartedApp does).
        for (int i = 0; i < 300 && (i < 30 || app.destination() != R.id.homeFragment); i++) {
            if (app.destination() == R.id.deepLinkErrorFragment) app.back();
            app.idle(100);
        }
        assertEquals(R.id.homeFragment, app.destination());
        return (HomeFragment) screen(app);
    }

    @Test
    public void homeShowsTheServersCards() throws Exception {
        HomeFragment home = logIn(app);
        RecyclerView list = home.requireView().findViewById(R.id.recyclerView);
        app.idleUntil(() -> app.texts().contains("Check your tyres and wipers before the first snow."));
        app.screenshot("home");
        // The greeting from the user profile, the live-content and billing cards from the resource summary.
        java.util.List<String> texts = app.texts();
        assertTrue(texts.toString(), texts.stream().anyMatch(t -> t.contains("Alex")));
        assertTrue(texts.toString(), texts.containsAll(java.util.Arrays.asList("Winter driving tips", "Payment due Jan 5")));
        assertTrue(list.getAdapter().getItemCount() > 3);
    }
}
