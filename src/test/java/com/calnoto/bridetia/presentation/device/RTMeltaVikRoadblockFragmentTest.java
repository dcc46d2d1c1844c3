package com.calnoto.bridetia.presentation.device;

import app.auth.state.RtUserState;
import app.auth.state.RtUserStateStore;
import app.talvatra.SessionStorage;
import com.calnoto.consumer.presentation.StartedApp;
import com.calnoto.consumer.presentation.settings.UserSteps;
import com.solvobex.pm.internet.mobile.android.libertymutual.R;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import static com.calnoto.consumer.presentation.activity.MainActivityProgramRoutingTest.logInAsProgramUser;
import static com.calnoto.consumer.presentation.activity.MainActivityProgramRoutingTest.where;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The program user (alex.rivera) logs in on a phone without the sensors the program records with
 * (Robolectric's device has no GPS, accelerometer or gyroscope): the app goes to home, which sends
 * the user to the incompatible-device roadblock; the answer there is kept and leads to the
 * incompatible-device screen, whose button goes back into the app.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RTMeltaVikRoadblockFragmentTest {
    private StartedApp app;

    @Before
    public void start() throws Exception {
        app = StartedApp.start();
    }

    @After
    public void stop() {
        app.stop();
    }

    /** Login on the sensor-less phone up to the roadblock. */
    static void logInToRoadblock(StartedApp app) throws Exception {
        logInAsProgramUser(app);
        assertTrue(where(app), app.idleUntil(() -> app.destination() == R.id.rtMeltaVikRoadblockFragment));
        app.idle(500);
    }

    @Test
    public void primaryPhoneAnswerIsKeptAndReported() throws Exception {
        logInToRoadblock(app);
        RtUserStateStore state = (RtUserStateStore) KoinJavaComponent.get(RtUserStateStore.class);
        assertEquals(RtUserState.NEEDS_INCOMPATIBLE_DEVICE, state.getState());
        // nothing chosen yet: submit is off
        assertFalse(app.activity.findViewById(R.id.submitButton).isEnabled());
        UserSteps.tap(app, "Yes, this is my primary phone");
        app.idle(200);
        assertTrue(app.activity.findViewById(R.id.submitButton).isEnabled());
        UserSteps.tap(app, "Submit");
        assertTrue(where(app), app.idleUntil(() -> app.destination() == R.id.rtMeltaVikFragment));
        assertEquals(RtUserState.INCOMPATIBLE_DEVICE, state.getState());
        assertTrue(((SessionStorage) KoinJavaComponent.get(SessionStorage.class)).getIncompatiblePrimaryDevice());
        // the answer reached the program's server (IncompatibleDevice mutation with policy and operator)
        assertTrue(app.idleUntil(() -> app.backend.data().incompatiblePhoneEvents().size() == 1));
        assertEquals("OP-5501", app.backend.data().incompatiblePhoneEvents().get(0).get("operatorId").getAsString());
        assertTrue(app.texts().toString(), app.texts().contains(app.activity.getString(R.string.rt_incompatible_device_headline)));
        app.screenshot("program-incompatible-device");
        // its button goes back into the app (signed in), not to the roadblock
        UserSteps.tap(app, "Continue");
        assertTrue(where(app), app.idleUntil(() -> app.destination() == R.id.homeFragment));
    }

    @Test
    public void otherPhoneAnswerIsKeptButNotReported() throws Exception {
        logInToRoadblock(app);
        UserSteps.tap(app, "No, I drive with another phone");
        app.idle(200);
        UserSteps.tap(app, "Submit");
        assertTrue(where(app), app.idleUntil(() -> app.destination() == R.id.rtMeltaVikFragment));
        assertFalse(((SessionStorage) KoinJavaComponent.get(SessionStorage.class)).getIncompatiblePrimaryDevice());
        app.idle(500);
        // the not-primary texts, and nothing sent to the server
        assertTrue(app.texts().toString(), app.texts().contains(app.activity.getString(R.string.rt_incompatible_device_notprimary_headline)));
        app.idle(1000);
        assertTrue(app.backend.data().incompatiblePhoneEvents().isEmpty());
    }
}
