package com.calnoto.bridetia.presentation.login;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import com.calnoto.consumer.presentation.StartedApp;
import com.solvobex.pm.internet.mobile.android.libertymutual.R;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertTrue;

/**
 * The program's activation by code, from the registration landing's activation card (a user with
 * no session and no program state): a wrong code shows the server's refusal in the app's error
 * dialog, the code the stand-in issued opens the e-mail step, and the e-mail opens the terms.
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

    /** Taps the view with this id on the screen shown. */
    static void tap(StartedApp app, int id) throws Exception {
        View view = app.activity.findViewById(id);
        assertTrue("no view " + app.activity.getResources().getResourceEntryName(id), view != null && view.isShown());
        view.performClick();
        app.idle(300);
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
        ((View) logo.getParent()).findViewById(R.id.actionButton).performClick();
        assertTrue(at(app, R.id.rtActivationFragment));
    }

    @Test
    public void codeActivatesAndLeadsToEmailAndTerms() throws Exception {
        // a phone the program records with (without the sensors the code leads to the incompatible-device roadblock)
        com.calnoto.consumer.presentation.activity.MainActivityProgramRoutingTest.withDrivingSensors();
        openActivation(app);
        type(app, R.id.input, "000000");
        tap(app, R.id.submitButton);
        assertTrue("error dialog", app.idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()));
        Dialog dialog = ShadowDialog.getLatestDialog();
        System.out.println("wrong code dialog: " + StartedApp.class.getName() + " " + texts(dialog.getWindow().getDecorView()));
        assertTrue(texts(dialog.getWindow().getDecorView()).contains(app.activity.getString(R.string.rt_activation_error_alert_title)));
        dialog.dismiss();
        app.idle(100);

        type(app, R.id.input, "482913");
        tap(app, R.id.submitButton);
        assertTrue(where(app), at(app, R.id.rtActivationEmailFragment));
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
        View link = findBindingTitle(app);
        link.performClick();
        assertTrue(where(app), at(app, R.id.rtActivationRecoverFragment));
        type(app, R.id.emailEditText, "nobody@example.com");
        tap(app, R.id.submitButton);
        assertTrue(where(app), app.idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()));
        Dialog refused = ShadowDialog.getLatestDialog();
        assertTrue(texts(refused.getWindow().getDecorView()).toString(),
                texts(refused.getWindow().getDecorView()).contains(app.activity.getString(R.string.rt_recover_error_dismiss)));
        refused.dismiss();
        app.idle(100);

        type(app, R.id.emailEditText, "alex.rivera@example.com");
        tap(app, R.id.submitButton);
        assertTrue(where(app), app.idleUntil(() -> ShadowDialog.getLatestDialog() != refused && ShadowDialog.getLatestDialog().isShowing()));
        java.util.List<String> sent = texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        assertTrue(sent.toString(), sent.contains(app.activity.getString(R.string.rt_recover_alert_ok_title)));
    }

    /** The activation form's title line, the "need a new code" link. */
    static View findBindingTitle(StartedApp app) {
        androidx.fragment.app.Fragment host = ((androidx.fragment.app.FragmentActivity) app.activity).getSupportFragmentManager()
                .findFragmentById(R.id.navigationHostFragment);
        View root = host.getChildFragmentManager().getPrimaryNavigationFragment().requireView();
        return ((app.binding.TextFieldBinding) androidx.databinding.DataBindingUtil.getBinding(root)).title;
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
