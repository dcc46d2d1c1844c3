package com.calnoto.bridetia.presentation.belnoTor;

import android.view.View;
import com.calnoto.consumer.presentation.StartedApp;
import com.solvobex.pm.internet.mobile.android.libertymutual.R;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import telematics.TelematicsServer;

import static com.calnoto.consumer.presentation.activity.MainActivityProgramRoutingTest.throughTermsAndTutorialToDashboard;
import static com.calnoto.consumer.presentation.activity.MainActivityProgramRoutingTest.where;
import static com.calnoto.consumer.presentation.activity.MainActivityProgramRoutingTest.withProgramPermissions;
import static com.calnoto.consumer.presentation.activity.MainActivityProgramRoutingTest.withTelematicsServer;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

/**
 * The invite-drivers roadblock: while days to register remain and another driver on the account
 * (Sam) has not accepted the program's terms, the dashboard opens the invite screen once; its
 * "I'll do this later" goes back to the dashboard. Sam's row offers an invite, which has the server
 * make Sam a new activation code: the row then shows "Invited" and "Continue" goes back.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BelnoTorFragmentTest {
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
    public void pendingDriverOpensTheInviteRoadblockOnce() throws Exception {
        app.backend.data().setTermsStatus("OP-5502", "PENDING");
        withProgramPermissions();
        throughTermsAndTutorialToDashboard(app);
        assertTrue(where(app), app.idleUntil(() -> app.destination() == R.id.belnoTorFragment));
        app.idle(500);
        assertTrue(where(app), app.texts().stream().anyMatch(t -> t.matches("\\d+ days left to invite your drivers")));
        // the secondary button (the footnote under the rows repeats its text)
        assertTrue(where(app), tapButton(app, app.activity.getWindow().getDecorView(), app.activity.getString(R.string.rt_ill_do_this_later_button)));
        assertTrue(where(app), app.idleUntil(() -> app.destination() == R.id.rtDashboardFragment));
        app.idle(1000);
        assertTrue(where(app), app.destination() == R.id.rtDashboardFragment);
    }

    @Test
    public void invitingThePendingDriverLetsTheRoadblockContinue() throws Exception {
        app.backend.data().setTermsStatus("OP-5502", "PENDING");
        withProgramPermissions();
        throughTermsAndTutorialToDashboard(app);
        assertTrue(where(app), app.idleUntil(() -> app.destination() == R.id.belnoTorFragment));
        app.idle(500);
        String samsCode = activationCode(app, "OP-5502");
        View screen = app.activity.getWindow().getDecorView();
        assertTrue(where(app), app.texts().contains("SAM RIVERA"));
        app.screenshot("program-invite-drivers");
        View continueButton = shown(screen, app.activity.getString(R.string.rt_continue_button));
        assertFalse(continueButton.isEnabled());

        assertTrue(where(app), tapButton(app, screen, app.activity.getString(R.string.rt_invite_driver_button)));
        assertTrue(where(app), app.idleUntil(() -> app.texts().contains(app.activity.getString(R.string.rt_invite_driver_status_invited))));
        assertNotEquals(samsCode, activationCode(app, "OP-5502"));
        assertTrue(where(app), shown(screen, app.activity.getString(R.string.rt_invite_driver_button)) == null);
        assertTrue(continueButton.isEnabled());

        app.tap(continueButton);
        assertTrue(where(app), app.idleUntil(() -> app.destination() == R.id.rtDashboardFragment));
    }

    private static String activationCode(StartedApp app, String operatorId) {
        return app.backend.data().telematicsData().getAsJsonObject("activationCodes").get(operatorId).getAsString();
    }

    /** The shown text view with this text, or null. */
    private static View shown(View view, String text) {
        if (view instanceof android.widget.TextView && view.isShown() && text.contentEquals(((android.widget.TextView) view).getText())) {
            return view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = shown(group.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Taps the shown button with this text as a finger does; false if there is none. */
    private static boolean tapButton(StartedApp app, android.view.View view, String text) throws InterruptedException {
        if (view instanceof android.widget.TextView && view.hasOnClickListeners() && view.isShown()
                && text.contentEquals(((android.widget.TextView) view).getText())) {
            app.tap(view);
            return true;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) if (tapButton(app, group.getChildAt(i), text)) return true;
        }
        return false;
    }
}
