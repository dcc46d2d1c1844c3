/*
 * Adapts a Socket.IO client to the EventChannel interface. Subscribing wraps each handler in a
 * socket listener that passes the event's first argument on as a JSONObject. The listeners map
 * remembers each wrapper so that unsubscribing can remove that exact instance from the socket.
 * Sending wraps the event name and data in an envelope emitted as "announce". Subscribe and
 * unsubscribe are synchronized on this instance; send and close are not.
 */
package com.zenrolix.androidsdk.internal;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import org.json.JSONException;
import org.json.JSONObject;

public class EventChannel2 implements EventChannel {
    private io.socket.client.Socket client;
    /**
     * Maps each event name to a list of (handler, wrapper) pairs; an event's entry exists only
     * while its list is non-empty.
     */
    public Map<String, List<androidx.core.util.Pair<EventChannel.Subscriber, io.socket.emitter.Emitter.Listener>>> listeners = new HashMap<>();

    public EventChannel2(io.socket.client.Socket client) {
        this.client = client;
    }

    @Override
    public synchronized void subscribe(String eventName, EventChannel.Subscriber handler) {
        if (!listeners.containsKey(eventName)) {
            listeners.put(eventName, new ArrayList<>());
        }
        // A new wrapper is built on every call, so subscribing the same handler twice registers
        // two socket listeners and delivers each event twice.
        io.socket.emitter.Emitter.Listener listener = (data) -> dispatch(handler, data);
        listeners.get(eventName).add(new androidx.core.util.Pair<>(handler, listener));
        client.on(eventName, listener);
    }

    private static void dispatch(EventChannel.Subscriber handler, Object[] data) {
        handler.onEvent((JSONObject) data[0]);
    }

    @Override
    public synchronized void unsubscribe(String eventName, EventChannel.Subscriber handler) {
        List<androidx.core.util.Pair<EventChannel.Subscriber, io.socket.emitter.Emitter.Listener>> listenerList = listeners.get(eventName);
        if (listenerList == null) {
            return;
        }
        // Handlers are matched by identity and only the first match is removed, so one unsubscribe
        // undoes one subscribe.
        findListener(listenerList, handler).ifPresent(pair -> removeListener(listenerList, eventName, pair));
        if (listenerList.isEmpty()) {
            listeners.remove(eventName);
        }
    }

    private void removeListener(List<androidx.core.util.Pair<EventChannel.Subscriber, io.socket.emitter.Emitter.Listener>> listenerList,
                                String eventName,
                                androidx.core.util.Pair<EventChannel.Subscriber, io.socket.emitter.Emitter.Listener> pair) {
        listenerList.remove(pair);
        client.off(eventName, pair.second);
    }

    @Override
    public void send(String name, JSONObject data) {
        try {
            // Example: send("typing", {"on":true}) emits "announce" with
            // {"channel:event_name":"typing","channel:event_data":{"on":true}}.
            JSONObject payload = new JSONObject()
                    .put("channel:event_name", name)
                    .put("channel:event_data", data);
            client.emit("announce", payload);
        } catch (JSONException e) {
            // JSON errors surface as an unchecked SdkException with PARSING_ERROR.
            throw new SdkException(SdkException.ErrorCode.PARSING_ERROR, e.getMessage());
        }
    }

    public void close() {
        Log2.info("Glia:Kluster", "Closing channel");
        io.socket.client.Socket client = this.client;
        // Closing the socket leaves the listeners map as it is.
        client.close();
    }

    private Optional<androidx.core.util.Pair<EventChannel.Subscriber, io.socket.emitter.Emitter.Listener>> findListener(List<androidx.core.util.Pair<EventChannel.Subscriber, io.socket.emitter.Emitter.Listener>> listeners, EventChannel.Subscriber currentListener) {
        return listeners.stream()
                .filter(it -> matches(currentListener, it))
                .findFirst();
    }

    private static boolean matches(EventChannel.Subscriber currentListener, androidx.core.util.Pair<EventChannel.Subscriber, io.socket.emitter.Emitter.Listener> it) {
        return it.first == currentListener;
    }
}
