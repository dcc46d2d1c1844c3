package com.calnoto.bridetia.presentation.permissiondetails;

import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.provider.Settings;
import androidx.recyclerview.widget.RecyclerView;
import com.calnoto.consumer.presentation.StartedApp;
import com.calnoto.consumer.presentation.settings.UserSteps;
import com.solvobex.pm.internet.mobile.android.libertymutual.R;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import telematics.TelematicsServer;
import java.util.List;

import static com.calnoto.bridetia.presentation.permissionlist.PermissionListFragmentTest.openPermissionList;
import static com.calnoto.consumer.presentation.activity.MainActivityProgramRoutingTest.where;
import static com.calnoto.consumer.presentation.activity.MainActivityProgramRoutingTest.withTelematicsServer;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A permission's detail, from the program's permission list (dashboard, settings, "Permissions"):
 * the first card (the phone's location) opens its detail, whose button opens the system's location
 * settings and leaves the detail; with the location switched off, the detail says so.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PermissionDetailsFragmentTest {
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

    /** The first view with a click listener in the card (the card itself first), or null. */
    static android.view.View clickable(android.view.View view) {
        if (view.hasOnClickListeners()) return view;
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                android.view.View found = clickable(group.getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void locationCardOpensItsDetailAndTheSystemSettings() throws Exception {
        openPermissionList(app);
        assertTrue(where(app), app.idleUntil(() -> {
            RecyclerView cards = app.activity.findViewById(R.id.permissionDiagnosticsRecyclerView);
            return cards != null && cards.findViewHolderForAdapterPosition(0) != null;
        }));
        app.idle(500);
        // the first card: location access
        android.view.View card = ((RecyclerView) app.activity.findViewById(R.id.permissionDiagnosticsRecyclerView)).findViewHolderForAdapterPosition(0).itemView;
        System.out.println("permission cards: " + app.texts());
        android.view.View target = clickable(card);
        assertTrue(app.texts().toString(), target != null);
        app.tap(target);
        boolean opened = app.idleUntil(() -> app.destination() == R.id.permissionDetailsFragment);
        assertTrue(where(app), opened);
        app.idle(500);
        app.screenshot("program-permission-detail");
        UserSteps.tap(app, "Open settings");
        app.idle(500);
        Intent settings = shadowOf(app.activity).getNextStartedActivity();
        assertTrue(String.valueOf(settings), settings != null);
        // the first card is the phone's location (switched on): its detail opens the location settings
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, settings.getAction());
        // the detail is left: back on the list
        assertTrue(where(app), app.idleUntil(() -> app.destination() == R.id.permissionListFragment));
        // back from the settings with the location switched off: the card's detail says so
        shadowOf((LocationManager) app.activity.getSystemService(Context.LOCATION_SERVICE)).setLocationEnabled(false);
        app.controller.pause().resume();
        app.idle(500);
        app.tap(clickable(((RecyclerView) app.activity.findViewById(R.id.permissionDiagnosticsRecyclerView)).findViewHolderForAdapterPosition(0).itemView));
        assertTrue(where(app), app.idleUntil(() -> app.destination() == R.id.permissionDetailsFragment && app.texts().containsAll(List.of(
                "Location services are off", "Turn on your phone's location services so the app can detect and record your drives."))));
    }
}
