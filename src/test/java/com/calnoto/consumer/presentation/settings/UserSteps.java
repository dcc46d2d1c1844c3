package com.calnoto.consumer.presentation.settings;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import com.calnoto.consumer.presentation.StartedApp;
import com.solvobex.pm.internet.mobile.android.libertymutual.R;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** What the menus/ID-card/deep-link tests do as the user: log in from the landing, tap a text. */
public final class UserSteps {
    private UserSteps() {}

    /** From the registration landing through the login screen to home, with the stand-in's user. */
    public static void logIn(StartedApp app) throws Exception {
        tap(app, "Continue to my account");
        assertTrue(app.idleUntil(() -> app.destination() == R.id.loginFragmentLogin));
        app.idle(300);
        ((TextView) app.activity.findViewById(R.id.secondInput)).setText("alex.rivera@example.com");
        ((TextView) app.activity.findViewById(R.id.firstInput)).setText("AOS-281-736419-70");
        app.activity.findViewById(R.id.actionButton).performClick();
        assertTrue("home after login; at " + app.activity.getResources().getResourceEntryName(app.destination()) + " " + app.texts(), app.idleUntil(() -> app.destination() == R.id.homeFragment));
        app.idle(500);
    }

    /** Taps the visible view showing this text (or its nearest clickable parent). */
    public static void tap(StartedApp app, String text) {
        View view = find(app.activity.getWindow().getDecorView(), text);
        assertNotNull("no visible '" + text + "' in " + app.texts(), view);
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) view = (View) view.getParent();
        view.performClick();
    }

    /** The screen the nav host shows. */
    public static Fragment screen(StartedApp app) {
        Fragment host = ((FragmentActivity) app.activity).getSupportFragmentManager().findFragmentById(R.id.navigationHostFragment);
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
