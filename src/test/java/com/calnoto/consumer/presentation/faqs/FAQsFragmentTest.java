package com.calnoto.consumer.presentation.faqs;

import android.view.View;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import com.calnoto.consumer.presentation.StartedApp;
import com.calnoto.consumer.presentation.settings.UserSteps;
import com.solvobex.pm.internet.mobile.android.libertymutual.R;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The program's FAQs for someone outside the program (not logged in): from the landing's program
 * card, the activation screen's "need a new code" link, the recovery form's help link, the
 * program's help menu, "FAQs": the screen lists the server's FAQ page (the program's Faq query,
 * answered by the backend stand-in); a question opens its answer, and opening another closes it.
 */
@RunWith(RobolectricTestRunner.class)
public class FAQsFragmentTest {
    private StartedApp app;

    @Before
    public void start() throws Exception {
        app = StartedApp.start();
    }

    @After
    public void stop() {
        if (app != null) app.stop();
    }

    private View shownRoot() {
        Fragment host = ((FragmentActivity) app.activity).getSupportFragmentManager().findFragmentById(R.id.navigationHostFragment);
        return host.getChildFragmentManager().getPrimaryNavigationFragment().requireView();
    }

    @Test
    public void programHelpMenuListsTheServersFaqs() throws Exception {
        View logo = app.activity.findViewById(R.id.brideTiaLogoImageView);
        assertTrue("program card on the landing: " + app.texts(), logo != null);
        app.tap(((View) logo.getParent()).findViewById(R.id.actionButton));
        assertTrue(app.idleUntil(() -> app.destination() == R.id.rtActivationFragment));
        app.idle(500);
        // the activation form's title line: "need a new code"
        app.tap(((app.binding.TextFieldBinding) DataBindingUtil.getBinding(shownRoot())).title);
        assertTrue(app.idleUntil(() -> app.destination() == R.id.rtActivationRecoverFragment));
        app.idle(500);
        // the recovery form's help link
        app.tap(app.activity.findViewById(R.id.titleText));
        assertTrue(app.idleUntil(() -> app.destination() == R.id.prineTecFragment && app.texts().contains("FAQs")));

        UserSteps.tap(app, "FAQs");
        boolean shown = app.idleUntil(() -> app.destination() == R.id.faqsFragment && app.texts().contains("How do I join?"));
        assertTrue(app.activity.getResources().getResourceEntryName(app.destination()) + " " + app.texts(), shown);
        List<String> texts = app.texts();
        assertTrue(texts.toString(), texts.containsAll(List.of("About the driving program", "Getting started",
                "Does the app use my battery?", "Your score", "How is my score worked out?")));
        assertFalse(texts.toString(), texts.contains("Enter the activation code from your email."));

        UserSteps.tap(app, "How do I join?");
        boolean opened = app.idleUntil(() -> app.texts().contains("Enter the activation code from your email."));
        assertTrue(app.texts().toString(), opened);

        // one answer open at a time: opening another question closes the first
        UserSteps.tap(app, "How is my score worked out?");
        boolean moved = app.idleUntil(() -> app.texts().contains("From braking, acceleration, speed and phone use on each trip.")
                && !app.texts().contains("Enter the activation code from your email."));
        assertTrue(app.texts().toString(), moved);
    }
}
