package com.calnoto.bridetia.presentation.dashboard;

import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.google.gson.JsonObject;
import app.bridetia.telematics.BrideTiaRepository;
import app.dashboard.actions.DashboardItem;
import com.calnoto.bridetia.presentation.performance.RTPerformanceFragmentTest;
import com.calnoto.bridetia.presentation.trips.TripsHolderFragmentTest;
import com.calnoto.consumer.presentation.activity.MainActivityBottomNavTest;
import com.calnoto.consumer.presentation.settings.UserSteps;
import java.util.ArrayList;
import java.util.List;
import org.robolectric.shadows.ShadowDialog;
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
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The program dashboard after the program user's first login: its cards from the server's account
 * (estimated savings $128 trending up, the savings tip) and the header's trips badge counting the
 * trips to confirm; a finger's pull on the list shows the server's changed estimate; the performance
 * card's numbers under their captions and its rating rows named, the bottom bar still shown after the pull; the
 * performance card's Miles info, Days left info and Trips info open their info; the header's savings line and its "?" open
 * the savings info, and its How your score works the scoring modal. The confirm-trips card shows the newest trip to confirm (the
 * trips screen's pull brings the server's trips) until the user confirms them all there.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RTDashboardFragmentTest {
    private StartedApp app;
    private TelematicsServer telematics;

    @Before
    public void start() throws Exception {
        // a new process for the telematics SDK, as each app start on a device (its singletons hold an earlier test's sign-in)
        com.talvario.sdk.SdkStatics.reset();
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
        int toConfirm = ((BrideTiaRepository) KoinJavaComponent.get(BrideTiaRepository.class)).getDrives().size();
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

        // the performance card (the server's 64 confirmed trips, 1,320.5 miles, 42 days left): each number under its caption
        assertEquals(where(app), java.util.Arrays.asList("Trips", "64", "Miles", "1321", "Miles info", "Days left", "42", "Days left info"),
                card(list, 3).subList(0, 8));
        View performance = list.findViewHolderForAdapterPosition(positionOf(list, 3)).itemView;
        underItsCaption(performance, R.id.performanceTripTitleTextView, R.id.priceText);
        underItsCaption(performance, R.id.performanceMilesTitleTextView, R.id.descriptionText);
        underItsCaption(performance, R.id.performanceDaysLeftTitleTextView, R.id.subtitleText);
        // each rating row named: soft braking, steady acceleration, daytime driving (each name over its rating)
        List<String> texts = card(list, 3);
        int soft = texts.indexOf(app.activity.getString(R.string.rt_dashboard_softbraking_title));
        int steady = texts.indexOf(app.activity.getString(R.string.rt_dashboard_steadyacceleration_title));
        int daytime = texts.indexOf(app.activity.getString(R.string.rt_dashboard_daytimedriving_title));
        assertTrue(texts.toString(), 7 < soft && soft < steady && steady < daytime && daytime < texts.size() - 1);
        app.screenshot("program-dashboard-performance");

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
        // the dashboard is a tab: its bottom bar stays after the pull
        assertTrue(where(app), app.activity.findViewById(R.id.mainBottomNavView).isShown());
        app.screenshot("program-dashboard-refreshed");
    }

    /** The performance card's Miles info, Days left info and its Trips info button: each opens its info, its click tracked. */
    @Test
    public void performanceCardsLinksOpenTheirInfo() throws Exception {
        dashboardWithCards(app);
        opensItsInfo(DashboardItem.PerformanceSummary.class, R.id.actionLayout, R.string.rt_dashboard_info_miles_text, "MILES_LINK");
        opensItsInfo(DashboardItem.PerformanceSummary.class, R.id.footerLayout, R.string.rt_dashboard_info_days_left_text, "DAYS_LEFT_LINK");
        opensItsInfo(DashboardItem.PerformanceSummary.class, R.id.actionButton, R.string.rt_dashboard_info_trips_text, "TRIPS_LINK");
    }

    /** The header's How your savings are estimated and its "?" each open the savings info, the click tracked; How your score works still opens the scoring modal. */
    @Test
    public void savingsLineOpensItsInfoAndTheScoringModalStillOpens() throws Exception {
        dashboardWithCards(app);
        opensItsInfo(DashboardItem.Header.class, R.id.dashboardHeaderSavingsInfoTextView, R.string.rt_ts_info_score_matters_text_multi, "YEARLY_PROJECTED_SAVINGS_LINK");
        opensItsInfo(DashboardItem.Header.class, R.id.dashboardHeaderSavingsInfoImageView, R.string.rt_ts_info_score_matters_text_multi, "YEARLY_PROJECTED_SAVINGS_LINK");
        // each tap tracked
        assertEquals(2, org.robolectric.shadows.ShadowLog.getLogsForTag("Heap").stream()
                .filter(log -> log.msg.contains("elemId=YEARLY_PROJECTED_SAVINGS_LINK")).count());
        View scoring = RTPerformanceFragmentTest.dashboardCard(app, DashboardItem.Header.class).findViewById(R.id.dashboardHeaderScoringInfoTextView);
        assertEquals(app.activity.getString(R.string.rt_dashboard_scoring_info), ((TextView) scoring).getText().toString());
        app.tap(scoring);
        assertTrue(where(app), app.idleUntil(() -> app.destination() == R.id.rtScoringInfoModalFragment));
    }

    private void opensItsInfo(Class<? extends DashboardItem> card, int link, int text, String tracked) throws Exception {
        app.tap(RTPerformanceFragmentTest.dashboardCard(app, card).findViewById(link));
        assertTrue(where(app), app.idleUntil(() -> app.destination() == R.id.infoFragment));
        app.idle(300);
        assertTrue(app.texts().toString(), app.texts().contains(app.activity.getString(text)));
        assertTrue(MainActivityBottomNavTest.tracked(tracked));
        app.back();
        assertTrue(where(app), app.idleUntil(() -> app.destination() == R.id.rtDashboardFragment));
    }

    private static int positionOf(RecyclerView list, int viewType) {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) if (list.getAdapter().getItemViewType(i) == viewType) return i;
        return -1;
    }

    /** The number shows on the screen right under its caption, in the caption's column. */
    private void underItsCaption(View card, int captionId, int numberId) {
        View caption = card.findViewById(captionId), number = card.findViewById(numberId);
        int[] c = new int[2], n = new int[2];
        caption.getLocationOnScreen(c);
        number.getLocationOnScreen(n);
        int screen = app.activity.getWindow().getDecorView().getHeight();
        assertTrue(caption.isShown() && number.isShown() && caption.getHeight() > 20 && number.getHeight() > 20);
        assertTrue(c[1] >= 0 && n[1] + number.getHeight() <= screen);
        assertEquals(c[1] + caption.getHeight(), n[1]);
        assertEquals(c[0], n[0]);
    }

    /** The texts of the dashboard's card of this view type (scrolled to), or null when the list has none. */
    private List<String> card(RecyclerView list, int viewType) throws Exception {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            if (list.getAdapter().getItemViewType(i) != viewType) continue;
            list.scrollToPosition(i);
            app.idle(300);
            List<String> texts = new ArrayList<>();
            collect(list.findViewHolderForAdapterPosition(i).itemView, texts);
            return texts;
        }
        return null;
    }

    private static void collect(View view, List<String> out) {
        if (!view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) out.add(((TextView) view).getText().toString());
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) collect(((android.view.ViewGroup) view).getChildAt(i), out);
        }
    }

    /** The user's pulls on the trips screen until its unconfirmed tab lists this many rows (its header and disclaimer, or its no-trips card). */
    private void pullTripsUntil(int rows) throws Exception {
        RecyclerView unconfirmed = app.activity.findViewById(R.id.unconfirmedTripsRecyclerView);
        SwipeRefreshLayout refresh = app.activity.findViewById(R.id.rtSwipeRefreshLayout);
        // the SDK stores the server's trips and labels on its own thread: a pull, a wait, again
        long deadline = System.currentTimeMillis() + 30_000;
        while (unconfirmed.getAdapter().getItemCount() != rows && System.currentTimeMillis() < deadline) {
            TripsHolderFragmentTest.refresh(app);
            app.idleUntil(() -> !refresh.isRefreshing());
            app.idle(3000);
            Thread.sleep(1000);
            app.idle(100);
        }
        assertEquals(where(app) + " " + telematics.calls(), rows, unconfirmed.getAdapter().getItemCount());
    }

    /** Back from the trips screen to the dashboard, pulled to refresh: its cards from the trips the app holds now. */
    private RecyclerView backToDashboardPulled() throws Exception {
        app.back();
        assertTrue(where(app), app.idleUntil(() -> app.destination() == R.id.rtDashboardFragment));
        app.idle(500);
        RecyclerView list = app.activity.findViewById(R.id.dashboardRecyclerView);
        list.scrollToPosition(0);
        app.idle(300);
        app.pull(list);
        SwipeRefreshLayout refresh = app.activity.findViewById(R.id.rtSwipeRefreshLayout);
        assertTrue(app.idleUntil(() -> !refresh.isRefreshing()));
        app.idle(500);
        return list;
    }

    @Test
    public void confirmTripsCardShowsTheNewestUnconfirmedTripUntilAllAreConfirmed() throws Exception {
        dashboardWithCards(app);
        // the trips screen from the header's trips button: the user's pulls bring the server's two trips, none confirmed
        TripsHolderFragmentTest.openTrips(app);
        pullTripsUntil(4);
        RecyclerView list = backToDashboardPulled();
        int unconfirmedCard = 5;
        assertTrue(where(app), app.idleUntil(() -> list.getAdapter().getItemCount() > 0));
        List<String> card = card(list, unconfirmedCard);
        app.screenshot("program-dashboard-confirm-trips");
        System.out.println("confirm trips card: " + card);
        // the newest of them: DRV-1002, driven on Dec 11 from 5:10 PM (not DRV-1001 of Dec 10)
        assertTrue(where(app), card != null && card.contains("Friday 12/11/2026") && card.contains("5:10 PM"));
        // the header's trips badge counts the two trips to confirm
        assertTrue(where(app), card(list, 0).contains("2"));

        // the user confirms them all on the trips screen: confirm trips, then the dialog's confirm
        TripsHolderFragmentTest.openTrips(app);
        // (the screen's own button under the list, not a trip row's)
        android.view.ViewGroup trips = (android.view.ViewGroup) app.activity.findViewById(R.id.unconfirmedTripsRecyclerView).getParent();
        View confirmAll = null;
        for (int i = 0; i < trips.getChildCount(); i++) if (trips.getChildAt(i).getId() == R.id.button) confirmAll = trips.getChildAt(i);
        app.tap(confirmAll);
        assertTrue(where(app), app.idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()));
        app.tap(UserSteps.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(),
                app.activity.getString(R.string.rt_confirm_all_trips_alert_positive_action_text)));
        assertTrue(app.idleUntil(() -> telematics.calls().stream().anyMatch(c -> c.endsWith("set_drive_labels"))));
        // the tab's no-trips card only: no trip left to confirm
        pullTripsUntil(1);
        RecyclerView after = backToDashboardPulled();
        app.screenshot("program-dashboard-all-confirmed");
        assertNull(where(app), card(after, unconfirmedCard));
        assertTrue(where(app), card(after, 0) != null && !card(after, 0).contains("2"));
    }
}
