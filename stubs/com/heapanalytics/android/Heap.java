// Stand-in for Heap's Android SDK (com.heapanalytics.android:heap-android-client), which no registry serves: keeps the identity and user properties in memory, writes each tracked event to logcat (tag "Heap") and sends nothing.
package com.heapanalytics.android;

import android.content.Context;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public final class Heap {
    private static volatile String appId;
    private static volatile String identity;
    private static final Map<String, String> userProperties = new HashMap<>();

    private Heap() {
    }

    private static java.lang.ref.WeakReference<android.app.Application> tracked = new java.lang.ref.WeakReference<>(null);

    public static void init(Context context, String appId) {
        Heap.appId = appId;
        // As Heap does: its activity lifecycle tracker (app.heap.tracking in this tree) follows
        // the app's activities from here on, once per application.
        if (context.getApplicationContext() instanceof android.app.Application
                && tracked.get() != context.getApplicationContext()) {
            android.app.Application application = (android.app.Application) context.getApplicationContext();
            tracked = new java.lang.ref.WeakReference<>(application);
            application.registerActivityLifecycleCallbacks(
                    new app.heap.tracking.ActivityLifecycleTracker(new com.heapanalytics.android.internal.l_2()));
        }
    }

    /** A lifecycle event of an activity, from the tracker: written to logcat only. */
    public static void lifecycle(String kind, android.app.Activity activity) {
        if (appId != null) {
            Log.d("Heap", "lifecycle " + kind + (activity != null ? " " + activity.getClass().getName() : ""));
        }
    }

    public static boolean isInitialized() {
        return appId != null;
    }

    public static void identify(String identity) {
        Heap.identity = identity;
    }

    public static void resetIdentity() {
        identity = null;
        synchronized (userProperties) {
            userProperties.clear();
        }
    }

    public static void addUserProperties(Map<String, String> properties) {
        if (properties == null) {
            return;
        }
        synchronized (userProperties) {
            userProperties.putAll(properties);
        }
    }

    public static void track(String event, Map<String, String> properties) {
        // Nothing is sent: there is no Heap server to send to; the event goes to logcat only.
        if (appId != null) {
            Log.d("Heap", "track " + event + " " + properties);
        }
    }
}
