/*
 * Wraps a Phoenix-protocol websocket for publish/subscribe: one client owns one socket, reconnects
 * it after errors with exponential backoff, and hands out joined channels through RxJava Singles.
 * Joining opens the socket on first use, creates a channel, and succeeds with a PubSubChannel once
 * the server replies "ok". That channel then offers pushes and Observables of incoming events. A
 * socket error arms the reconnector, which after a backoff delay disconnects and reconnects the
 * same socket. Incoming payload maps are converted recursively into org.json objects.
 */
package com.zenrolix.androidsdk.internal;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PubSubClient {
    /**
     * Shared by every channel joined through this client; reconnects reuse this instance rather
     * than building a new one.
     */
    private org.phoenixframework.Socket socket;
    /**
     * Calls handleTimeout after a delay taken from the same backoff the socket uses.
     * scheduleReconnect arms it and disconnect resets it.
     */
    private final org.phoenixframework.TimeoutTimer reconnector;
    /**
     * Set once the socket has been asked to connect and never cleared in this class, so only the
     * first join calls socket.connect().
     */
    private boolean connecting = false;

    public PubSubClient(String url, Map<String, String> params) {
        this(createSocket(url, params));
    }

    /**
     * Gson encodes outgoing payloads with nulls kept and camelCase field names turned into
     * snake_case (accessToken becomes access_token). Incoming frames use the library's default
     * decoder, and OkHttp retries failed connections.
     */
    private static org.phoenixframework.Socket createSocket(String url, Map<String, String> params) {
        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.serializeNulls();
        gsonBuilder.setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES);
        Gson gson = gsonBuilder.create();
        okhttp3.OkHttpClient.Builder httpClientBuilder = new okhttp3.OkHttpClient.Builder();
        httpClientBuilder.retryOnConnectionFailure(true);
        okhttp3.OkHttpClient okHttpClient = httpClientBuilder.build();
        return new org.phoenixframework.Socket(url, params, org.phoenixframework.Defaults.VSN,
                gson::toJson, org.phoenixframework.Defaults.INSTANCE.getDecode(), okHttpClient);
    }

    public PubSubClient(org.phoenixframework.Socket socket) {
        this.socket = socket;
        // The socket's own reconnect delay for each attempt count comes from the shared backoff,
        // the same function the reconnector uses.
        socket.setReconnectAfterMs(tries -> ExponentialBackoff.DEFAULT_BACKOFF.nextDelay(tries));
        reconnector =
                new org.phoenixframework.TimeoutTimer(
                        new org.phoenixframework.ScheduledDispatchQueue(8),
                        this::handleTimeout,
                        tries -> ExponentialBackoff.DEFAULT_BACKOFF.nextDelay(tries));
        // Registered last, after the socket and reconnector are set, because the error callback
        // uses both.
        registerCallbacks();
    }

    private void registerCallbacks() {
        kotlin.jvm.functions.Function2<Throwable, okhttp3.Response, kotlin.Unit> errorCallback = this::onConnectionError;
        socket.onError(errorCallback);
        socket.onOpen(PubSubClient::logConnectionOpened);
        socket.onClose(PubSubClient::logConnectionClosed);
    }

    private static kotlin.Unit logConnectionOpened() {
        Log2.info("Glia:Pubsub", "PubSub connection opened");
        return kotlin.Unit.INSTANCE;
    }

    private static kotlin.Unit logConnectionClosed() {
        Log2.info("Glia:Pubsub", "PubSub connection closed");
        return kotlin.Unit.INSTANCE;
    }

    /**
     * Every transport error is logged and arms the reconnector; the response argument is not used.
     */
    private kotlin.Unit onConnectionError(Throwable error, okhttp3.Response response) {
        Log2.warn("Glia:Pubsub", "PubSub connection error: " + error.getMessage());
        scheduleReconnect();
        return kotlin.Unit.INSTANCE;
    }

    private void scheduleReconnect() {
        try {
            // Any Throwable from the timer is logged and swallowed, so the error callback itself
            // never throws back into the socket.
            reconnector.scheduleTimeout();
        } catch (Throwable t) {
            Log2.warn("Glia:Pubsub", "PubSub error scheduling for reconnection: " + t);
        }
    }

    private kotlin.Unit handleTimeout() {
        resetConnection();
        return kotlin.Unit.INSTANCE;
    }

    // Tears down the socket's transport, notifies the close callbacks and connects again.
    private void resetConnection() {
        // The socket is marked and its pending timer cleared before the transport is closed, and
        // the transport reference and pending task are nulled afterwards so the reopen starts from
        // no transport.
        // The socket is closed cleanly (its close callbacks run) and then opened again.
        org.phoenixframework.Socket socket = this.socket;
        // 1000 is the WebSocket normal-closure status code; no reason or payload is given.
        socket.disconnect(1000, null, null);
        reopenSocket();
    }

    private kotlin.Unit reopenSocket() {
        socket.connect();
        return kotlin.Unit.INSTANCE;
    }

    /**
     * Recursively turns a decoded payload map into a JSONObject: nested Maps become JSONObject and
     * Lists become JSONArray. For example, {a=[1, {b=2}]} gives {"a":[1,{"b":2}]}.
     */
    public static JSONObject toJson(Map params) throws JSONException {
        return toJsonObject(params);
    }

    /**
     * Throwable carrying the failure text both as its message and in the public reason field. It
     * is used for join errors and for payloads that fail to convert.
     */
    public static class JoinException extends Throwable {
        public JoinException(String reason) {
            super(reason);
            this.reason = reason;
        }

        public String reason;
    }

    public static class PubSubChannel {
        private org.phoenixframework.Channel channel;

        public PubSubChannel(org.phoenixframework.Channel channel) {
            this.channel = channel;
        }

        /**
         * Cold Observable: nothing is registered until subscription, and each subscriber gets its
         * own handler. Nothing is pushed here. Every later event with this name arrives as onNext,
         * and the stream never completes on its own.
         */
        public io.reactivex.rxjava3.core.Observable<JSONObject> sendRequest(String event, boolean failOnTimeout) {
            io.reactivex.rxjava3.core.ObservableOnSubscribe emitter = o -> sendRequestTo(event, failOnTimeout, o);
            return new io.reactivex.rxjava3.internal.operators.observable.ObservableCreate<>(emitter);
        }

        private void sendRequestTo(
                String event, boolean failOnTimeout, io.reactivex.rxjava3.core.ObservableEmitter emitter) {
            // The returned ref identifies this handler alone, so disposing removes it without
            // touching other handlers for the same event.
            int refId = channel.on(event, reply -> onPushReply(emitter, reply));
            // Runs when the subscription is disposed: it removes the event handler and, when
            // failOnTimeout is set, leaves the channel with a 10 second timeout.
            io.reactivex.rxjava3.functions.Cancellable cancellable = () -> resend(event, refId, failOnTimeout);
            emitter.setCancellable(cancellable);
        }

        /**
         * A payload that cannot be converted ends the stream with a JoinException holding the JSON
         * error message. RxJava then disposes the emitter, which runs the cancellable and removes
         * the handler.
         */
        private static kotlin.Unit onPushReply(
                io.reactivex.rxjava3.core.ObservableEmitter emitter, org.phoenixframework.Message reply) {
            try {
                JSONObject data = toJson(reply.getPayload());
                emitter.onNext(data);
            } catch (JSONException e) {
                JoinException exception = new JoinException(e.getMessage());
                emitter.onError(exception);
            }
            return kotlin.Unit.INSTANCE;
        }

        private void resend(String event, int refId, boolean failOnTimeout) {
            channel.off(event, refId);
            if (failOnTimeout) {
                channel.leave(10000L);
            }
        }

        /**
         * Throws a RuntimeException on a channel that has never been joined. The push times out
         * after 10000 ms, and callers attach reply handlers to the returned Push.
         */
        public org.phoenixframework.Push push(String event, Map<String, ? extends Object> payload) {
            if (!channel.getJoinedOnce$JavaPhoenixClient()) {
                throw new RuntimeException("Tried to push " + event + " to " + channel.getTopic()
                        + " before joining. Use channel.join() before pushing events");
            }
            // Sent at once when the channel can push, otherwise buffered by the channel.
            org.phoenixframework.Push push = channel.push(event, payload, 10000L);
            return push;
        }

    }

    private static JSONObject toJsonObject(Map<String, Object> map) throws JSONException {
        JSONObject object = new JSONObject();
        for (String key : map.keySet()) {
            // A null value reaches JSONObject.put as null, which leaves that key out of the
            // result.
            object.put(key, toJsonValue(map.get(key)));
        }
        return object;
    }

    private static JSONArray toJsonArray(List<Object> list) throws JSONException {
        JSONArray array = new JSONArray();
        for (Object o : list) {
            array.put(toJsonValue(o));
        }
        return array;
    }

    /**
     * Only Map and List are recursed into; strings, numbers and booleans pass through for
     * JSONObject or JSONArray to store.
     */
    private static Object toJsonValue(Object o) throws JSONException {
        if (o instanceof Map<?, ?>) {
            return toJsonObject((Map<String, Object>) o);
        } else if (o instanceof List<?>) {
            return toJsonArray((List<Object>) o);
        } else {
            return o;
        }
    }

    /**
     * Same as joinChannel(name, null), which joins with empty params.
     */
    public io.reactivex.rxjava3.core.Single<PubSubChannel> joinChannel(String channelName) {
        return joinChannel(channelName, null);
    }

    /**
     * Lazy: each subscription runs doJoin, so each one creates and joins a channel. An exception
     * thrown inside doJoin reaches the subscriber as onError through Single.create.
     */
    public io.reactivex.rxjava3.core.Single<PubSubChannel> joinChannel(String channelName, Map params) {
        return new io.reactivex.rxjava3.internal.operators.single.SingleCreate<>(singleEmitter -> joinInternal(this, params, channelName, singleEmitter));
    }

    // Cancels any pending reconnect, disconnects the socket and drops every registered state callback.
    public void disconnect() {
        // Reset comes first, so a pending backoff timer cannot call resetConnection and reconnect
        // after this disconnect.
        reconnector.reset();
        socket.disconnect(1000, null, null);
        socket.removeAllCallbacks();
    }

    private void connect() {
        if (!connecting) {
            socket.connect();
            connecting = true;
        }
    }

    public static void joinInternal(
            PubSubClient client,
            Map params,
            String channelName,
            io.reactivex.rxjava3.core.SingleEmitter emitter) {
        client.doJoin(params, channelName, emitter);
    }

    private void doJoin(
            Map params,
            String channelName,
            io.reactivex.rxjava3.core.SingleEmitter emitter) {
        // Opens the socket on the first join only; later joins reuse the socket already connecting
        // or open.
        connect();
        if (params == null) {
            params = Collections.emptyMap();
        }
        org.phoenixframework.Socket socket = this.socket;
        org.phoenixframework.Channel channel = socket.channel(channelName, params);
        // A channel the socket reports as already joined is refused, and the exception becomes the
        // Single's error.
        if (channel.getJoinedOnce$JavaPhoenixClient()) {
            throw new IllegalStateException("Tried to join channel multiple times. `join()` can only be called once per channel");
        }
        // The join waits up to 10000 ms. An "ok" reply succeeds, an "error" reply fails with a
        // JoinException built from the reply text, and a "timeout" is only logged, leaving the
        // Single without a result.
        org.phoenixframework.Push joinPush = channel.join(10000L);
        joinPush.receive("ok", reply -> onJoinSucceeded(emitter, channel, reply));
        joinPush.receive("error", reply -> onJoinFailed(emitter, reply));
        joinPush.receive("timeout", PubSubClient::onJoinTimeout);
        // On dispose, leaves the channel with a 10 second timeout unless it is already joined.
        io.reactivex.rxjava3.functions.Cancellable cancellable = () -> awaitJoined(channel);
        emitter.setCancellable(cancellable);
    }

    /**
     * RxJava also disposes the emitter after onSuccess or onError, so this runs after a successful
     * join too; the isJoined check keeps such a channel open.
     */
    private static void awaitJoined(org.phoenixframework.Channel channel) {
        boolean joined = channel.isJoined();
        if (!joined) {
            channel.leave(10000L);
        }
    }

    /**
     * The PubSubChannel wraps the same underlying channel object that was joined.
     */
    private static kotlin.Unit onJoinSucceeded(
            io.reactivex.rxjava3.core.SingleEmitter emitter, org.phoenixframework.Channel channel, org.phoenixframework.Message reply) {
        Log2.info("Glia:Pubsub", "Joining PubSub channel succeeded");
        PubSubChannel pubsubChannel = new PubSubChannel(channel);
        emitter.onSuccess(pubsubChannel);
        return kotlin.Unit.INSTANCE;
    }

    private static kotlin.Unit onJoinFailed(io.reactivex.rxjava3.core.SingleEmitter emitter, org.phoenixframework.Message reply) {
        Log2.log("Glia:Pubsub", "Joining PubSub channel failed, reason: " + reply.toString());
        JoinException exception = new JoinException(reply.toString());
        emitter.onError(exception);
        return kotlin.Unit.INSTANCE;
    }

    private static kotlin.Unit onJoinTimeout(org.phoenixframework.Message reply) {
        Log2.warn("Glia:Pubsub", "Joining PubSub channel timed out");
        return kotlin.Unit.INSTANCE;
    }
}
