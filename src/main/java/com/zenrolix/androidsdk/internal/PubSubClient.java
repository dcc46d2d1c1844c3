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

/**
 * Wraps one pubsub socket, re-opens it after connection errors and hands out joined channels as
 * reactive streams.
 */
public class PubSubClient {
    private hn.k_2 socket;
    private final hn.m_2 reconnector;
    private boolean connecting = false;

    public PubSubClient(String url, Map<String, String> params) {
        this(createSocket(url, params));
    }

    private static hn.k_2 createSocket(String url, Map<String, String> params) {
        GsonBuilder gsonBuilder = new GsonBuilder();
        // Both Gson builder flags set here, with names mapped to lower_case_with_underscores so
        // camelCase fields match the server's snake_case keys.
        gsonBuilder.k = true;
        gsonBuilder.c = FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES;
        Gson gson = gsonBuilder.create();
        xl.a0_2.a_2 httpClientBuilder = new xl.a0_2.a_2();
        httpClientBuilder.f = true;
        xl.a0_2 okHttpClient = httpClientBuilder.b();
        return new hn.k_2(url, params, gson, okHttpClient);
    }

    public PubSubClient(hn.k_2 socket) {
        this.socket = socket;
        // The socket and the reconnector each get their own backoff policy instance, so their
        // retry counters advance independently.
        socket.f = new BackoffConnectionPolicy(ExponentialBackoff.DEFAULT_BACKOFF);
        reconnector =
                new hn.m_2(
                        new hn.h_2(8),
                        this::handleTimeout,
                        new BackoffConnectionPolicy(ExponentialBackoff.DEFAULT_BACKOFF));
        registerCallbacks();
    }

    private void registerCallbacks() {
        yi.p_2<Throwable, xl.g0_2, mi.r_2> errorCallback = this::onConnectionError;
        r.c_2 callbacks = socket.j;
        // Callbacks are appended to the existing lists rather than replacing them, so handlers
        // already registered on the socket keep firing.
        callbacks.c = ni.o.o0((List) callbacks.c, errorCallback);
        yi.a_2 openCallback = PubSubClient::logConnectionOpened;
        socket.j.a = ni.o.o0((List) socket.j.a, openCallback);
        yi.a_2 closeCallback = PubSubClient::logConnectionClosed;
        socket.j.b = ni.o.o0((List) socket.j.b, closeCallback);
    }

    private static mi.r_2 logConnectionOpened() {
        Logger.info("Glia:Pubsub", "PubSub connection opened");
        return mi.r_2.a;
    }

    private static mi.r_2 logConnectionClosed() {
        Logger.info("Glia:Pubsub", "PubSub connection closed");
        return mi.r_2.a;
    }

    /**
     * Any connection error, whatever the response, leads to a reconnect attempt.
     */
    private mi.r_2 onConnectionError(Throwable error, xl.g0_2 response) {
        Logger.warn("Glia:Pubsub", "PubSub connection error: " + error.getMessage());
        scheduleReconnect();
        return mi.r_2.a;
    }

    /**
     * Failures while scheduling are only logged, so an error callback never throws back into the
     * socket.
     */
    private void scheduleReconnect() {
        try {
            reconnector.b();
        } catch (Throwable t) {
            Logger.warn("Glia:Pubsub", "PubSub error scheduling for reconnection: " + t);
        }
    }

    private mi.r_2 handleTimeout() {
        resetConnection();
        return mi.r_2.a;
    }

    // Tears down the socket's transport, notifies the close callbacks and connects again.
    private void resetConnection() {
        // The socket is marked and its pending timer cleared before the transport is closed, and
        // the transport reference and pending task are nulled afterwards so the reopen starts from
        // no transport.
        hn.k_2 socket = this.socket;
        socket.q = true;
        socket.p.a();
        hn.n_2 transport = socket.r;
        if (transport != null) {
            transport.f(null);
        }
        hn.n_2 currentTransport = socket.r;
        if (currentTransport != null) {
            // 1000 is the normal-closure code for a WebSocket close.
            currentTransport.i(1000, null);
        }
        socket.r = null;
        hn.e_2 pendingTask = socket.n;
        if (pendingTask != null) {
            pendingTask.cancel();
        }
        socket.n = null;
        // Close callbacks are invoked by hand here, since the transport's own close notification
        // was detached just above.
        Iterator iterator = ((List) socket.j.b).iterator();
        while (iterator.hasNext()) {
            ((yi.a_2) iterator.next()).invoke();
        }
        reopenSocket();
    }

    private mi.r_2 reopenSocket() {
        socket.a();
        return mi.r_2.a;
    }

    public static JSONObject toJson(Map params) throws JSONException {
        return toJsonObject(params);
    }

    public static class JoinException extends Throwable {
        public JoinException(String reason) {
            super(reason);
            this.reason = reason;
        }

        public String reason;
    }

    /**
     * Wraps a joined channel; push requires the channel to have been joined first.
     */
    public static class PubSubChannel {
        private hn.b_2 channel;

        public PubSubChannel(hn.b_2 channel) {
            this.channel = channel;
        }

        public ah.i_2<JSONObject> sendRequest(String event, boolean failOnTimeout) {
            ah.k_2 emitter = o -> sendRequestTo(event, failOnTimeout, o);
            return new lh.d_2<>(emitter);
        }

        private void sendRequestTo(
                String event, boolean failOnTimeout, ah.j_2 emitter) {
            // The reply handler turns the server reply into JSON; a conversion failure reaches the
            // subscriber as a JoinException.
            int refId = channel.e(event, reply -> onPushReply(emitter, reply));
            // Runs when the subscription is disposed: it re-sends the event under the same
            // reference id and, when failOnTimeout is set, arms a 10 second timeout.
            dh.d_2 cancellable = () -> resend(event, refId, failOnTimeout);
            eh.b_2.set((lh.d_2.a_2) emitter, new eh.a_2(cancellable));
        }

        private static mi.r_2 onPushReply(
                ah.j_2 emitter, hn.f_2 reply) {
            try {
                JSONObject data = toJson(reply.c());
                ((lh.d_2.a_2) emitter).d(data);
            } catch (JSONException e) {
                JoinException exception = new JoinException(e.getMessage());
                ((lh.d_2.a_2) emitter).c(exception);
            }
            return mi.r_2.a;
        }

        private void resend(String event, int refId, boolean failOnTimeout) {
            channel.c(event, refId);
            if (failOnTimeout) {
                channel.b(10000L);
            }
        }

        public hn.g_2 push(String event, Map<String, ? extends Object> payload) {
            hn.b_2 channel = this.channel;
            if (!channel.f) {
                throw new RuntimeException("Tried to push " + event + " to " + channel.k
                        + " before joining. Use channel.join() before pushing events");
            }
            hn.g_2 push = new hn.g_2(channel, event, payload, 10000L);
            // When the channel can send now the push goes out at once; otherwise it is queued in
            // the channel's buffer to be sent later.
            if (channel.a()) {
                push.d();
            } else {
                push.e();
                channel.h.add(push);
            }
            return push;
        }

    }

    private static JSONObject toJsonObject(Map<String, Object> map) throws JSONException {
        JSONObject object = new JSONObject();
        for (String key : map.keySet()) {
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
     * Nested maps and lists are converted recursively; any other value, null included, is put into
     * the JSON as is.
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
     * Joins with no parameters; doJoin substitutes an empty map.
     */
    public ah.o<PubSubChannel> joinChannel(String channelName) {
        return joinChannel(channelName, null);
    }

    public ah.o<PubSubChannel> joinChannel(String channelName, Map params) {
        return new mh.a_2<>(singleEmitter -> joinInternal(this, params, channelName, singleEmitter));
    }

    // Disconnects the socket and drops every registered state callback.
    public void disconnect() {
        hn.k_2 socket = this.socket;
        socket.q = true;
        socket.p.a();
        socket.d(1000, null, null);
        r.c_2 callbacks = this.socket.j;
        ni.q_2 emptyList = ni.q_2.a;
        callbacks.a = emptyList;
        callbacks.b = emptyList;
        callbacks.c = emptyList;
        callbacks.d = emptyList;
    }

    /**
     * Opens the socket at most once per client; later joins reuse the connection.
     */
    private void connect() {
        if (!connecting) {
            socket.a();
            connecting = true;
        }
    }

    public static void joinInternal(
            PubSubClient client,
            Map params,
            String channelName,
            ah.p_2 emitter) {
        client.doJoin(params, channelName, emitter);
    }

    private void doJoin(
            Map params,
            String channelName,
            ah.p_2 emitter) {
        connect();
        if (params == null) {
            params = Collections.emptyMap();
        }
        hn.k_2 socket = this.socket;
        hn.b_2 channel = new hn.b_2(channelName, params, socket);
        // The channel is added to the socket's channel list before the duplicate-join check runs.
        socket.k = ni.o.o0(socket.k, channel);
        if (channel.f) {
            throw new IllegalStateException("Tried to join channel multiple times. `join()` can only be called once per channel");
        }
        // 10000 ms is the join timeout.
        channel.d = 10000L;
        channel.f = true;
        hn.b_2.f(channel, 0L, 1);
        hn.g_2 joinPush = channel.g;
        joinPush.b("ok", reply -> onJoinSucceeded(emitter, channel, reply));
        joinPush.b("error", reply -> onJoinFailed(emitter, reply));
        // A timeout is only logged; the emitter is neither completed nor failed.
        joinPush.b("timeout", PubSubClient::onJoinTimeout);
        // On dispose, waits up to 10 seconds more unless the channel is already joined.
        dh.d_2 cancellable = () -> awaitJoined(channel);
        eh.b_2.set((mh.a_2.a_3) emitter, new eh.a_2(cancellable));
    }

    private static void awaitJoined(hn.b_2 channel) {
        boolean joined = channel.a == hn.b_2.k_2.JOINED;
        if (!joined) {
            channel.b(10000L);
        }
    }

    private static mi.r_2 onJoinSucceeded(
            ah.p_2 emitter, hn.b_2 channel, hn.f_2 reply) {
        Logger.info("Glia:Pubsub", "Joining PubSub channel succeeded");
        PubSubChannel pubsubChannel = new PubSubChannel(channel);
        ((mh.a_2.a_3) emitter).b(pubsubChannel);
        return mi.r_2.a;
    }

    private static mi.r_2 onJoinFailed(ah.p_2 emitter, hn.f_2 reply) {
        Logger.log("Glia:Pubsub", "Joining PubSub channel failed, reason: " + reply.toString());
        JoinException exception = new JoinException(reply.toString());
        ((mh.a_2.a_3) emitter).a(exception);
        return mi.r_2.a;
    }

    private static mi.r_2 onJoinTimeout(hn.f_2 reply) {
        Logger.warn("Glia:Pubsub", "Joining PubSub channel timed out");
        return mi.r_2.a;
    }
}
