package com.calnoto.consumer.presentation.activity;

import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import app.auth.state.RtUserState;
import app.auth.state.RtUserStateStore;
import app.login.LoginRepo;
import com.calnoto.consumer.presentation.StartedApp;
import com.calnoto.consumer.presentation.login.LoginFragmentTest;
import com.solvobex.pm.internet.mobile.android.libertymutual.R;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The idle timeout: the user logs in and is on home; when the telematics program locks the account
 * (GraphQlRepoImpl sets ACCOUNT_LOCKED on a forbidden answer), MainViewModel sends Idle, MainActivity
 * returns to the registration landing, the landing times the session out (forceTimeoutUser) and
 * shows the locked-account dialog.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTimeoutTest {
    private StartedApp app;

    @After
    public void stop() {
        if (app != null) app.stop();
    }

    @Test
    public void idleReturnsToTheRegistrationLandingAndEndsTheSession() throws Exception {
        app = StartedApp.start();
        LoginFragmentTest.withoutBiometrics();
        LoginFragmentTest.logInFromLanding(app, "jordan.lee@example.com", "AOS-281-000555-05");
        assertTrue(LoginFragmentTest.reaches(app, R.id.homeFragment));
        LoginRepo login = (LoginRepo) KoinJavaComponent.get(LoginRepo.class);
        assertTrue(login.isLoggedIn());

        boolean[] backOnLanding = {false};
        app.nav.addOnDestinationChangedListener((c, destination, args) -> backOnLanding[0] |= destination.getId() == R.id.registrationFragmentLogin);
        ((RtUserStateStore) KoinJavaComponent.get(RtUserStateStore.class)).setState(RtUserState.ACCOUNT_LOCKED);
        assertTrue(app.idleUntil(() -> backOnLanding[0]));
        assertTrue(app.idleUntil(() -> !login.isLoggedIn()));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Your driving program account is locked. Request a new activation code to activate the program again.", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
    }
}
