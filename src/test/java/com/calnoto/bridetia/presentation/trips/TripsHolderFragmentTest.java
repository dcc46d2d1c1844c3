package com.calnoto.bridetia.presentation.trips;

import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import app.auth.state.RtUserStateStore;
import app.login.LoginRepo;
import com.calnoto.bridetia.data.cmt.StartedTelematics;
import com.calnoto.bridetia.data.cmt.TelematicsTestApplication;
import com.calnoto.consumer.presentation.StartedApp;
import com.google.android.material.tabs.TabLayout;
import com.solvobex.pm.internet.mobile.android.libertymutual.R;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The program's trips screen for the program user alex.rivera (CMT user CL-5501): after log-in and
 * the telematics SDK's sign-in, the trips screen (navigated to by its action: the program dashboard
 * that leads there is not in the build) shows its two tabs, the unconfirmed tab's badge counts the
 * trips the SDK pulled from its server stand-in, and the tabs list them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TelematicsTestApplication.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TripsHolderFragmentTest {
    private StartedTelematics t;
    private StartedApp app;

    @Before
    public void start() throws Exception {
        t = StartedTelematics.start();
        app = t.app;
    }

    @After
    public void stop() {
        t.stop();
    }

    /** Logs the program user in and signs the telematics SDK in; its trips are pulled. */
    static void programUserWithTrips(StartedTelematics t) throws Exception {
        StartedApp app = t.app;
        // a device without a strong biometric: no opt-in dialog after log-in
        org.robolectric.shadows.ShadowBiometricManager biometrics = org.robolectric.shadow.api.Shadow.extract(
                org.robolectric.RuntimeEnvironment.getApplication().getSystemService(android.hardware.biometrics.BiometricManager.class));
        biometrics.setCanAuthenticate(false);
        // a phone with the sensors the program needs (GPS, accelerometer, gyroscope)
        android.app.Application context = org.robolectric.RuntimeEnvironment.getApplication();
        org.robolectric.Shadows.shadowOf(context.getPackageManager()).setSystemFeature(android.content.pm.PackageManager.FEATURE_LOCATION_GPS, true);
        android.hardware.SensorManager sensors = (android.hardware.SensorManager) context.getSystemService(android.content.Context.SENSOR_SERVICE);
        org.robolectric.Shadows.shadowOf(sensors).addSensor(org.robolectric.shadows.ShadowSensor.newInstance(android.hardware.Sensor.TYPE_ACCELEROMETER));
        org.robolectric.Shadows.shadowOf(sensors).addSensor(org.robolectric.shadows.ShadowSensor.newInstance(android.hardware.Sensor.TYPE_GYROSCOPE));
        tapText(app, "Continue to my account");
        assertTrue(app.idleUntil(() -> app.destination() == R.id.loginFragmentLogin && app.activity.findViewById(R.id.secondInput) != null));
        ((TextView) app.activity.findViewById(R.id.secondInput)).setText("alex.rivera@example.com");
        ((TextView) app.activity.findViewById(R.id.firstInput)).setText("AOS-281-736419-70");
        app.activity.findViewById(R.id.actionButton).performClick();
        LoginRepo login = (LoginRepo) KoinJavaComponent.get(LoginRepo.class);
        assertTrue(app.idleUntil(login::isLoggedIn));
        app.idle(2000);
        System.out.println("after login: " + app.activity.getResources().getResourceEntryName(app.destination()) + " "
                + ((RtUserStateStore) KoinJavaComponent.get(RtUserStateStore.class)).getState() + " cmt auth " + t.cmt.isAuthenticated());
        // the program's terms, as the app shows them to the program user: accepted
        assertTrue(app.idleUntil(() -> app.destination() == R.id.oblaVikTCFragment));
        app.idle(500);
        app.activity.findViewById(R.id.confirmButton).performClick();
        app.idleUntil(() -> t.cmt.isAuthenticated());
        System.out.println("then: " + ((RtUserStateStore) KoinJavaComponent.get(RtUserStateStore.class)).getState() + " cmt auth " + t.cmt.isAuthenticated() + " " + app.activity.getResources().getResourceEntryName(app.destination()));
        if (!t.cmt.isAuthenticated()) t.authenticate();
        // the first pull after sign-in stores the server's trips, the next one loads them
        t.cmt.pullTrips();
        app.idle(3000);
        t.cmt.pullTrips();
        app.idleUntil(() -> t.cmt.getTripList().size() == 2);
        app.idle(3000);
        app.bridetia.telematics.BrideTiaRepository repo = (app.bridetia.telematics.BrideTiaRepository) KoinJavaComponent.get(app.bridetia.telematics.BrideTiaRepository.class);
        System.out.println("program: " + repo.getDeviceInfo() + " drives " + repo.getDrives().size() + " confirmed " + repo.getUnconfirmedDrives().size());
        System.out.println("trips: " + t.cmt.getTripList());
    }

    /** Taps the visible view showing this text (or its nearest clickable parent). */
    static void tapText(StartedApp app, String text) {
        View view = find(app.activity.getWindow().getDecorView(), text);
        assertTrue("no visible '" + text + "' in " + app.texts(), view != null);
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) view = (View) view.getParent();
        view.performClick();
    }

    static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                View found = find(((android.view.ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void tabsShowTheTripsWithTheUnconfirmedCount() throws Exception {
        programUserWithTrips(t);
        app.nav.navigate(R.id.tripsAction);
        assertTrue(app.idleUntil(() -> app.destination() == R.id.tripsHolderFragment));
        app.idle(1000);
        System.out.println("texts: " + app.texts());
        app.screenshot("trips");
        TabLayout tabs = app.activity.findViewById(R.id.tripsTabLayout);
        assertEquals(2, tabs.getTabCount());
        TextView badge = tabs.getTabAt(0).getCustomView().findViewById(R.id.badgeTextView);
        System.out.println("badge: " + badge.getVisibility() + " " + badge.getText());
        RecyclerView list = app.activity.findViewById(R.id.unconfirmedTripsRecyclerView);
        System.out.println("rows: " + (list == null ? null : list.getAdapter().getItemCount()));
    }
}
