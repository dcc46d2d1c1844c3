/*
 * Feeds trip-detection broadcasts into BgTripDetector as queued events, each wrapped in a
 * TimedTask. Other code can also request a bootstrap event; poke throttles these requests to one
 * per five minutes of uptime. onReceive ignores intents until the SDK is initialized and while the
 * sensor flag is off. Its collaborators come from the two-argument constructor or are looked up
 * lazily from the application context. bootstrap and poke share lastBootstrapTime under the class
 * lock.
 */
package com.talvario.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.util.Log;

import java.util.concurrent.TimeUnit;

public class BgTripReceiver extends BroadcastReceiver {
    /**
     * Uptime in milliseconds of the last bootstrap; 0 means none has happened in this process.
     * uptimeMillis stops during deep sleep, so the throttle window counts only awake time.
     */
    private static long lastBootstrapTime;

    private BgTripDetector dispatcher;
    private FeatureFlags gate;

    public BgTripReceiver(BgTripDetector dispatcher, FeatureFlags gate) {
        this.dispatcher = dispatcher;
        this.gate = gate;
    }

    public BgTripReceiver() {
    }

    private void initDependencies(Context context) {
        if (dispatcher == null)
            dispatcher = BgTripDetector.getInstance(context);

        if (gate == null)
            gate = FeatureFlags.getInstance(context);
    }

    public static void bootstrap(final String trigger, final Context context) {
        synchronized (BgTripReceiver.class) {
            // bootstrap itself is never throttled, but it restarts the window, so pokes in the
            // next five minutes are skipped.
            lastBootstrapTime = SystemClock.uptimeMillis();
        }
        BgTripDetector dispatcher = BgTripDetector.getInstance(context);

        Intent intent = new Intent("com.talvario.bgtripdetector.action.ACTION_BOOTSTRAP");
        dispatcher.enqueueEvent(intent, new TimedTask("BgTripReceiver-bootstrap", trigger));

        CLog.d("BgTripReceiver", "bootstrap, trigger=" + trigger);
    }

    public static void poke(String trigger, Context context) {
        boolean shouldBootstrap = false;

        synchronized (BgTripReceiver.class) {
            long now = SystemClock.uptimeMillis();
            long elapsed = now - lastBootstrapTime;

            // For example, with the last bootstrap at 100,000 ms, a poke at 350,000 (250,000
            // elapsed) is skipped. One at 400,001 proceeds.
            if (lastBootstrapTime == 0 || elapsed > TimeUnit.MINUTES.toMillis(5)) {
                shouldBootstrap = true;
            }

            if (!shouldBootstrap) {
                CLog.v("BgTripReceiver", "Skipping poke, trigger=" + trigger);
            } else {
                CLog.i("BgTripReceiver", "poke->bootstrap, trigger=" + trigger);
                // Updated inside the lock before bootstrap runs, so concurrent pokes see the new
                // time and only one of them proceeds.
                lastBootstrapTime = now;
            }
        }
        if (shouldBootstrap) {
            bootstrap(trigger, context);
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!Sdk.isInitialized()) {
            Log.w("BgTripReceiver", "SDK is not initialized");
            return;
        }
        // Fills in any collaborator not injected, using the application context.
        initDependencies(context.getApplicationContext());

        String trigger = intent.getAction();

        // feature can be turned off with a flag
        if (!gate.isSensorEnabled()) {
            LogHelper.logMessageVerbose("onReceive: dropping ", trigger, "BgTripReceiver");
            return;
        }

        // The same TimedTask id is logged, so this receive can be matched with the queued work.
        TimedTask timed = new TimedTask("BgTripReceiver-onReceive", trigger);
        dispatcher.enqueueEvent(intent, timed);

        CLog.d("BgTripReceiver", "start id=" + timed.id +
                " " + trigger.replace("com.talvario.bgtripdetector.", ""));
    }
}
