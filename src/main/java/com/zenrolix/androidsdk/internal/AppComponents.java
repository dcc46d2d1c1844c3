package com.zenrolix.androidsdk.internal;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

public class AppComponents {
    private final AppLifecycle lifecycle;
    private final NetworkMonitor networkMonitor;
    private final io.reactivex.rxjava3.subjects.PublishSubject<Object> triggers;
    private final ActivityTracker activityTracker;
    private final Application application;
    /**
     * A single shared marker object; every trigger emits this same instance.
     */
    public static final Object TRIGGER = new Object();

    public AppComponents(Application application) {
        this(application, new AppLifecycle(), new NetworkMonitor(application),
                new ActivityTracker(application), io.reactivex.rxjava3.subjects.PublishSubject.<Object>create());
    }

    public AppComponents(Application application, AppLifecycle lifecycle,
                         NetworkMonitor monitor,
                         ActivityTracker activityTracker,
                         io.reactivex.rxjava3.subjects.PublishSubject<Object> triggers) {
        this.application = application;
        this.lifecycle = lifecycle;
        this.networkMonitor = monitor;
        this.activityTracker = activityTracker;
        this.triggers = triggers;
    }

    public Context getContext() {
        return application;
    }

    public io.reactivex.rxjava3.core.Observable<AppLifecycle.AppState> getAppStates() {
        return lifecycle.getStates();
    }

    public io.reactivex.rxjava3.core.Observable<Object> getTriggers() {
        return triggers;
    }

    public io.reactivex.rxjava3.core.Observable<Object> getTriggerStream() {
        // Prepends TRIGGER so subscribers get one emission at once, before any fire calls.
        return getTriggers().startWithItem(TRIGGER);
    }

    public io.reactivex.rxjava3.core.Observable<Activity> getActivities() {
        return activityTracker.activityStream();
    }

    public io.reactivex.rxjava3.core.Observable<NetworkMonitor.NetworkState> getConnectionStates() {
        return networkMonitor.getConnectionState();
    }

    /**
     * Pushes the marker to every current trigger subscriber.
     */
    public void fire() {
        triggers.onNext(TRIGGER);
    }
}
