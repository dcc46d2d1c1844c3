package com.calnoto.consumer.presentation.activity;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.view.View;
import androidx.navigation.NavController;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;
import app.auth.state.RtUserState;
import app.auth.state.RtUserStateStore;
import com.calnoto.consumer.presentation.StartedApp;
import com.calnoto.consumer.presentation.login.LoginFragmentTest;
import com.calnoto.consumer.presentation.settings.UserSteps;
import com.solvobex.pm.internet.mobile.android.libertymutual.R;
import com.talvario.sdk.TrustKitManager;
import com.talvario.sdk.types.Device;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import rt.graphql.FetchState;
import rt.graphql.PolicyDataSource;
import telematics.TelematicsServer;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * MainActivity's routing on the driving program's user state after a login: the program user
 * (alex.rivera, terms not yet accepted) on a phone the program can record with is sent to the
 * program's terms; accepting them (the agree box ticked, Accept tapped; Accept is off while the
 * acceptance is sent) has the server take them and opens the tutorial, whose last page opens the
 * program dashboard.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainActivityProgramRoutingTest {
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

    /**
     * The telematics SDK, which the accepted terms sign in, talks to its server stand-in (named by the
     * telematics.baseUrl setting) and runs on its fake-environment path (its native filter engine
     * can't be had here), with TLS pinning off (the stand-in speaks plain HTTP).
     */
    public static TelematicsServer withTelematicsServer() throws Exception {
        TelematicsServer server = TelematicsServer.start(0);
        System.setProperty("telematics.baseUrl", server.url());
        Device.setIsFakeEnvironment(true);
        TrustKitManager.get(RuntimeEnvironment.getApplication(), true);
        // The SDK checks that the package its component names stand in is loaded (on a device the
        // app's own classes are; here its R class is loaded first).
        Class.forName(RuntimeEnvironment.getApplication().getPackageName() + ".R");
        return server;
    }

    /** A phone the program records with: GPS, accelerometer and gyroscope (else NEEDS_INCOMPATIBLE_DEVICE). */
    public static void withDrivingSensors() {
        Application application = RuntimeEnvironment.getApplication();
        shadowOf(application.getPackageManager()).setSystemFeature(PackageManager.FEATURE_LOCATION_GPS, true);
        ShadowSensorManager sensors = shadowOf((SensorManager) application.getSystemService(Context.SENSOR_SERVICE));
        sensors.addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        sensors.addSensor(ShadowSensor.newInstance(Sensor.TYPE_GYROSCOPE));
    }

    /** The permissions the program's tutorial asks for, granted beforehand (no permission pages). */
    public static void withProgramPermissions() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_BACKGROUND_LOCATION, Manifest.permission.ACTIVITY_RECOGNITION,
                Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN);
        // and location switched on (else the dashboard sends the user to the permission list)
        shadowOf((android.location.LocationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.LOCATION_SERVICE)).setLocationEnabled(true);
    }

    /** The program user logs in from the landing (no biometric opt-in) and is routed to the terms. */
    public static void logInToProgramTerms(StartedApp app) throws Exception {
        withDrivingSensors();
        logInAsProgramUser(app);
        assertTrue(where(app), app.idleUntil(() -> app.destination() == R.id.oblaVikTCFragment));
        app.idle(500);
    }

    /**
     * The program user (alex.rivera) logs in from the landing: "Continue to my account", the
     * credentials, log in; no strong biometric on this phone, so no opt-in dialog.
     */
    public static void logInAsProgramUser(StartedApp app) throws Exception {
        LoginFragmentTest.withoutBiometrics();
        LoginFragmentTest.logInFromLanding(app, "alex.rivera@example.com", "AOS-281-736419-70");
    }

    /** The terms as a user accepts them: ticks the agree box (Accept is off until then), taps Accept. */
    public static void acceptTerms(StartedApp app) throws Exception {
        app.tap(app.activity.findViewById(R.id.agreeCheckBox));
        app.tap(app.activity.findViewById(R.id.confirmButton));
    }

    /** The program user's terms status on the server. */
    public static String termsStatus(StartedApp app) {
        return app.backend.data().operator("OP-5501").getAsJsonObject("mobileUser").get("termsConditionsStatus").getAsString();
    }

    public static String where(StartedApp app) {
        RtUserStateStore state = (RtUserStateStore) KoinJavaComponent.get(RtUserStateStore.class);
        return app.activity.getResources().getResourceEntryName(app.destination()) + " " + state.getState() + " " + app.texts();
    }

    /** The tutorial page shown. */
    public static View tutorialPage(StartedApp app) {
        ViewPager2 pager = app.activity.findViewById(R.id.tutorialViewPager);
        RecyclerView pages = (RecyclerView) pager.getChildAt(0);
        return pages.findViewHolderForAdapterPosition(pager.getCurrentItem()).itemView;
    }

    /** The program user's first login to the dashboard: the terms (accepted), then the tutorial. */
    public static void throughTermsAndTutorialToDashboard(StartedApp app) throws Exception {
        logInToProgramTerms(app);
        assertEquals(RtUserState.NEEDS_TC, ((RtUserStateStore) KoinJavaComponent.get(RtUserStateStore.class)).getState());
        acceptTerms(app);
        throughTutorialToDashboard(app);
    }

    /**
     * From the accepted terms: the tutorial (next through its pages; with the permissions granted
     * beforehand it has no permission page), its closing page's button.
     */
    public static void throughTutorialToDashboard(StartedApp app) throws Exception {
        toTutorialsClosingPage(app);
        // the closing page ("Get started", or "Get more from our app" once the account's app
        // experience is in) offers "Continue to BrideTia"
        // (the dashboard may open a roadblock over itself at once: the wait is for the dashboard shown)
        List<Integer> shown = new ArrayList<>();
        NavController.OnDestinationChangedListener seen = (controller, destination, arguments) -> shown.add(destination.getId());
        app.nav.addOnDestinationChangedListener(seen);
        UserSteps.tap(app, app.activity.getString(R.string.rt_continue_BrideTia_button));
        assertTrue(where(app), app.idleUntil(() -> shown.contains(R.id.rtDashboardFragment)));
        app.nav.removeOnDestinationChangedListener(seen);
    }

    /** The tutorial's pages, next by next, to its closing page. */
    public static void toTutorialsClosingPage(StartedApp app) throws Exception {
        assertTrue(where(app), app.idleUntil(() -> app.destination() == R.id.tutorialFragment));
        app.idle(500);
        ViewPager2 pager = app.activity.findViewById(R.id.tutorialViewPager);
        int pages = pager.getAdapter().getItemCount();
        assertTrue(app.texts().toString(), app.texts().contains(app.activity.getString(R.string.rt_tutorial_start_saving_title)));
        for (int i = 1; i < pages; i++) {
            int page = pager.getCurrentItem();
            app.tap(app.activity.findViewById(R.id.nextImage));
            app.idle(300);
            // the invite-drivers page (an enrolled user with a driver still to accept the terms): Continue once invited
            if (pager.getCurrentItem() == page) {
                UserSteps.tap(app, app.activity.getString(R.string.rt_invite_driver_button));
                assertTrue(where(app), app.idleUntil(() -> app.texts().contains(app.activity.getString(R.string.rt_invite_driver_status_invited))));
                UserSteps.tap(app, app.activity.getString(R.string.rt_continue_button));
                app.idle(300);
            }
        }
        assertEquals(where(app), pages - 1, pager.getCurrentItem());
    }

    @Test
    public void programUserGoesThroughTermsAndTutorialToTheDashboard() throws Exception {
        withProgramPermissions();
        logInToProgramTerms(app);
        View box = app.activity.findViewById(R.id.agreeCheckBox), accept = app.activity.findViewById(R.id.confirmButton);
        app.tap(box);
        assertTrue(accept.isEnabled());
        // while the server holds the acceptance, Accept is off
        synchronized (app.backend.data()) {
            app.tap(accept);
            assertFalse(accept.isEnabled());
            assertEquals(R.id.oblaVikTCFragment, app.destination());
        }
        throughTutorialToDashboard(app);
        assertEquals("ACCEPTED", termsStatus(app));
        assertEquals(RtUserState.AUTHORIZED, ((RtUserStateStore) KoinJavaComponent.get(RtUserStateStore.class)).getState());
    }

    /**
     * After the first login through the terms and the tutorial, the Home tab shows the home the login
     * makes: the greeting with the user's name, "Get ID cards" and the user's bill card.
     */
    @Test
    public void afterTheTutorialTheHomeTabShowsTheUsersHome() throws Exception {
        withProgramPermissions();
        throughTermsAndTutorialToDashboard(app);
        assertTrue(where(app), app.idleUntil(() -> app.destination() == R.id.rtDashboardFragment));
        app.tap(app.activity.findViewById(R.id.homeFragment));
        assertTrue(where(app), app.idleUntil(() -> app.destination() == R.id.homeFragment && app.texts().contains("Get ID cards")
                && app.texts().contains("Payment due Jan 5") && app.texts().stream().anyMatch(t -> t.contains("Alex"))));
        app.screenshot("program-user-home");
    }

    /** The enrolled user's closing page, "Get more from our app": "Go to my account" opens that same home. */
    @Test
    public void goToMyAccountOpensTheUsersHome() throws Exception {
        withProgramPermissions();
        logInToProgramTerms(app);
        acceptTerms(app);
        toTutorialsClosingPage(app);
        assertTrue(app.texts().toString(), app.texts().contains(app.activity.getString(R.string.rt_tutorial_get_more_title)));
        UserSteps.tap(app, app.activity.getString(R.string.rt_account_button));
        assertTrue(where(app), app.idleUntil(() -> app.destination() == R.id.homeFragment && app.texts().contains("Get ID cards")
                && app.texts().contains("Payment due Jan 5") && app.texts().stream().anyMatch(t -> t.contains("Alex"))));
    }

    /**
     * The program's app experience asked for while the server holds its answer: its state reads
     * FETCHING while the request is under way, then FETCH_SUCCESSFUL once the answer is in.
     */
    @Test
    public void appExperienceStateReadsFetchingWhileTheRequestIsUnderWay() throws Exception {
        logInToProgramTerms(app);
        PolicyDataSource repo = (PolicyDataSource) KoinJavaComponent.get(PolicyDataSource.class);
        List<FetchState> states = new CopyOnWriteArrayList<>();
        CoroutineScope scope = CoroutineScopeKt.CoroutineScope(Dispatchers.getIO());
        BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.UNDISPATCHED, (s, c) ->
                repo.getPolicyListStateFlow().collect((state, c2) -> { states.add(state); return Unit.INSTANCE; }, c));
        try {
            synchronized (app.backend.data()) {
                BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (s, c) -> repo.retrieveAppExperience(c));
                // a moment, well inside the client's 10 s read timeout: the answer is still held
                for (int i = 0; i < 100 && states.isEmpty(); i++) app.idle(100);
                assertEquals(List.of(FetchState.FETCHING), states);
            }
            assertTrue(states.toString(), app.idleUntil(() -> states.contains(FetchState.FETCH_SUCCESSFUL)));
        } finally {
            CoroutineScopeKt.cancel(scope, null);
        }
    }
}
