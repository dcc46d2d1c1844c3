package com.calnoto.bridetia.presentation.permissionlist;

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

import static com.calnoto.consumer.presentation.activity.MainActivityProgramRoutingTest.throughTermsAndTutorialToDashboard;
import static com.calnoto.consumer.presentation.activity.MainActivityProgramRoutingTest.where;
import static com.calnoto.consumer.presentation.activity.MainActivityProgramRoutingTest.withProgramPermissions;
import static com.calnoto.consumer.presentation.activity.MainActivityProgramRoutingTest.withTelematicsServer;
import static org.junit.Assert.assertTrue;

/**
 * The program's permission list, from the dashboard's settings menu ("Permissions"): one card a
 * permission the program relies on, each with its state.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PermissionListFragmentTest {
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

    /** The program user's first login to the dashboard, its settings menu, "Permissions". */
    public static void openPermissionList(StartedApp app) throws Exception {
        withProgramPermissions();
        throughTermsAndTutorialToDashboard(app);
        assertTrue(where(app), app.idleUntil(() -> {
            RecyclerView shown = app.activity.findViewById(R.id.dashboardRecyclerView);
            return shown != null && shown.findViewHolderForAdapterPosition(0) != null;
        }));
        RecyclerView dashboard = app.activity.findViewById(R.id.dashboardRecyclerView);
        app.tap(dashboard.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.backButton));
        assertTrue(where(app), app.idleUntil(() -> app.destination() == R.id.prineTecFragment));
        app.idle(500);
        UserSteps.tap(app, app.activity.getString(R.string.rt_settings_permissions));
        assertTrue(where(app), app.idleUntil(() -> app.destination() == R.id.permissionListFragment));
    }

    @Test
    public void settingsPermissionsOpensTheCards() throws Exception {
        openPermissionList(app);
        assertTrue(where(app), app.idleUntil(() -> {
            RecyclerView cards = app.activity.findViewById(R.id.permissionDiagnosticsRecyclerView);
            return cards != null && cards.getAdapter() != null && cards.getAdapter().getItemCount() > 0;
        }));
        app.idle(500);
        app.screenshot("program-permission-list");
        System.out.println("permission list: " + app.texts());
    }
}
