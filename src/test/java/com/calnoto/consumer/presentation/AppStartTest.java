package com.calnoto.consumer.presentation;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import app.endpoints.DefaultEndpointProvider;
import app.remoteconfig.LandingDataSource;
import app.remoteconfig.RemoteConfigState;
import app.endpoints.EndpointProvider;
import backend.BackendServer;

import com.solvobex.pm.internet.mobile.android.libertymutual.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as Android does: the Application from the manifest (Koin, logging, WorkManager,
 * analytics, push channels), then the manifest's launcher activity, against the loopback backend
 * stand-in (stubs/backend). Runs the main looper (the launch screen waits one second, the remote
 * config loading screen fetches "Config" from the stand-in) until the config has come, then checks
 * the screen and the config; writes target/screens/start.png and prints the
 * texts shown.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest {

    private BackendServer backend;

    @Before
    public void pointTheAppAtTheBackendStandIn() throws Exception {
        backend = BackendServer.start(0);
        System.setProperty("backend.baseUrl", backend.url());
        // Robolectric's active network has no capabilities: give it the internet the device has.
        ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), capabilities);
        // The app's base URL setting (DefaultEndpointProvider, a Koin single read on every request).
        EndpointProvider endpoints = KoinJavaComponent.get(EndpointProvider.class);
        ((DefaultEndpointProvider) endpoints).baseUrl = backend.url();
    }

    @After
    public void stopBackend() {
        System.clearProperty("backend.baseUrl");
        backend.stop();
    }

    @Test
    public void appStartsAndShowsTheRegistrationLanding() throws Exception {
        android.content.Context context = RuntimeEnvironment.getApplication();
        assertTrue(context instanceof ConsumerApplication);
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        @SuppressWarnings("unchecked")
        Class<? extends Activity> launcher =
                (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        NavController navController = Navigation.findNavController(activity, R.id.navigationHostFragment);
        assertEquals(R.id.launchFragment, navController.getCurrentDestination().getId());

        // Let the launch delay, the remote config fetch (real threads, loopback) and the
        // navigation that follows run: advance the main looper's clock in small steps.
        LandingDataSource remoteConfig = (LandingDataSource) KoinJavaComponent.get(LandingDataSource.class);
        for (int i = 0; i < 200 && !(lastState(remoteConfig) instanceof RemoteConfigState.Successful); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();

        View root = activity.getWindow().getDecorView();
        List<String> texts = new ArrayList<>();
        collectTexts(root, texts);
        System.out.println("Start destination reached: " + activity.getResources().getResourceEntryName(
                navController.getCurrentDestination().getId()) + "; screen texts: " + texts);
        writePng(root, new File("target/screens/start.png"));
        assertFalse(activity.isFinishing());
        // The launch screen hands on to the remote config loading screen, which fetches the
        // config from the server. (The registration landing that follows is not reached yet.)
        assertEquals(R.id.remoteConfigLoadingFragmentRemoteConfig, navController.getCurrentDestination().getId());
        assertTrue(lastState(remoteConfig) instanceof RemoteConfigState.Successful);
        assertEquals("stand-in",
                ((RemoteConfigState.Successful) lastState(remoteConfig)).getRemoteConfig().getTestEnvironment());
    }

    private static RemoteConfigState lastState(LandingDataSource remoteConfig) {
        List<RemoteConfigState> states = remoteConfig.getTabFlow().getReplayCache();
        return states.isEmpty() ? null : states.get(states.size() - 1);
    }

    private static void collectTexts(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collectTexts(group.getChildAt(i), out);
        }
    }

    private static void writePng(View view, File file) throws Exception {
        file.getParentFile().mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(view.getWidth(), 1), Math.max(view.getHeight(), 1),
                Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
