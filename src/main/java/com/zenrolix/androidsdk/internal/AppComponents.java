package com.zenrolix.androidsdk.internal;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

public class AppComponents {
    private final AppLifecycle lifecycle;
    private final NetworkMonitor networkMonitor;
    private final wh.c_2<Object> triggers;
    private final ActivityTracker activityTracker;
    private final Application application;
    /**
     * A single shared marker object; every trigger emits this same instance.
     */
    public static final Object TRIGGER = new Object();

    public AppComponents(Application application) {
        this(application, new AppLifecycle(), new NetworkMonitor(application),
                new ActivityTracker(application), new wh.c_2<Object>());
    }

    public AppComponents(Application application, AppLifecycle lifecycle,
                         NetworkMonitor monitor,
                         ActivityTracker activityTracker,
                         wh.c_2<Object> triggers) {
        this.application = application;
        this.lifecycle = lifecycle;
        this.networkMonitor = monitor;
        this.activityTracker = activityTracker;
        this.triggers = triggers;
    }

    public Context getContext() {
        return application;
    }

    public ah.i_2<AppLifecycle.AppState> getAppStates() {
        return lifecycle.getStates();
    }

    public ah.i_2<Object> getTriggers() {
        return triggers;
    }

    public ah.i_2<Object> getTriggerStream() {
        // Prepends TRIGGER so subscribers get one emission at once, before any fire calls.
        return getTriggers().u(TRIGGER);
    }

    public ah.i_2<Activity> getActivities() {
        return activityTracker.activityStream();
    }

    public ah.i_2<NetworkMonitor.NetworkState> getConnectionStates() {
        return networkMonitor.getConnectionState();
    }

    /**
     * Pushes the marker to every current trigger subscriber.
     */
    public void fire() {
        triggers.onNext(TRIGGER);
    }
}
