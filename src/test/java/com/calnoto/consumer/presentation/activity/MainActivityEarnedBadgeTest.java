package com.calnoto.consumer.presentation.activity;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import app.talvatra.SessionStorage;
import backend.BackendData;
import com.calnoto.consumer.presentation.StartedApp;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.solvobex.pm.internet.mobile.android.libertymutual.R;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import telematics.TelematicsServer;

import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.IntSupplier;
import java.util.stream.IntStream;

import static com.calnoto.consumer.presentation.activity.MainActivityProgramRoutingTest.throughTermsAndTutorialToDashboard;
import static com.calnoto.consumer.presentation.activity.MainActivityProgramRoutingTest.where;
import static com.calnoto.consumer.presentation.activity.MainActivityProgramRoutingTest.withProgramPermissions;
import static com.calnoto.consumer.presentation.activity.MainActivityProgramRoutingTest.withTelematicsServer;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * A badge earned from the program user's trips. The servers answer from the test's own copy of the
 * shipped data: the RT_COACHING test active with alex in GROUP_B, and alex's trip DRV-1001 confirmed
 * as its driver (the label the telematics server holds) and rated five stars for braking (its result
 * file has no hard brake). On the dashboard the account's sync puts alex in GROUP_B; once the app
 * has the trips, the coaching repository counts that perfect trip, earns the one-trip badge, and
 * MainActivity shows it as the earned-badge modal; the dashboard shows that trip's summary on its soft-braking card.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainActivityEarnedBadgeTest {
    private StartedApp app;
    private TelematicsServer telematics;

    @Before
    public void start() throws Exception {
        app = withPerfectTripInGroupB();
        telematics = withTelematicsServer();
        // the SDK downloads the trips' result files from the same stand-in
        System.setProperty("aws.s3.endpoint", telematics.url());
    }

    @After
    public void stop() {
        System.clearProperty("backend.data");
        System.clearProperty("aws.s3.endpoint");
        app.stop();
        telematics.stop();
    }

    /**
     * Starts the app with the shipped data, RT_COACHING active in GROUP_B and DRV-1001 a confirmed
     * driver's trip without hard braking (the backend.data setting names the copy, for both servers).
     */
    public static StartedApp withPerfectTripInGroupB() throws Exception {
        JsonObject root;
        try (Reader in = Files.newBufferedReader(Paths.get(BackendData.DATA_FILE), StandardCharsets.UTF_8)) {
            root = JsonParser.parseReader(in).getAsJsonObject();
        }
        root.getAsJsonArray("abTests").forEach(test -> {
            if (test.getAsJsonObject().get("testName").getAsString().equals("RT_COACHING")) {
                test.getAsJsonObject().addProperty("testGroup", "GROUP_B");
                test.getAsJsonObject().addProperty("isTestActive", true);
            }
        });
        JsonObject account = root.getAsJsonObject("telematics").getAsJsonObject("cmtAccounts").getAsJsonObject("CL-5501");
        account.getAsJsonArray("trips").get(0).getAsJsonObject().addProperty("star_rating_brake", 5.0);
        account.add("drive_labels", JsonParser.parseString("[{\"drive_id\":\"DRV-1001\",\"user_transportation_mode\":\"DRIVER\","
                + "\"business\":false,\"business_note\":\"{\\\"confirmed\\\": \\\"individual\\\"}\"}]"));
        Path file = Files.createTempFile("backend-data-badge", ".json");
        file.toFile().deleteOnExit();
        Files.write(file, root.toString().getBytes(StandardCharsets.UTF_8));
        System.setProperty("backend.data", file.toString());
        return StartedApp.start();
    }

    /**
     * The earned-badge modal, once it shows: the user leaves the app and comes back to it, and each
     * time MainActivity is back in front the telematics SDK pulls the trips (the first pull stores
     * them, a later one loads them with their labels; each load makes the coaching sync run).
     */
    public static Dialog earnedBadgeModal(StartedApp app) throws Exception {
        BooleanSupplier shown = () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.collectBadgeButton) != null;
        for (int i = 0; i < 8 && !shown.getAsBoolean(); i++) {
            app.controller.pause();
            app.idle(500);
            app.controller.resume();
            for (int j = 0; j < 50 && !shown.getAsBoolean(); j++) app.idle(100);
        }
        assertTrue(where(app), shown.getAsBoolean());
        return ShadowDialog.getLatestDialog();
    }

    private static List<String> texts(View view, List<String> out) {
        if (view instanceof TextView) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), out);
        return out;
    }

    /** The modal names the badge, the trip's day and the driver; its close button closes it on the dashboard. */
    @Test
    public void perfectTripEarnsTheOneTripBadge() throws Exception {
        withProgramPermissions();
        throughTermsAndTutorialToDashboard(app);
        Dialog earned = earnedBadgeModal(app);
        List<String> shown = texts(earned.getWindow().getDecorView(), new ArrayList<>());
        assertTrue(shown.toString(), shown.contains("You earned the 1 smooth trip badge!"));
        assertTrue(shown.toString(), shown.contains("Earned on 12/10/2026"));
        assertTrue(shown.toString(), shown.contains("Nice work, ALEX! You completed 1 trip without hard braking."));
        assertEquals(1, ((SessionStorage) KoinJavaComponent.get(SessionStorage.class)).getSoftBrakingBadge());

        app.tap(earned.findViewById(R.id.closeButton));
        app.idle(300);
        assertFalse(earned.isShowing());
        assertEquals(R.id.rtDashboardFragment, app.destination());

        // the dashboard's soft-braking card: the perfect trip is 1 of the 1 recent trip, 100 percent
        RecyclerView list = app.activity.findViewById(R.id.dashboardRecyclerView);
        IntSupplier card = () -> IntStream.range(0, list.getAdapter().getItemCount())
                .filter(i -> list.getAdapter().getItemViewType(i) == 8).findFirst().orElse(-1);
        assertTrue(app.texts().toString(), app.idleUntil(() -> card.getAsInt() >= 0));
        list.scrollToPosition(card.getAsInt());
        app.idle(300);
        List<String> softBraking = texts(list.findViewHolderForAdapterPosition(card.getAsInt()).itemView, new ArrayList<>());
        assertTrue(softBraking.toString(), softBraking.contains("100") && softBraking.contains("1 of your last 1 trips without hard braking"));
    }
}
