/*
 * Turns network-state changes and visitor tokens into a hot stream of PubSubClient instances. Each
 * network-state emission resubscribes to the network-state stream, and only CONNECTED states pass.
 * Each passing state subscribes to the visitor token stream, and each token becomes a client for
 * the websocket URL. A scan disconnects the old client whenever a new one arrives, and the stream
 * is connected at once and replays the latest client to later subscribers.
 */
package com.zenrolix.androidsdk.internal;

import java.util.HashMap;

public class PubSubConnectionManager {
    private final EndpointProvider urlSource;
    private final VisitorTokenManager provider;
    /**
     * Source of network-state changes; it is used only through observeNetworkState().
     */
    private NotificationBuilder connection;

    public PubSubConnectionManager(EndpointProvider urlSource,
                                   VisitorTokenManager provider,
                                   NotificationBuilder connection) {
        this.provider = provider;
        this.urlSource = urlSource;
        this.connection = connection;
    }

    // Builds a new client for every token received while connected, disconnecting the previous one.
    public io.reactivex.rxjava3.core.Observable<PubSubClient> connect() {
        // switchMap drops the previous inner subscription each time the outer stream emits, so
        // only the latest resubscription to the network state stays live.
        io.reactivex.rxjava3.core.Observable networkStateStream = connection
                .observeNetworkState()
                .switchMap(o -> handleRetry(this, o));

        // flatMap keeps every token subscription alive, with unbounded concurrency and errors not
        // delayed: a second CONNECTED state adds another token subscription rather than replacing
        // the first.
        io.reactivex.rxjava3.core.Observable tokenStream = new io.reactivex.rxjava3.internal.operators.observable.ObservableFilter<>(networkStateStream,
                state -> checkConnected((NetworkMonitor.NetworkState) state))
                .flatMap(state -> handleStateChange(this, (NetworkMonitor.NetworkState) state), false, Integer.MAX_VALUE);
        io.reactivex.rxjava3.internal.operators.observable.ObservableMap clientStream = new io.reactivex.rxjava3.internal.operators.observable.ObservableMap<>(tokenStream, token -> createClient((SessionToken) token));
        // Scan without a seed emits the first client unchanged, then for each later client
        // disconnects the previous one and emits the new one. For tokens T1 then T2 it emits C1,
        // disconnects C1 and emits C2. replay(1) with the immediate connect() starts the chain
        // now.
        io.reactivex.rxjava3.observables.ConnectableObservable stream = new io.reactivex.rxjava3.internal.operators.observable.ObservableScan<>(clientStream,
                (previous, next) -> replaceClient(this, (PubSubClient) previous, (PubSubClient) next)).replay(1);
        stream.connect();
        return stream;
    }

    private io.reactivex.rxjava3.core.ObservableSource onStateChanged(NetworkMonitor.NetworkState state) {
        return provider.getVisitorObservable();
    }

    private io.reactivex.rxjava3.core.ObservableSource onRetry(Object o) {
        return connection.observeNetworkState();
    }

    private static boolean isConnected(NetworkMonitor.NetworkState state) {
        return state == NetworkMonitor.NetworkState.CONNECTED;
    }

    private PubSubClient switchTo(PubSubClient current, PubSubClient next) {
        current.disconnect();
        return next;
    }

    /**
     * The token travels as the access_token connection parameter, and every call builds a new
     * client with its own socket.
     */
    public PubSubClient createClient(SessionToken token) {
        HashMap<String, String> params = new HashMap<>();
        params.put("access_token", token.getAccessToken());
        return new PubSubClient(urlSource.getWebSocketUrl(), params);
    }

    /**
     * Static bridges used by the lambdas in connect(); each forwards to the matching instance
     * method.
     */
    public static boolean checkConnected(NetworkMonitor.NetworkState state) {
        return isConnected(state);
    }

    public static io.reactivex.rxjava3.core.ObservableSource handleStateChange(PubSubConnectionManager manager, NetworkMonitor.NetworkState state) {
        return manager.onStateChanged(state);
    }

    public static PubSubClient replaceClient(PubSubConnectionManager manager, PubSubClient current, PubSubClient next) {
        return manager.switchTo(current, next);
    }

    public static io.reactivex.rxjava3.core.ObservableSource handleRetry(PubSubConnectionManager manager, Object o) {
        return manager.onRetry(o);
    }

}
