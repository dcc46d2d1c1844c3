package com.calnoto.bridetia.presentation.login;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import com.calnoto.consumer.presentation.StartedApp;
import com.calnoto.consumer.presentation.settings.UserSteps;
import com.google.android.material.textfield.TextInputLayout;
import com.solvobex.pm.internet.mobile.android.libertymutual.R;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The program's activation by code, from the registration landing's activation card (a user with
 * no session and no program state): each step shows its title and its field what goes in it; a
 * wrong code shows the server's refusal in the app's error dialog, the code the stand-in issued
 * opens the e-mail step, and the e-mail opens the terms.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RTActivationFragmentTest {
    private StartedApp app;

    @Before
    public void start() throws Exception {
        app = StartedApp.start();
    }

    @After
    public void stop() {
        app.stop();
    }

    /** Taps the view with this id on the screen shown, as a finger does. */
    static void tap(StartedApp app, int id) throws Exception {
        View view = app.activity.findViewById(id);
        assertTrue("no view " + app.activity.getResources().getResourceEntryName(id), view != null && view.isShown());
        app.tap(view);
        app.idle(200);
    }

    /** Taps the dialog's button showing this text, as a finger does. */
    static void tapInDialog(StartedApp app, Dialog dialog, String text) throws Exception {
        View button = UserSteps.find(dialog.getWindow().getDecorView(), text);
        assertTrue(texts(dialog.getWindow().getDecorView()).toString(), button != null);
        app.tap(button);
    }

    /** The screen shows this title and its field (with this id, inside its input layout) says what goes in it. */
    static void showsTitleAndHint(StartedApp app, int title, int field, int hint) {
        assertTrue(where(app), app.texts().contains(app.activity.getString(title)));
        TextInputLayout layout = (TextInputLayout) app.activity.findViewById(field).getParent().getParent();
        assertEquals(app.activity.getString(hint), String.valueOf(layout.getHint()));
    }

    static void type(StartedApp app, int id, String text) throws Exception {
        ((EditText) app.activity.findViewById(id)).setText(text);
        app.idle(100);
    }

    /** Waits until the app shows this destination and its view is up. */
    static boolean at(StartedApp app, int destination) throws Exception {
        boolean reached = app.idleUntil(() -> app.destination() == destination);
        app.idle(500);
        return reached;
    }

    /** Where the app stands: screen, program user state, texts shown (for failure messages). */
    static String where(StartedApp app) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return app.activity.getResources().getResourceEntryName(app.destination()) + " "
                + ((app.auth.state.RtUserStateStore) org.koin.java.KoinJavaComponent.get(app.auth.state.RtUserStateStore.class)).getState()
                + " " + app.texts() + (dialog != null && dialog.isShowing() ? " dialog " + texts(dialog.getWindow().getDecorView()) : "");
    }

    /** From the landing to the activation code screen: the activation card's button. */
    public static void openActivation(StartedApp app) throws Exception {
        View logo = app.activity.findViewById(R.id.brideTiaLogoImageView);
        assertTrue("activation card on the landing: " + app.texts(), logo != null);
        app.tap(((View) logo.getParent()).findViewById(R.id.actionButton));
        assertTrue(at(app, R.id.rtActivationFragment));
    }

    @Test
    public void codeActivatesAndLeadsToEmailAndTerms() throws Exception {
        // a phone the program records with (without the sensors the code leads to the incompatible-device roadblock)
        com.calnoto.consumer.presentation.activity.MainActivityProgramRoutingTest.withDrivingSensors();
        openActivation(app);
        showsTitleAndHint(app, R.string.rt_activation_code_title, R.id.input, R.string.rt_activation_code_hint);
        app.screenshot("program-activation");
        type(app, R.id.input, "000000");
        tap(app, R.id.submitButton);
        assertTrue("error dialog", app.idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()));
        Dialog dialog = ShadowDialog.getLatestDialog();
        System.out.println("wrong code dialog: " + StartedApp.class.getName() + " " + texts(dialog.getWindow().getDecorView()));
        assertTrue(texts(dialog.getWindow().getDecorView()).contains(app.activity.getString(R.string.rt_activation_error_alert_title)));
        tapInDialog(app, dialog, app.activity.getString(R.string.rt_activation_error_alert_option_dismiss));
        assertFalse(dialog.isShowing());

        type(app, R.id.input, "482913");
        tap(app, R.id.submitButton);
        assertTrue(where(app), at(app, R.id.rtActivationEmailFragment));
        showsTitleAndHint(app, R.string.rt_activation_email_title, R.id.inputField, R.string.rt_activation_email_hint);
        app.screenshot("program-activation-email");
        type(app, R.id.inputField, "alex.rivera@example.com");
        tap(app, R.id.submitButton);
        assertTrue(where(app), at(app, R.id.oblaVikTCFragment));
        app.screenshot("program-terms");
    }

    /**
     * Code recovery: the activation screen's "need a new code" link opens the recovery form; the
     * member's e-mail has the program send the code again (the confirmation dialog), an address
     * the program does not know shows the recovery error.
     */
    @Test
    public void lostCodeIsSentAgainToTheMembersEmail() throws Exception {
        openActivation(app);
        UserSteps.tap(app, app.activity.getString(R.string.rt_activation_need_new_code));
        assertTrue(where(app), at(app, R.id.rtActivationRecoverFragment));
        app.screenshot("program-activation-recover");
        type(app, R.id.emailEditText, "nobody@example.com");
        tap(app, R.id.submitButton);
        assertTrue(where(app), app.idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()));
        Dialog refused = ShadowDialog.getLatestDialog();
        assertTrue(texts(refused.getWindow().getDecorView()).toString(),
                texts(refused.getWindow().getDecorView()).contains(app.activity.getString(R.string.rt_recover_error_dismiss)));
        tapInDialog(app, refused, app.activity.getString(R.string.rt_recover_error_dismiss));
        assertFalse(refused.isShowing());

        type(app, R.id.emailEditText, "alex.rivera@example.com");
        tap(app, R.id.submitButton);
        assertTrue(where(app), app.idleUntil(() -> ShadowDialog.getLatestDialog() != refused && ShadowDialog.getLatestDialog().isShowing()));
        java.util.List<String> sent = texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        assertTrue(sent.toString(), sent.contains(app.activity.getString(R.string.rt_recover_alert_ok_title)));
    }

    /** The texts a view tree shows (visible, not empty). */
    public static java.util.List<String> texts(View root) {
        java.util.List<String> out = new java.util.ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View view, java.util.List<String> out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof android.widget.TextView && ((android.widget.TextView) view).getText().length() > 0) {
            out.add(((android.widget.TextView) view).getText().toString());
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), out);
        }
    }
}
