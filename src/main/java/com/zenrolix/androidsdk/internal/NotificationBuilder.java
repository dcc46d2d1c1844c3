package com.zenrolix.androidsdk.internal;

import android.app.Application;
import android.content.Context;

/**
 * Holds the host Application that Glia.onAppCreate(Application) registered, hands out its
 * application context, and is the {@link EventSource} of the SDK: app lifecycle, connectivity
 * and session clears. Lifecycle and network monitoring start on first use.
 */
public class NotificationBuilder implements EventSource {
    private final Application application;
    private final io.reactivex.rxjava3.subjects.PublishSubject<Object> sessionClears = io.reactivex.rxjava3.subjects.PublishSubject.create();
    private AppLifecycle appLifecycle;
    private NetworkMonitor networkMonitor;

    public NotificationBuilder(Application application) {
        this.application = application;
    }

    public Application getApplication() {
        return application;
    }

    public Context getApplicationContext() {
        return application.getApplicationContext();
    }

    public synchronized AppLifecycle getAppLifecycle() {
        if (appLifecycle == null) {
            appLifecycle = new AppLifecycle();
        }
        return appLifecycle;
    }

    public synchronized NetworkMonitor getNetworkMonitor() {
        if (networkMonitor == null) {
            networkMonitor = new NetworkMonitor(getApplicationContext());
        }
        return networkMonitor;
    }

    @Override
    public io.reactivex.rxjava3.core.Observable<AppLifecycle.AppState> observeAppState() {
        return getAppLifecycle().getStates();
    }

    @Override
    public io.reactivex.rxjava3.core.Observable<NetworkMonitor.NetworkState> observeNetworkState() {
        return getNetworkMonitor().getConnectionState();
    }

    @Override
    public io.reactivex.rxjava3.core.Observable<Object> observeSessionClear() {
        return sessionClears;
    }

    /**
     * Asks everything that holds visitor state (the visitor token first) to start a new session.
     */
    public void clearSession() {
        sessionClears.onNext(AppComponents.TRIGGER);
    }
}
