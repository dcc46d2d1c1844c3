/*
 * Opens a session with a peer over an event channel through a "medra-ready" handshake. connect
 * picks a random request id, listens for ready events and then sends its own. Each ready event
 * with a new connection id stops the current MedraConnection and builds one bound to that id. The
 * new connection is stored in session and answered with another ready event. session is the state
 * shared by startSession and replaceSession, so the previous connection is stopped before its
 * replacement is made. fetchToken is a separate path that passes a connection id and access token
 * to VoiceCallFactory.
 */
package com.zenrolix.androidsdk.internal;

import android.content.Context;

import java.util.Optional;
import java.util.Random;

import org.json.JSONObject;

public class MedraConnection2 {

    private final VoiceCallFactory client;
    private MedraConnection session;
    private Context context;
    private io.reactivex.rxjava3.core.Observable<AppLifecycle.AppState> lifecycleEvents;

    private final Random random = new Random();

    public MedraConnection2(final String url, final Context context, final io.reactivex.rxjava3.core.Observable<AppLifecycle.AppState> appLifecycle) {
        client = new VoiceCallFactory(new MedraConfig(url));
        this.context = context;
        this.lifecycleEvents = appLifecycle;
    }

    public io.reactivex.rxjava3.core.Observable<MedraConnection> connect(final EventChannel channel, final IceConfig ice) {
        // Random int, possibly negative, that tags this handshake. It is sent in each ready event,
        // used as the ConnectionChannel id and also set as retryLimit.
        final Integer requestId = random.nextInt();

        // With a non-null url, which is the visitor id when MedraConnector calls this, events go
        // through a PrefixedEventEmitter. With a null url the channel is used as is.
        final EventChannel effectiveChannel = Optional.ofNullable(ice.url)
                .map(url -> (EventChannel) new PrefixedEventEmitter(channel, url))
                .orElse(channel);

        return io.reactivex.rxjava3.core.Observable.<ConnectionIdPayload>create(emitter -> awaitReady(effectiveChannel, requestId, emitter))
                .map(readyEvent -> startSession(effectiveChannel, requestId, ice, readyEvent))
                .doOnNext(connection -> replaceSession(effectiveChannel, requestId, connection));
    }

    private MedraConnection startSession(final EventChannel channel, final Integer requestId, final IceConfig ice, final ConnectionIdPayload readyEvt) {
        closeSession();

        final ConnectionChannel connectionChannel = new ConnectionChannel(channel,
                requestId.doubleValue(), readyEvt.getConnectionId());

        final MedraConnection.ConnectionConfig cfg = new MedraConnection.ConnectionConfig();
        cfg.sender = connectionChannel;
        cfg.retryLimit = requestId;
        cfg.context = context;
        cfg.iceServers = ice.servers;
        cfg.appLifecycle = lifecycleEvents;
        return newSession(cfg);
    }

    public io.reactivex.rxjava3.core.Single<CallController2> fetchToken(final String connectionId, final String accessToken) {
        return client.connect(connectionId, accessToken, context);
    }

    public MedraConnection newSession(final MedraConnection.ConnectionConfig conf) {
        return new MedraConnection(conf);
    }

    /**
     * Subscribes before sending, so a reply that arrives at once already has a listener. distinct
     * drops ready events whose connection id was already seen in this subscription.
     */
    private void awaitReady(final EventChannel channel, final Integer requestId, final io.reactivex.rxjava3.core.ObservableEmitter emitter) {
        // Forward each distinct ready event to the emitter
        final io.reactivex.rxjava3.disposables.Disposable disposable = readyEvents(channel).distinct(ConnectionIdPayload::getConnectionId)
                .subscribe(emitter::onNext, emitter::onError, emitter::onComplete);
        // Disposing the created Observable also disposes this inner subscription.
        emitter.setDisposable(disposable);
        sendReadyEvent(channel, requestId);
    }

    private void sendReadyEvent(final EventChannel channel, final int connectionId) {
        final ConnectionIdPayload evt = new ConnectionIdPayload(Double.valueOf(connectionId));
        channel.send("medra-ready", JsonUtil.toJson(evt));
    }

    private static ConnectionIdPayload toReadyEvent(final JSONObject o) {
        return JsonUtil.fromJson(o, ConnectionIdPayload.class);
    }

    private io.reactivex.rxjava3.core.Observable<ConnectionIdPayload> readyEvents(final EventChannel channel) {
        return JsonSubscriptions.subscribeJson(channel, "medra-ready").map(MedraConnection2::toReadyEvent);
    }

    private void closeSession() {
        if (session != null) {
            session.stopCommunication();
            session = null;
        }
    }

    /**
     * Runs after startSession returns. It keeps the new connection as the one closeSession stops
     * next, then sends a fresh ready event with the same request id.
     */
    private void replaceSession(final EventChannel channel, final Integer id, final MedraConnection mc) {
        session = mc;
        sendReadyEvent(channel, id);
    }

    public enum ShareTarget {
        @com.google.gson.annotations.SerializedName("browser")
        BROWSER;

        /**
         * BROWSER.toString() is "BROWSER", so this returns "browser", the same text as the
         * serialized name.
         */
        public String value() {
            return toString().toLowerCase();
        }
    }

}
