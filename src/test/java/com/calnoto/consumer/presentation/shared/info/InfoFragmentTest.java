package com.calnoto.consumer.presentation.shared.info;

import app.command.ShowInfo;
import com.calnoto.consumer.presentation.StartedApp;
import com.calnoto.consumer.presentation.settings.UserSteps;
import com.solvobex.pm.internet.mobile.android.libertymutual.R;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The info screen a view model opens with ShowInfo: it shows its InfoContent argument; back leaves it. */
@RunWith(RobolectricTestRunner.class)
public class InfoFragmentTest {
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
    public void showInfoOpensTheInfoScreenWithItsContent() throws Exception {
        UserSteps.send(app, new ShowInfo(new InfoContent(R.string.id_card_detail_title, "Your card", "Keep it in your car.", null)));
        assertTrue(app.idleUntil(() -> app.destination() == R.id.infoFragment));
        app.idle(300);
        assertTrue(app.texts().contains("Keep it in your car."));
        app.back();
        assertTrue(app.idleUntil(() -> app.destination() == R.id.registrationFragmentLogin));
    }
}
