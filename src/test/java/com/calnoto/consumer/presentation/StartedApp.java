package com.calnoto.consumer.presentation;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.os.SystemClock;
import android.view.InputDevice;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.activity.ComponentActivity;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import app.endpoints.DefaultEndpointProvider;
import app.endpoints.EndpointProvider;
import backend.BackendData;
import backend.BackendServer;
import com.zenrolix.androidsdk.internal.rest.ChatServerStandIn;
import com.solvobex.pm.internet.mobile.android.libertymutual.R;
import org.koin.java.KoinJavaComponent;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.util.ReflectionHelpers;
import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The app as a user starts it, for the screen tests: the backend stand-in on loopback with the app's
 * base URL setting pointed at it, the chat server stand-in with the chat SDK's (chat.baseUrl), the
 * manifest's launcher activity, and the main looper run until the registration landing shows. Call
 * {@link #start()} in @Before and {@link #stop()} in @After.
 */
public final class StartedApp {
    public BackendServer backend;
    /** The chat server stand-in the chat SDK is pointed at. */
    public ChatServerStandIn chat;
    public Activity activity;
    /** The launcher activity's lifecycle (pause and resume: the user leaves the app and comes back). */
    public org.robolectric.android.controller.ActivityController<? extends Activity> controller;
    public NavController nav;
    /** Whether the start passed through the deep-link error screen (AppsFlyer's lookup fails offline). */
    public boolean leftDeepLinkError;

    public static StartedApp start() throws Exception {
        StartedApp app = new StartedApp();
        app.backend = BackendServer.start(0);
        app.launch();
        // The launch delay, the remote config fetch (real threads, loopback) and the navigation that
        // follows. AppsFlyer's deferred deep-link lookup can't reach its server here: the app shows
        // that network error as the deep-link error screen, which the user leaves with back (waited
        // for, up to 20 s, so that it does not show up in the middle of a test's later steps).
        for (int i = 0; i < 300 && (i < 60 || app.destination() != R.id.registrationFragmentLogin
                || (!app.leftDeepLinkError && i < 200)); i++) {
            if (app.destination() == R.id.deepLinkErrorFragment) {
                app.back();
                app.leftDeepLinkError = true;
            }
            app.idle(100);
        }
        return app;
    }

    /**
     * As {@link #start()} (rc's addition), but the backend answers from the given data, or is down
     * (data null: nothing listens on the loopback port the app points at until {@link #serverUp()}),
     * and the main looper runs until the given destination shows (30 s at most).
     */
    public static StartedApp startAt(int destinationId, BackendData data) throws Exception {
        StartedApp app = new StartedApp();
        app.backend = BackendServer.start(0, data == null ? BackendData.load() : data);
        if (data == null) app.backend.stop();
        app.launch();
        for (int i = 0; i < 300 && (i < 60 || app.destination() != destinationId); i++) {
            if (app.destination() == R.id.deepLinkErrorFragment) {
                app.back();
                app.leftDeepLinkError = true;
            }
            app.idle(100);
        }
        return app;
    }

    /** Starts the backend (shipped data) on the port the app points at, after {@code startAt(id, null)}. */
    public void serverUp() throws java.io.IOException {
        backend = BackendServer.start(java.net.URI.create(System.getProperty("backend.baseUrl")).getPort(), BackendData.load());
    }

    /**
     * Points the app at the backend and the chat SDK at the chat stand-in, gives the device its
     * internet and launches the launcher activity.
     */
    private void launch() throws ClassNotFoundException, java.io.IOException {
        System.setProperty("backend.baseUrl", backend.url());
        chat = ChatServerStandIn.start(0);
        System.setProperty("chat.baseUrl", chat.url());
        // Robolectric's active network has no capabilities: give it the internet the device has.
        ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), capabilities);
        // The app's base URL setting (DefaultEndpointProvider, a Koin single read on every request).
        ((DefaultEndpointProvider) KoinJavaComponent.get(EndpointProvider.class)).baseUrl = backend.url();
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        @SuppressWarnings("unchecked")
        Class<? extends Activity> launcher = (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
        controller = Robolectric.buildActivity(launcher, launch).setup();
        activity = controller.get();
        nav = Navigation.findNavController(activity, R.id.navigationHostFragment);
    }

    public void stop() {
        System.clearProperty("backend.baseUrl");
        System.clearProperty("chat.baseUrl");
        backend.stop();
        chat.stop();
    }

    public int destination() {
        return nav.getCurrentDestination().getId();
    }

    public void back() {
        ((ComponentActivity) activity).getOnBackPressedDispatcher().onBackPressed();
    }

    /** Advances the main looper's clock and lets the app's background threads run. */
    public void idle(long millis) throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        Thread.sleep(Math.min(millis / 5, 20));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Idles in 100 ms steps, up to 30 s, until the condition holds; returns it. Work on real threads
     * (the SDKs' executors, the stand-in servers) gets up to 30 s more on the wall clock, the looper's
     * clock held, as a loaded machine needs.
     */
    public boolean idleUntil(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) idle(100);
        long deadline = System.currentTimeMillis() + 30_000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return condition.getAsBoolean();
    }

    /**
     * Taps the view as a finger does: a press and a release at its centre, sent through its window
     * (activity or dialog), then the looper runs. A hidden view, one of 0 px or off its window's
     * bounds fails here; a disabled one takes the touch and does nothing, as on a phone.
     */
    public void tap(View view) throws InterruptedException {
        drag(view, 0);
    }

    /**
     * Pulls down from the view's centre by a third of its window, as a finger does to refresh a list.
     * The view animations the release starts run here but no frame is drawn, so the end that a drawn
     * frame reports to each animated view (a refresh layout starts its refresh there) is reported here.
     */
    public void pull(View view) throws InterruptedException {
        List<View> animated = drag(view, view.getRootView().getHeight() / 3f);
        idle(300);
        for (View done : animated) {
            if (done.getAnimation() == null || done.getAnimation().hasEnded()) ReflectionHelpers.callInstanceMethod(done, "onAnimationEnd");
        }
    }

    /** Swipes up from the view's centre by a third of its window, as a finger scrolls a screen on. */
    public void swipeUp(View view) throws InterruptedException {
        drag(view, -view.getRootView().getHeight() / 3f);
        idle(300);
    }

    private static void animated(View view, List<View> out) {
        if (view.getAnimation() != null) out.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) animated(((ViewGroup) view).getChildAt(i), out);
        }
    }

    /** Returns the views that run a view animation on the release. */
    private List<View> drag(View view, float down) throws InterruptedException {
        View root = view.getRootView();
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        assertTrue(view + " shown at " + view.getWidth() + " x " + view.getHeight() + " px, centre (" + x + ", " + y
                        + ") in a window of " + root.getWidth() + " x " + root.getHeight(),
                view.isShown() && view.getWidth() > 0 && view.getHeight() > 0
                        && x < root.getWidth() && y < root.getHeight() && x >= 0 && y >= 0);
        long start = SystemClock.uptimeMillis();
        touch(root, start, start, MotionEvent.ACTION_DOWN, x, y);
        for (int step = 1; down != 0 && step <= 10; step++) {
            idle(16);
            touch(root, start, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, x, y + down * step / 10);
        }
        touch(root, start, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y + down);
        List<View> animated = new ArrayList<>();
        animated(root, animated);
        idle(100);
        return animated;
    }

    private static void touch(View root, long downTime, long time, int action, float x, float y) {
        MotionEvent event = MotionEvent.obtain(downTime, time, action, x, y, 0);
        event.setSource(InputDevice.SOURCE_TOUCHSCREEN);
        root.dispatchTouchEvent(event);
        event.recycle();
    }

    /** The texts the screen shows, in tree order. */
    public List<String> texts() {
        List<String> out = new ArrayList<>();
        collectTexts(activity.getWindow().getDecorView(), out);
        return out;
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

    /** Writes what the window shows to target/screens/NAME.png. */
    public void screenshot(String name) throws Exception {
        View view = activity.getWindow().getDecorView();
        File file = new File("target/screens/" + name + ".png");
        file.getParentFile().mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(view.getWidth(), 1), Math.max(view.getHeight(), 1), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
