package com.zenrolix.androidsdk.internal;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;

/**
 * Publishes the device's default-network state as a stream that replays the latest value to each
 * new subscriber.
 */
public class NetworkMonitor {

    public enum NetworkState {
        CONNECTED, DISCONNECTED;
    }

    private final ah.i_2<NetworkState> connectionState;

    public NetworkMonitor(Context context) {
        connectionState = createConnectionState(context);
    }

    @SuppressLint("ShouldUseStaticImport")
    private ah.i_2<NetworkState> createConnectionState(Context context) {
        rh.a_2 replayed = new lh.d_2<>(emitter -> registerNetworkCallback(context, emitter))
                .c(NetworkState.class)
                .r(1);
        // Connects the replaying stream now, so the network callback is registered at construction
        // rather than on the first subscriber.
        replayed.B();
        return replayed;
    }

    /**
     * Each call registers a new callback; onAvailable emits CONNECTED and onLost emits
     * DISCONNECTED.
     */
    private void registerNetworkCallback(Context context, ah.j_2 emitter) {
        var connectivityManager = (ConnectivityManager) context.getSystemService(
                Context.CONNECTIVITY_SERVICE
        );
        ConnectivityManager.NetworkCallback connectivityNetworkCallback = new ConnectivityManager.NetworkCallback() {
            @Override
            public void onAvailable(Network network) {
                ((lh.d_2.a_2) emitter).d(NetworkState.CONNECTED);
            }

            @Override
            public void onLost(Network network) {
                ((lh.d_2.a_2) emitter).d(NetworkState.DISCONNECTED);
            }
        };
        // Registration can throw SecurityException when the app lacks network-state permission;
        // that path emits CONNECTED once and sends nothing further.
        try {
            connectivityManager.registerDefaultNetworkCallback(connectivityNetworkCallback);
        } catch (SecurityException e) {
            // Without permission to watch the network, assume it is available
            ((lh.d_2.a_2) emitter).d(NetworkState.CONNECTED);
        }
    }

    public ah.i_2<NetworkState> getConnectionState() {
        return connectionState;
    }

    public static void registerCallback(NetworkMonitor monitor, Context context, ah.j_2 emitter) {
        monitor.registerNetworkCallback(context, emitter);
    }
}
