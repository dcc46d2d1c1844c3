package com.calnoto.bridetia.presentation.performance;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import app.dashboard.actions.DashboardItem;
import com.calnoto.consumer.presentation.StartedApp;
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
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The program user's performance details: from the program dashboard, the performance summary
 * card's learn-more opens them for alex.rivera (the server's figures: daytime driving 91, an
 * excellent rating), with the driver's name in the title; the header's back returns to the
 * dashboard.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RTPerformanceFragmentTest {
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

    /** The dashboard card of [type], scrolled into view (the program user's dashboard is shown). */
    public static View dashboardCard(StartedApp app, Class<? extends DashboardItem> type) throws Exception {
        boolean shownCard = app.idleUntil(() -> {
            RecyclerView shown = app.activity.findViewById(R.id.dashboardRecyclerView);
            return shown != null && shown.getAdapter() != null && position(shown, type) >= 0;
        });
        RecyclerView debug = app.activity.findViewById(R.id.dashboardRecyclerView);
        assertTrue(where(app) + " " + (debug == null ? null : debug.getAdapter() == null ? "no adapter" : ((app.dashboard.actions.DashboardAdapter) debug.getAdapter()).getCurrentList()), shownCard);
        RecyclerView list = app.activity.findViewById(R.id.dashboardRecyclerView);
        int position = position(list, type);
        ((androidx.recyclerview.widget.LinearLayoutManager) list.getLayoutManager()).scrollToPositionWithOffset(position, 0);
        app.idle(300);
        assertTrue(where(app), app.idleUntil(() -> list.findViewHolderForAdapterPosition(position) != null));
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static int position(RecyclerView list, Class<? extends DashboardItem> type) {
        app.dashboard.actions.DashboardAdapter adapter = (app.dashboard.actions.DashboardAdapter) list.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) if (type.isInstance(adapter.getCurrentList().get(i))) return i;
        return -1;
    }

    @Test
    public void learnMoreOnTheDashboardOpensTheUsersPerformance() throws Exception {
        withProgramPermissions();
        throughTermsAndTutorialToDashboard(app);
        View summary = dashboardCard(app, DashboardItem.PerformanceSummary.class);
        app.screenshot("dashboard-performance-summary");
        app.tap(summary.findViewById(R.id.contentLayout));
        assertTrue(where(app), app.idleUntil(() -> app.destination() == R.id.rtPerformanceFragment));
        app.idle(500);
        app.screenshot("performance");
        System.out.println("performance: " + app.texts());
        assertTrue(app.texts().toString(), app.texts().contains("Alex's performance"));
        assertTrue(app.texts().toString(), app.texts().contains(app.activity.getString(R.string.rt_dashboard_excellent_title)));

        app.tap(app.activity.findViewById(R.id.rtPerformanceScrollView).findViewById(R.id.closeButton));
        assertTrue(where(app), app.idleUntil(() -> app.destination() == R.id.rtDashboardFragment));
    }
}
