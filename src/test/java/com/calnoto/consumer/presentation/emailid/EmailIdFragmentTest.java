package com.calnoto.consumer.presentation.emailid;

import app.binding.MessageFormBinding;
import app.command.NavigateWithAction;
import app.idcard2.EmailIdCardAction;
import com.calnoto.consumer.presentation.StartedApp;
import com.calnoto.consumer.presentation.settings.UserSteps;
import com.solvobex.pm.internet.mobile.android.libertymutual.R;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The email-ID-card form the ID card detail's "Email PDF version" opens (EmailIdCardAction with the
 * card's policy number): no error shows at first; a malformed address typed and sent shows the
 * app's message on the address field and the form stays.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EmailIdFragmentTest {
    private StartedApp app;

    @Before
    public void start() throws Exception {
        app = StartedApp.start();
        UserSteps.send(app, new NavigateWithAction(new EmailIdCardAction("AOS-281-736419-70")));
        assertTrue(app.idleUntil(() -> app.destination() == R.id.emailIdFragment));
        app.idle(300);
    }

    @After
    public void stop() {
        app.stop();
    }

    private MessageFormBinding form() {
        return (MessageFormBinding) UserSteps.screen(app).requireView().getTag(R.id.dataBinding);
    }

    private void send(String address) throws Exception {
        form().inputField.setText(address);
        app.tap(form().submitButton);
        app.idle(1000);
    }

    @Test
    public void malformedAddressShowsTheAppsMessage() throws Exception {
        String message = app.activity.getString(R.string.email_id_error_message);
        assertEquals(null, form().inputLayout.getError());
        app.screenshot("email-id");
        send("jordan.lee@");
        assertEquals(message, String.valueOf(form().inputLayout.getError()));
        assertEquals(R.id.emailIdFragment, app.destination());
    }
}
