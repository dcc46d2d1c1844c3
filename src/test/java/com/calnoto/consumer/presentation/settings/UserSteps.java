package com.calnoto.consumer.presentation.settings;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import com.calnoto.consumer.presentation.StartedApp;
import com.solvobex.pm.internet.mobile.android.libertymutual.R;

import static org.junit.Assert.assertNotNull;

/** Steps the screen tests take: tap a text as a finger does, find a text or a WebView in a view tree, find the current screen, send a screen command. */
public final class UserSteps {
    private UserSteps() {}

    /** Taps the visible view showing this text as a finger does (its clickable parent takes the touch). */
    public static void tap(StartedApp app, String text) throws InterruptedException {
        View view = find(app.activity.getWindow().getDecorView(), text);
        assertNotNull("no visible '" + text + "' in " + app.texts(), view);
        app.tap(view);
    }

    /** The screen the nav host shows. */
    public static Fragment screen(StartedApp app) {
        Fragment host = ((FragmentActivity) app.activity).getSupportFragmentManager().findFragmentById(R.id.navigationHostFragment);
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /** What a screen's view model sends (a ViewCommand), handled as the app handles the current screen's commands. */
    public static void send(StartedApp app, app.command.SimpleCommand command) {
        new app.daltavia.FragmentCommandHandler((app.fragment.BaseFragment) screen(app)).deliverCommand(command);
    }

    /** The visible view showing this text. */
    public static View find(View view, String text) {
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

    /** The first WebView in this view tree. */
    public static WebView webView(View view) {
        if (view instanceof WebView) return (WebView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView found = webView(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
