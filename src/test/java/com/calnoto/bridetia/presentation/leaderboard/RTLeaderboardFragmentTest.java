package com.calnoto.bridetia.presentation.leaderboard;

import androidx.recyclerview.widget.RecyclerView;
import app.dashboard.actions.DashboardItem;
import app.leaderboard.ui.UiItem;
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

import static com.calnoto.bridetia.presentation.performance.RTPerformanceFragmentTest.dashboardCard;
import static com.calnoto.consumer.presentation.activity.MainActivityProgramRoutingTest.throughTermsAndTutorialToDashboard;
import static com.calnoto.consumer.presentation.activity.MainActivityProgramRoutingTest.where;
import static com.calnoto.consumer.presentation.activity.MainActivityProgramRoutingTest.withProgramPermissions;
import static com.calnoto.consumer.presentation.activity.MainActivityProgramRoutingTest.withTelematicsServer;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The program's leaderboard: the dashboard's drivers ranking card opens it; it lists the program's
 * two active drivers best first (Alex ranked 1 with the gold medal, Sam ranked 2), and a driver's
 * details button opens that driver's performance.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RTLeaderboardFragmentTest {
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
    public void rankingCardOpensTheLeaderboardAndADriversDetails() throws Exception {
        withProgramPermissions();
        throughTermsAndTutorialToDashboard(app);
        android.view.View viewRanking = UserSteps.find(dashboardCard(app, DashboardItem.DriverRankingItem.class), app.activity.getString(R.string.button_view_ranking));
        viewRanking.requestRectangleOnScreen(new android.graphics.Rect(0, 0, viewRanking.getWidth(), viewRanking.getHeight()));
        app.idle(300);
        app.tap(viewRanking);
        assertTrue(where(app), app.idleUntil(() -> app.destination() == R.id.rtLeaderboardFragment));
        boolean listed = app.idleUntil(() -> {
            RecyclerView shown = app.activity.findViewById(R.id.leaderboardRecyclerView);
            return shown != null && shown.getAdapter() != null && shown.getAdapter().getItemCount() == 2
                    && shown.findViewHolderForAdapterPosition(1) != null;
        });
        assertTrue(where(app), listed);
        app.idle(500);
        app.screenshot("leaderboard");
        System.out.println("leaderboard: " + app.texts());
        assertTrue(app.texts().toString(), app.texts().contains(app.activity.getString(R.string.rt_leaderboard_header_title)));
        RecyclerView list = app.activity.findViewById(R.id.leaderboardRecyclerView);
        UiItem.OperatorSummary first = (UiItem.OperatorSummary) ((app.leaderboard.ui.LeaderboardAdapter) list.getAdapter()).getCurrentList().get(0);
        assertEquals("Alex", first.getOperator().getName());
        assertEquals(Integer.valueOf(R.drawable.ic_gold_medal), first.getOperator().getIconId());
        assertTrue(app.texts().toString(), app.texts().containsAll(java.util.Arrays.asList("Alex", "Rank 1", "Sam", "Rank 2")));
        // each driver's medal shows
        for (int i = 0; i < 2; i++) {
            android.view.View medal = list.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.icon);
            assertTrue(medal.isShown() && medal.getWidth() > 0 && medal.getHeight() > 0);
        }

        app.tap(list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.actionButton));
        assertTrue(where(app), app.idleUntil(() -> app.destination() == R.id.rtPerformanceFragment));
        app.idle(500);
        assertTrue(app.texts().toString(), app.texts().contains("Sam's performance"));
    }
}
