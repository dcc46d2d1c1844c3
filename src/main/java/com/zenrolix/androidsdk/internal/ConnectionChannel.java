/*
 * Multiplexes several logical connections over one shared EventChannel transport. Outgoing
 * messages are wrapped with a connectionId, which is localId plus remoteId. Each subscriber is
 * registered on the transport through a wrapper that unwraps a message and forwards it only when
 * it carries this channel's id. The listeners map keeps the pairing of original and wrapper so
 * unsubscribe can remove the exact wrapper from the transport. withLocalOffset and
 * withRemoteOffset derive child channels that share the same transport.
 */
package com.zenrolix.androidsdk.internal;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import org.json.JSONException;
import org.json.JSONObject;

public class ConnectionChannel implements EventChannel {
    private final double localId;
    private final double remoteId;
    /**
     * Maps an event name to pairs of (caller's subscriber, wrapper registered on the transport);
     * changed only inside the synchronized subscribe and unsubscribe.
     */
    public Map<String, List<androidx.core.util.Pair<EventChannel.Subscriber, EventChannel.Subscriber>>> listeners = new HashMap<>();
    private double connectionId;
    private EventChannel transport;

    public ConnectionChannel(EventChannel transport, Double localId, Double remoteId) {
        this.transport = transport;
        this.localId = localId;
        this.remoteId = remoteId;
        // For example, localId 1 and remoteId 2 give connectionId 3.
        connectionId = localId + remoteId;
    }

    /**
     * A JSONException while wrapping is logged and the message is dropped. A null msg adds no
     * message key, so the wrapper carries only connectionId.
     */
    @Override
    public void send(String event, JSONObject msg) {
        JSONObject wrapper;
        try {
            wrapper = new JSONObject()
                    .put("connectionId", connectionId)
                    .put("message", msg);
            transport.send(event, wrapper);
        } catch (JSONException e) {
            Log2.logException("Glia:ConnectionChannel", "Failed to build JSON message", e);
        }
    }

    /**
     * Wraps like send but with a number as the message; subscribers receive it through
     * optJSONObject, which yields null for a value that is not an object.
     */
    public void sendValue(String event, Double value) {
        JSONObject wrapper;
        try {
            wrapper = new JSONObject()
                    .put("connectionId", connectionId)
                    .put("message", value);
            transport.send(event, wrapper);
        } catch (JSONException e) {
            Log2.logException("Glia:ConnectionChannel", "Failed to build JSON message", e);
        }
    }

    @Override
    public synchronized void subscribe(String event, EventChannel.Subscriber listener) {
        if (!listeners.containsKey(event)) {
            listeners.put(event, new ArrayList<>());
        }

        // The wrapper only passes on messages addressed to this connection
        EventChannel.Subscriber wrapper = msg -> dispatch(listener, msg);
        androidx.core.util.Pair<EventChannel.Subscriber, EventChannel.Subscriber> pair = new androidx.core.util.Pair<>(listener, wrapper);
        listeners.get(event).add(pair);
        transport.subscribe(event, wrapper);
    }

    private void dispatch(EventChannel.Subscriber listener, JSONObject wrapper) {
        try {
            // Ids are compared with exact double equality. A message for another connection is
            // ignored without a log entry, and one without a numeric connectionId is logged.
            if (wrapper.getDouble("connectionId") == connectionId) {
                // optJSONObject gives null when message is missing or is not an object.
                listener.onEvent(wrapper.optJSONObject("message"));
            }
        } catch (JSONException e) {
            Log2.logException("Glia:ConnectionChannel", "Received unexpected message", e);
        }
    }

    @Override
    public synchronized void unsubscribe(String event, EventChannel.Subscriber listener) {
        // Only the first pair whose original subscriber is the same instance is removed, so a
        // listener subscribed twice needs two calls. The event key is dropped once its list is
        // empty, and subscribe recreates it later.
        final List<androidx.core.util.Pair<EventChannel.Subscriber, EventChannel.Subscriber>> eventListeners = listeners.get(event);
        if (eventListeners == null) {
            return;
        }

        Optional<androidx.core.util.Pair<EventChannel.Subscriber, EventChannel.Subscriber>> wrapped = findListener(eventListeners, listener);

        wrapped.ifPresent(pair -> {
            eventListeners.remove(pair);
            transport.unsubscribe(event, pair.second);
        });

        if (eventListeners.isEmpty()) {
            listeners.remove(event);
        }
    }

    private Optional<androidx.core.util.Pair<EventChannel.Subscriber, EventChannel.Subscriber>> findListener(List<androidx.core.util.Pair<EventChannel.Subscriber, EventChannel.Subscriber>> listeners, EventChannel.Subscriber listener) {
        // Matches by reference, not by equals.
        return listeners.stream()
                .filter(pair -> pair.first == listener)
                .findFirst();
    }

    /**
     * With localId 1, remoteId 2 (connectionId 3) and offset 0.5, the child gets localId 4.5 and
     * remoteId 3.5, so its connectionId is 8.
     */
    public ConnectionChannel withLocalOffset(double offset) {
        return new ConnectionChannel(transport, localId + connectionId + offset, connectionId + offset);
    }

    /**
     * From the same channel with offset 0.5, the child gets localId 3.5 and remoteId 5.5, so its
     * connectionId is 9.
     */
    public ConnectionChannel withRemoteOffset(double offset) {
        return new ConnectionChannel(transport, connectionId + offset, connectionId + remoteId + offset);
    }

    @Override
    public String toString() {
        return "ConnectionChannel{" +
                "localId=" + localId +
                ", remoteId=" + remoteId +
                ", id=" + connectionId +
                '}';
    }
}
