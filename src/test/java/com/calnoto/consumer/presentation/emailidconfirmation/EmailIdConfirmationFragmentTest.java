package com.calnoto.consumer.presentation.emailidconfirmation;

import app.binding.MessageFormBinding;
import app.tracking2.VoteOption;
import com.calnoto.consumer.presentation.StartedApp;
import com.calnoto.consumer.presentation.idcardlist.IdCardListFragmentTest;
import com.calnoto.consumer.presentation.settings.UserSteps;
import com.solvobex.pm.internet.mobile.android.libertymutual.R;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The ID card's "Email PDF version": the form sent with a well-formed address goes to the server
 * and the confirmation screen follows with its texts; the face tapped there is the vote.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EmailIdConfirmationFragmentTest {
    private StartedApp app;

    @Before
    public void start() throws Exception {
        app = StartedApp.start();
    }

    @After
    public void stop() {
        if (app != null) app.stop();
    }

    @Test
    public void sentFormShowsTheConfirmation() throws Exception {
        IdCardListFragmentTest.openIdCards(app);
        UserSteps.tap(app, "2021 Honda Civic");
        assertTrue(app.idleUntil(() -> app.destination() == R.id.idCardDetailFragment && app.texts().contains("Email PDF version")));
        UserSteps.tap(app, "Email PDF version");
        assertTrue(app.idleUntil(() -> app.destination() == R.id.emailIdFragment));
        app.idle(300);
        MessageFormBinding form = (MessageFormBinding) UserSteps.screen(app).requireView().getTag(R.id.dataBinding);
        form.inputField.setText("jordan.lee@example.com");
        app.tap(form.submitButton);
        assertTrue(app.idleUntil(() -> app.destination() == R.id.emailIdConfirmationFragment));
        // The server got the request for the card's policy, to the address typed.
        assertEquals(1, app.backend.data().emailRequests().size());
        assertEquals("jordan.lee@example.com", app.backend.data().emailRequests().get(0).get("recipientEmailAddress").getAsString());
        assertEquals("AOS-281-736419-70", app.backend.data().emailRequests().get(0).get("policyNumber").getAsString());

        assertTrue(app.texts().toString(), app.idleUntil(() -> app.texts().containsAll(List.of("You're all set!",
                "Your ID cards were sent successfully.", "How easy was it to email your ID cards?", "Sad", "Neutral", "Happy", "Done"))));
        app.screenshot("email-id-confirmation");
        app.tap(app.activity.findViewById(R.id.happyFaceButton));
        assertEquals(VoteOption.HAPPY_VOTE, ((EmailIdConfirmationFragment) UserSteps.screen(app)).getViewModel().selectedVote);
    }
}
