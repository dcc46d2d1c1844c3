package com.calnoto.bridetia.presentation.settings;

import androidx.recyclerview.widget.RecyclerView;
import com.calnoto.consumer.presentation.StartedApp;
import com.solvobex.pm.internet.mobile.android.libertymutual.R;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import telematics.TelematicsServer;

import static com.calnoto.bridetia.presentation.dashboard.RTDashboardFragmentTest.dashboardWithCards;
import static com.calnoto.consumer.presentation.activity.MainActivityProgramRoutingTest.where;
import static com.calnoto.consumer.presentation.activity.MainActivityProgramRoutingTest.withTelematicsServer;
import static org.junit.Assert.assertTrue;

/**
 * The program's settings menu, opened from the dashboard header's settings button: the authorized
 * program user gets the permissions, Wi-Fi upload and confirm-all warning rows, the tutorial and
 * the help entries.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PrineTecFragmentTest {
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
    public void dashboardSettingsButtonOpensTheProgramsMenu() throws Exception {
        RecyclerView list = dashboardWithCards(app);
        app.tap(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.backButton));
        assertTrue(where(app), app.idleUntil(() -> app.destination() == R.id.prineTecFragment));
        app.idle(500);
        app.screenshot("program-settings");
        java.util.List<String> texts = app.texts();
        for (int id : new int[]{R.string.rt_settings_permissions, R.string.rt_settings_upload_trip_data_via_wifi,
                R.string.rt_settings_tutorial, R.string.rt_settings_get_support}) {
            assertTrue(texts.toString(), texts.contains(app.activity.getString(id)));
        }
    }
}
