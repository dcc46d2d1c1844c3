package com.zenrolix.androidsdk.internal;

/**
 * App-wide signals the visitor token and the PubSub socket renew on: foreground/background,
 * connectivity and explicit session clears.
 */
public interface EventSource {
    io.reactivex.rxjava3.core.Observable<AppLifecycle.AppState> observeAppState();

    io.reactivex.rxjava3.core.Observable<NetworkMonitor.NetworkState> observeNetworkState();

    io.reactivex.rxjava3.core.Observable<Object> observeSessionClear();
}
