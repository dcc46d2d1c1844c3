package com.calnoto.bridetia.presentation.termination;

import android.content.Intent;
import android.widget.EditText;
import app.auth.state.RtUserState;
import app.auth.state.RtUserStateStore;
import backend.BackendData;
import com.calnoto.bridetia.presentation.login.RTActivationFragmentTest;
import com.calnoto.consumer.presentation.StartedApp;
import com.calnoto.consumer.presentation.settings.UserSteps;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.solvobex.pm.internet.mobile.android.libertymutual.R;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import static com.calnoto.consumer.presentation.activity.MainActivityProgramRoutingTest.where;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The program's termination screen: a member whose participation has ended (operator status
 * INACTIVE on the program's server) enters the activation code from the registration landing's
 * activation card; the app stores the TERMINATED state and shows the termination screen with the
 * program's termination card, whose call to action leads on.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RTTerminationFragmentTest {
    private StartedApp app;

    @After
    public void stop() {
        if (app != null) app.stop();
    }

    /** The shipped server data, with alex's program participation ended and a termination card. */
    static BackendData terminated(String action) throws Exception {
        JsonObject root;
        try (Reader in = BackendData.class.getResourceAsStream("/backend/backend-data.json") != null
                ? new InputStreamReader(BackendData.class.getResourceAsStream("/backend/backend-data.json"), StandardCharsets.UTF_8)
                : Files.newBufferedReader(Paths.get(BackendData.DATA_FILE))) {
            root = JsonParser.parseReader(in).getAsJsonObject();
        }
        root.getAsJsonObject("account").getAsJsonArray("programs").get(0).getAsJsonObject()
                .getAsJsonArray("operators").get(0).getAsJsonObject().addProperty("status", "INACTIVE");
        root.getAsJsonObject("displayCards").getAsJsonArray("termination").add(JsonParser.parseString(
                "{\"cardType\":\"INFO\",\"id\":401,\"title\":\"Your program has ended\",\"subtitle\":null,"
                        + "\"body\":\"Thank you for driving with us.\",\"footer\":null,"
                        + "\"callToAction\":{\"title\":\"" + ("LOGIN".equals(action) ? "Log in" : "Call us") + "\",\"action\":\"" + action + "\"}}"));
        return new BackendData(root);
    }

    /** From the landing's activation card, the member's code, to the termination screen. */
    static void activateToTermination(StartedApp app) throws Exception {
        RTActivationFragmentTest.openActivation(app);
        ((EditText) app.activity.findViewById(R.id.input)).setText("482913");
        app.idle(100);
        app.tap(app.activity.findViewById(R.id.submitButton));
        boolean shown = app.idleUntil(() -> app.destination() == R.id.rtTerminationFragment);
        assertTrue(where(app) + dialog(), shown);
        assertEquals(RtUserState.TERMINATED, ((RtUserStateStore) KoinJavaComponent.get(RtUserStateStore.class)).getState());
        assertTrue(where(app), app.idleUntil(() -> app.texts().contains("Your program has ended")));
    }

    static String dialog() {
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        if (dialog == null) return " no dialog";
        return " dialog " + dialog.isShowing() + " " + RTActivationFragmentTest.texts(dialog.getWindow().getDecorView());
    }

    @Test
    public void endedMembersCodeShowsTheTerminationCardAndItsLogin() throws Exception {
        app = StartedApp.startAt(R.id.registrationFragmentLogin, terminated("LOGIN"));
        activateToTermination(app);
        assertTrue(app.texts().toString(), app.texts().contains("Thank you for driving with us."));
        app.screenshot("program-termination");
        UserSteps.tap(app, "Log in");
        assertTrue(where(app), app.idleUntil(() -> app.destination() == R.id.loginFragmentLogin));
    }

    /** A card whose call to action is CALL: the button dials the program's support. */
    @Test
    public void callToActionCallDialsSupport() throws Exception {
        app = StartedApp.startAt(R.id.registrationFragmentLogin, terminated("CALL"));
        activateToTermination(app);
        UserSteps.tap(app, "Call us");
        app.idle(500);
        Intent started = shadowOf(app.activity).getNextStartedActivity();
        assertTrue(String.valueOf(started), started != null && started.getData() != null
                && started.getData().toString().contains("1-800-555-0100"));
    }
}
