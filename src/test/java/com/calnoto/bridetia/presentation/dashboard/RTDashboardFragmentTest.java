package com.calnoto.bridetia.presentation.dashboard;

import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.google.gson.JsonObject;
import app.bridetia.telematics.BrideTiaRepository;
import app.dashboard.actions.DashboardItem;
import com.calnoto.consumer.presentation.StartedApp;
import com.solvobex.pm.internet.mobile.android.libertymutual.R;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;
import telematics.TelematicsServer;

import static com.calnoto.consumer.presentation.activity.MainActivityProgramRoutingTest.throughTermsAndTutorialToDashboard;
import static com.calnoto.consumer.presentation.activity.MainActivityProgramRoutingTest.where;
import static com.calnoto.consumer.presentation.activity.MainActivityProgramRoutingTest.withProgramPermissions;
import static com.calnoto.consumer.presentation.activity.MainActivityProgramRoutingTest.withTelematicsServer;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The program dashboard after the program user's first login: its cards from the server's account
 * (estimated savings $128 trending up, the savings tip) and the header's trips badge counting the
 * trips to confirm; a finger's pull on the list shows the server's changed estimate.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RTDashboardFragmentTest {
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

    /** The program user's first login to the dashboard (permissions granted beforehand), until its cards are shown under the header. */
    public static RecyclerView dashboardWithCards(StartedApp app) throws Exception {
        withProgramPermissions();
        throughTermsAndTutorialToDashboard(app);
        assertTrue(where(app), app.idleUntil(() -> {
            RecyclerView shown = app.activity.findViewById(R.id.dashboardRecyclerView);
            return shown != null && shown.getAdapter() != null && shown.getAdapter().getItemCount() > 1
                    && shown.findViewHolderForAdapterPosition(0) != null;
        }));
        return app.activity.findViewById(R.id.dashboardRecyclerView);
    }

    @Test
    public void dashboardShowsTheAccountsCardsAndTheTripsBadgeAndAPullShowsNewValues() throws Exception {
        RecyclerView list = dashboardWithCards(app);
        app.idle(500);
        app.screenshot("program-dashboard");
        System.out.println("dashboard: " + app.texts());
        assertEquals(DashboardItem.Header.class.getSimpleName(), 0, list.getAdapter().getItemViewType(0));
        assertTrue(app.texts().toString(), app.texts().contains("$128"));
        assertTrue(app.texts().toString(), app.texts().contains(app.activity.getString(R.string.rt_dashboard_savings_trending_up)));

        // The header's badge: the count of trips to confirm, shown when there are any.
        int toConfirm = ((BrideTiaRepository) KoinJavaComponent.get(BrideTiaRepository.class)).getUnconfirmedDriveCount();
        View header = list.findViewHolderForAdapterPosition(0).itemView;
        TextView badge = header.findViewById(R.id.titleView);
        assertEquals(toConfirm > 0, badge.isShown());
        if (toConfirm > 0) assertEquals(String.valueOf(toConfirm), badge.getText().toString());
        // the soft-braking card stands further down the list
        // (it may come after the other cards: scrolled to the list's end until it shows)
        assertTrue(app.texts().toString(), app.idleUntil(() -> {
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            return app.texts().contains("Smooth braking pays");
        }));
        app.screenshot("program-dashboard-end");

        // the server's estimate changes: a pull on the list shows it
        synchronized (app.backend.data()) {
            JsonObject root = ReflectionHelpers.getField(app.backend.data(), "root");
            root.getAsJsonObject("account").getAsJsonArray("programs").get(0).getAsJsonObject().addProperty("estimatedSavings", 142);
        }
        list.scrollToPosition(0);
        app.idle(300);
        app.pull(list);
        SwipeRefreshLayout refresh = app.activity.findViewById(R.id.rtSwipeRefreshLayout);
        assertTrue(refresh.isRefreshing());
        assertTrue(app.texts().toString(), app.idleUntil(() -> app.texts().contains("$142")));
        assertFalse(refresh.isRefreshing());
        app.screenshot("program-dashboard-refreshed");
    }
}
