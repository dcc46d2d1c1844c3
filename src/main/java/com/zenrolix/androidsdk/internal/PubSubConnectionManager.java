package com.zenrolix.androidsdk.internal;

import java.util.HashMap;

/**
 * Keeps one pubsub client alive per access token while the network is connected.
 */
public class PubSubConnectionManager {
    private final EndpointProvider urlSource;
    private final VisitorTokenManager provider;
    private NotificationBuilder connection;

    public PubSubConnectionManager(EndpointProvider urlSource,
                                   VisitorTokenManager provider,
                                   NotificationBuilder connection) {
        this.provider = provider;
        this.urlSource = urlSource;
        this.connection = connection;
    }

    // Builds a new client for every token received while connected, disconnecting the previous one.
    public ah.i_2<PubSubClient> connect() {
        // The network-state stream is resubscribed on every retry signal, so the chain restarts
        // after an error.
        ah.i_2 networkStateStream = connection
                .observeChanges()
                .x(o -> handleRetry(this, o));

        // Only CONNECTED states pass; each one switches to the token stream, with unlimited
        // concurrency.
        ah.i_2 tokenStream = new lh.n_2<>(networkStateStream,
                state -> checkConnected((NetworkMonitor.NetworkState) state))
                .l(state -> handleStateChange(this, (NetworkMonitor.NetworkState) state), false, Integer.MAX_VALUE);
        lh.w_2 clientStream = new lh.w_2<>(tokenStream, token -> createClient((SessionToken) token));
        // Every new client replaces the previous one, which is disconnected first; r(1) replays
        // the latest client to new subscribers.
        rh.a_2 stream = new lh.e0_2<>(clientStream,
                (previous, next) -> replaceClient(this, (PubSubClient) previous, (PubSubClient) next)).r(1);
        // Connects at once, before any caller subscribes.
        stream.B();
        return stream;
    }

    private ah.l_2 onStateChanged(NetworkMonitor.NetworkState state) {
        return provider.observeToken();
    }

    private ah.l_2 onRetry(Object o) {
        return connection.observeNetworkState();
    }

    private static boolean isConnected(NetworkMonitor.NetworkState state) {
        return state == NetworkMonitor.NetworkState.CONNECTED;
    }

    private PubSubClient switchTo(PubSubClient current, PubSubClient next) {
        current.disconnect();
        return next;
    }

    public PubSubClient createClient(SessionToken token) {
        HashMap<String, String> params = new HashMap<>();
        // The token goes to the socket as the access_token parameter.
        params.put("access_token", token.getAccessToken());
        return new PubSubClient(urlSource.getWebSocketUrl(), params);
    }

    public static boolean checkConnected(NetworkMonitor.NetworkState state) {
        return isConnected(state);
    }

    public static ah.l_2 handleStateChange(PubSubConnectionManager manager, NetworkMonitor.NetworkState state) {
        return manager.onStateChanged(state);
    }

    public static PubSubClient replaceClient(PubSubConnectionManager manager, PubSubClient current, PubSubClient next) {
        return manager.switchTo(current, next);
    }

    public static ah.l_2 handleRetry(PubSubConnectionManager manager, Object o) {
        return manager.onRetry(o);
    }

}
