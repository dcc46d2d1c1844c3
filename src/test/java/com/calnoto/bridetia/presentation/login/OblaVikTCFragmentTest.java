package com.calnoto.bridetia.presentation.login;

import android.app.Dialog;
import android.content.Intent;
import android.content.DialogInterface;
import android.view.View;
import android.widget.CheckBox;
import androidx.appcompat.app.AlertDialog;
import com.calnoto.consumer.presentation.StartedApp;
import com.solvobex.pm.internet.mobile.android.libertymutual.R;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import telematics.TelematicsServer;

import static com.calnoto.bridetia.presentation.login.RTActivationFragmentTest.texts;
import static com.calnoto.consumer.presentation.activity.MainActivityProgramRoutingTest.logInToProgramTerms;
import static com.calnoto.consumer.presentation.activity.MainActivityProgramRoutingTest.termsStatus;
import static com.calnoto.consumer.presentation.activity.MainActivityProgramRoutingTest.where;
import static com.calnoto.consumer.presentation.activity.MainActivityProgramRoutingTest.withTelematicsServer;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The program's terms: Accept stays off (a tap does nothing, the server's terms stay pending) until
 * the agree box is ticked; unticked, the box still shows and Accept is off again. Refused: the
 * program user accepts them while the server refuses every request (HTTP 503). The terms screen shows its error dialog; "call support"
 * opens the dialer on the support line and leaves the user on the terms; the other button goes on to
 * the app's own dashboard without the program.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OblaVikTCFragmentTest {
    private StartedApp app;
    private TelematicsServer telematics;

    @Before
    public void start() throws Exception {
        app = StartedApp.start();
        telematics = withTelematicsServer();
    }

    @After
    public void stop() {
        app.stop();
        telematics.stop();
    }

    @Test
    public void acceptNeedsTheBoxTickedAndARefusalShowsTheErrorDialog() throws Exception {
        logInToProgramTerms(app);
        CheckBox box = app.activity.findViewById(R.id.agreeCheckBox);
        View accept = app.activity.findViewById(R.id.confirmButton);
        assertFalse(box.isChecked());
        assertFalse(accept.isEnabled());
        app.screenshot("program-terms");
        app.tap(accept);
        app.idle(500);
        assertEquals(where(app), R.id.oblaVikTCFragment, app.destination());
        assertEquals("PENDING", termsStatus(app));
        app.tap(box);
        assertTrue(accept.isEnabled());
        app.tap(box);
        assertTrue(box.isShown());
        assertFalse(box.isChecked());
        assertFalse(accept.isEnabled());
        app.tap(box);
        app.idle(1000);
        assertTrue(box.isChecked() && accept.isEnabled());
        app.screenshot("program-terms-ticked");

        app.backend.httpFailure = 503;
        AlertDialog dialog = acceptTerms();
        assertTrue(texts(dialog.getWindow().getDecorView()).toString(),
                texts(dialog.getWindow().getDecorView()).contains(app.activity.getString(R.string.rt_activation_cmt_error_message)));
        app.tap(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        app.idle(300);
        Intent dial = shadowOf(app.activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel://1-800-555-0100", dial.getDataString());
        assertEquals(where(app), R.id.oblaVikTCFragment, app.destination());

        dialog = acceptTerms();
        app.backend.httpFailure = 0;
        app.tap(dialog.getButton(DialogInterface.BUTTON_NEGATIVE));
        assertTrue(where(app), app.idleUntil(() -> app.destination() == R.id.homeFragment));
    }

    /** Taps the terms' confirm button and returns the error dialog it leads to. */
    private AlertDialog acceptTerms() throws Exception {
        Dialog before = ShadowDialog.getLatestDialog();
        app.tap(app.activity.findViewById(R.id.confirmButton));
        assertTrue(where(app), app.idleUntil(() -> ShadowDialog.getLatestDialog() != before
                && ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        java.util.List<String> shown = texts(dialog.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains(app.activity.getString(R.string.rt_tc_error_title)));
        assertEquals(app.activity.getString(R.string.rt_tc_error_positive_text), dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        assertEquals(app.activity.getString(R.string.rt_tc_error_dismiss), dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        return dialog;
    }
}
