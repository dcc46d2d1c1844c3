package com.calnoto.bridetia.presentation.leaderboard;

import android.content.Intent;
import androidx.recyclerview.widget.RecyclerView;
import app.dashboard.actions.DashboardItem;
import app.leaderboard.ui.UiItem;
import backend.BackendData;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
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

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import static com.calnoto.bridetia.presentation.performance.RTPerformanceFragmentTest.dashboardCard;
import static com.calnoto.consumer.presentation.activity.MainActivityProgramRoutingTest.throughTermsAndTutorialToDashboard;
import static com.calnoto.consumer.presentation.activity.MainActivityProgramRoutingTest.where;
import static com.calnoto.consumer.presentation.activity.MainActivityProgramRoutingTest.withProgramPermissions;
import static com.calnoto.consumer.presentation.activity.MainActivityProgramRoutingTest.withTelematicsServer;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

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
        telematics = withTelematicsServer();
    }

    @After
    public void stop() {
        System.clearProperty("backend.data");
        app.stop();
        telematics.stop();
    }

    /** From the dashboard, a tap on the ranking card's button: the leaderboard with this many rows. */
    static void openLeaderboard(StartedApp app, int rows) throws Exception {
        android.view.View viewRanking = UserSteps.find(dashboardCard(app, DashboardItem.DriverRankingItem.class), app.activity.getString(R.string.button_view_ranking));
        viewRanking.requestRectangleOnScreen(new android.graphics.Rect(0, 0, viewRanking.getWidth(), viewRanking.getHeight()));
        app.idle(300);
        app.tap(viewRanking);
        assertTrue(where(app), app.idleUntil(() -> app.destination() == R.id.rtLeaderboardFragment));
        boolean listed = app.idleUntil(() -> {
            RecyclerView shown = app.activity.findViewById(R.id.leaderboardRecyclerView);
            return shown != null && shown.getAdapter() != null && shown.getAdapter().getItemCount() == rows
                    && shown.findViewHolderForAdapterPosition(1) != null;
        });
        assertTrue(where(app), listed);
        app.idle(500);
    }

    @Test
    public void rankingCardOpensTheLeaderboardAndADriversDetails() throws Exception {
        app = StartedApp.start();
        withProgramPermissions();
        throughTermsAndTutorialToDashboard(app);
        openLeaderboard(app, 2);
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

    /**
     * Sam still to accept the terms and the server's card to message Sam: the leaderboard's "Send a
     * message" opens the share sheet with an invitation sent by the user (Alex).
     */
    @Test
    public void sendAMessageSharesAnInvitationFromTheUser() throws Exception {
        JsonObject root = JsonParser.parseString(new String(Files.readAllBytes(Paths.get(BackendData.DATA_FILE)), StandardCharsets.UTF_8)).getAsJsonObject();
        root.getAsJsonObject("displayCards").getAsJsonArray("leaderboard").add(JsonParser.parseString("{\"cardType\":\"ACTION_REQUIRED\",\"id\":202,"
                + "\"title\":\"Sam has not joined\",\"subtitle\":null,\"body\":\"Sam has not accepted the terms yet.\",\"footer\":null,"
                + "\"callToAction\":{\"title\":\"Send a message\",\"action\":\"SEND_MESSAGE\"}}"));
        Path data = Files.createTempFile("backend-data", ".json");
        Files.write(data, root.toString().getBytes(StandardCharsets.UTF_8));
        // the backend stand-in answers from that data (its backend.data setting)
        System.setProperty("backend.data", data.toString());
        app = StartedApp.start();
        app.backend.data().setTermsStatus("OP-5502", "PENDING");
        withProgramPermissions();
        throughTermsAndTutorialToDashboard(app);
        // the invite roadblock for Sam, left with back
        assertTrue(where(app), app.idleUntil(() -> app.destination() == R.id.belnoTorFragment));
        app.back();
        assertTrue(where(app), app.idleUntil(() -> app.destination() == R.id.rtDashboardFragment));
        // the card's row, then the two drivers
        openLeaderboard(app, 3);
        UserSteps.tap(app, "Send a message");
        assertTrue(where(app), app.idleUntil(() -> shadowOf(app.activity).peekNextStartedActivity() != null));
        Intent shared = shadowOf(app.activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Alex invites you to join our driving program in the app: accept its terms to start earning your discount.",
                shared.getStringExtra(Intent.EXTRA_TEXT));
    }
}
