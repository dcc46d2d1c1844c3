package com.calnoto.consumer.presentation.registration;

import android.content.DialogInterface;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import app.auth.state.RtUserState;
import app.auth.state.RtUserStateStore;
import com.calnoto.consumer.presentation.StartedApp;
import com.solvobex.pm.internet.mobile.android.libertymutual.R;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The registration landing the app starts on: the login item built from the remote config's landing
 * content and the quick-access or activation items below it; a locked telematics account gets the
 * locked-account dialog.
 */
@RunWith(RobolectricTestRunner.class)
public class RegistrationFragmentTest {
    private StartedApp app;

    @After
    public void stop() {
        if (app != null) app.stop();
    }

    @Test
    public void landingShowsTheLoginItemFromTheRemoteConfig() throws Exception {
        app = StartedApp.start();
        List<String> texts = app.texts();
        System.out.println("registration texts: " + texts);
        assertEquals(R.id.registrationFragmentLogin, app.destination());
        assertTrue(texts.contains("Your policies in your pocket"));
        assertTrue(texts.contains("View ID cards, pay bills and manage your policies."));
        assertTrue(texts.contains("Continue to my account"));
    }

    @Test
    public void lockedAccountShowsTheLockedAccountDialog() throws Exception {
        ((RtUserStateStore) KoinJavaComponent.get(RtUserStateStore.class)).setState(RtUserState.ACCOUNT_LOCKED);
        app = StartedApp.start();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog != null && dialog.isShowing());
        assertEquals("Your driving program account is locked. Request a new activation code to activate the program again.", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        app.tap(dialog.getButton(DialogInterface.BUTTON_NEGATIVE));
        app.idle(100);
        assertTrue(!dialog.isShowing());
        assertEquals(R.id.registrationFragmentLogin, app.destination());
    }
}
