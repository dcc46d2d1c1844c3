package com.calnoto.consumer.presentation.idcard.common;

import app.command.NavigateWithAction;
import app.dashboard.IdCardDetailAction;
import com.calnoto.consumer.presentation.StartedApp;
import com.calnoto.consumer.presentation.settings.UserSteps;
import com.solvobex.pm.internet.mobile.android.libertymutual.R;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertTrue;

/**
 * The ID card detail opened for a card the cache does not hold (logged out, nothing cached yet):
 * the view model finds no card and the screen goes back instead of showing an empty card.
 */
@RunWith(RobolectricTestRunner.class)
public class IdCardDetailFragmentTest {
    private StartedApp app;

    @Before
    public void start() throws Exception {
        app = StartedApp.start();
    }

    @After
    public void stop() {
        app.stop();
    }

    @Test
    public void unknownCardLeavesTheDetailScreen() throws Exception {
        UserSteps.send(app, new NavigateWithAction(new IdCardDetailAction(IdCardDetailDisplayStyle.LoggedOut, "no-such-card", null)));
        assertTrue(app.idleUntil(() -> app.destination() == R.id.idCardDetailFragment));
        assertTrue(app.idleUntil(() -> app.destination() == R.id.registrationFragmentLogin));
    }
}
