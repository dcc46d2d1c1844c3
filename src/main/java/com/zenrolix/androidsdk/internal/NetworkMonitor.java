/*
 * Turns Android default-network callbacks into a stream of CONNECTED and DISCONNECTED states. The
 * stream is replayed and connected in the constructor, so the callback is registered once, right
 * away, and each new subscriber first receives the latest state.
 */
package com.zenrolix.androidsdk.internal;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;

public class NetworkMonitor {

    public enum NetworkState {
        CONNECTED, DISCONNECTED;
    }

    private final io.reactivex.rxjava3.core.Observable<NetworkState> connectionState;

    public NetworkMonitor(Context context) {
        connectionState = createConnectionState(context);
    }

    @SuppressLint("ShouldUseStaticImport")
    private io.reactivex.rxjava3.core.Observable<NetworkState> createConnectionState(Context context) {
        // cast checks each item at run time, and replay(1) keeps only the last state.
        io.reactivex.rxjava3.observables.ConnectableObservable replayed = new io.reactivex.rxjava3.internal.operators.observable.ObservableCreate<>(emitter -> registerNetworkCallback(context, emitter))
                .cast(NetworkState.class)
                .replay(1);
        // Connecting here registers the callback at once instead of waiting for a subscriber, and
        // all subscribers share that one registration.
        replayed.connect();
        return replayed;
    }

    private void registerNetworkCallback(Context context, io.reactivex.rxjava3.core.ObservableEmitter emitter) {
        var connectivityManager = (ConnectivityManager) context.getSystemService(
                Context.CONNECTIVITY_SERVICE
        );
        // Only onAvailable and onLost are overridden, each emitting one state; other network
        // callbacks produce nothing.
        ConnectivityManager.NetworkCallback connectivityNetworkCallback = new ConnectivityManager.NetworkCallback() {
            @Override
            public void onAvailable(Network network) {
                emitter.onNext(NetworkState.CONNECTED);
            }

            @Override
            public void onLost(Network network) {
                emitter.onNext(NetworkState.DISCONNECTED);
            }
        };
        try {
            // Registration can throw SecurityException without the network-state permission; in
            // that case the stream gets a single CONNECTED and nothing after it.
            connectivityManager.registerDefaultNetworkCallback(connectivityNetworkCallback);
        } catch (SecurityException e) {
            // Without permission to watch the network, assume it is available
            emitter.onNext(NetworkState.CONNECTED);
        }
    }

    public io.reactivex.rxjava3.core.Observable<NetworkState> getConnectionState() {
        return connectionState;
    }

    public static void registerCallback(NetworkMonitor monitor, Context context, io.reactivex.rxjava3.core.ObservableEmitter emitter) {
        monitor.registerNetworkCallback(context, emitter);
    }
}
