/*
 * Detects a service launch that does not report back within 25 seconds. onLaunchRequested arms a
 * callback on the main looper, and onStarted or onStopSelf disarm it; onStarted also clears the
 * persisted launch-required flag. If the callback runs while CmtService is not running, it sets
 * that flag and asks AnomalyChecker to check immediately.
 */
package com.talvario.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.talvario.sdk.util.Sp;

class ServiceWatchdog {

    private static ServiceWatchdog instance;
    private final Handler handler;
    private final Context context;
    private boolean launchPending = false;

    public ServiceWatchdog(Context context) {
        this.context = context.getApplicationContext();
        this.handler = new Handler(Looper.getMainLooper());
    }

    synchronized public static ServiceWatchdog getInstance(Context context) {
        if (instance == null) {
            instance = new ServiceWatchdog(context);

        }
        return instance;
    }

    public void onLaunchRequested() {
        this.launchPending = true;
        CLog.i("ServiceWatchdog", "onLaunchRequested");
        // Removing the callback first restarts the 25-second window on repeated requests instead
        // of queuing several callbacks.
        handler.removeCallbacks(watchdogRunnable);
        handler.postDelayed(watchdogRunnable, 25000);
    }

    public void onStarted() {
        // launchPending only decides whether the transition is logged; the callback is removed
        // regardless.
        if (launchPending) {
            CLog.i("ServiceWatchdog", "onStarted");
            this.launchPending = false;
        }

        handler.removeCallbacks(watchdogRunnable);
        // the service started, so clear the launch failure flag
        Sp.get(context).edit().remove(AnomalyChecker.appLaunchRequiredKey).apply();
    }

    public void onStopSelf() {
        if (launchPending) {
            CLog.i("ServiceWatchdog", "onStopSelf");
            this.launchPending = false;
        }

        handler.removeCallbacks(watchdogRunnable);
    }

    private final Runnable watchdogRunnable = new Runnable() {
        @Override
        public void run() {
            // If the callback runs late while the service is up, the flag is left untouched.
            if (CmtService.isRunning()) {
                CLog.e("ServiceWatchdog", "Launch watchdog fired but service running");
                return;
            }

            CLog.w("ServiceWatchdog", "Launch Failed");
            // tell app to restart
            Sp.get(context).edit().putBoolean(AnomalyChecker.appLaunchRequiredKey, true).apply();
            // Schedule anomaly checking now to make this as responsive as possible
            AnomalyChecker.get(context).checkNow("ServiceWatchdog");
        }

    };
}
