package com.zenrolix.androidsdk.internal;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import org.json.JSONException;
import org.json.JSONObject;

public class EventChannel2 implements EventChannel {
    private ai.n_2 client;
    /**
     * Each handler is stored with the wrapper that was registered on the client, so unsubscribe
     * can remove that exact wrapper.
     */
    public Map<String, List<l0.c_2<EventListener, bi.a_2.a_3>>> listeners = new HashMap<>();

    public EventChannel2(ai.n_2 client) {
        this.client = client;
    }

    @Override
    public synchronized void subscribe(String eventName, EventListener handler) {
        if (!listeners.containsKey(eventName)) {
            listeners.put(eventName, new ArrayList<>());
        }
        bi.a_2.a_3 listener = (data) -> dispatch(handler, data);
        listeners.get(eventName).add(new l0.c_2<>(handler, listener));
        client.c(eventName, listener);
    }

    private static void dispatch(EventListener handler, Object[] data) {
        // Only the first event argument is used, and it must be a JSONObject.
        handler.onEvent((JSONObject) data[0]);
    }

    @Override
    public synchronized void unsubscribe(String eventName, EventListener handler) {
        List<l0.c_2<EventListener, bi.a_2.a_3>> listenerList = listeners.get(eventName);
        if (listenerList == null) {
            return;
        }
        // Handlers are matched by identity, not equals.
        findListener(listenerList, handler).ifPresent(pair -> removeListener(listenerList, eventName, pair));
        // The event entry is dropped once its list empties, keeping the map free of empty lists.
        if (listenerList.isEmpty()) {
            listeners.remove(eventName);
        }
    }

    private void removeListener(List<l0.c_2<EventListener, bi.a_2.a_3>> listenerList,
                                String eventName,
                                l0.c_2<EventListener, bi.a_2.a_3> pair) {
        listenerList.remove(pair);
        client.b(eventName, pair.b);
    }

    @Override
    public void announce(String name, JSONObject data) {
        try {
            JSONObject payload = new JSONObject()
                    .put("channel:event_name", name)
                    .put("channel:event_data", data);
            client.a("announce", payload);
        } catch (JSONException e) {
            // A JSON building failure becomes an unchecked SdkException with PARSING_ERROR.
            throw new SdkException(SdkException.ErrorCode.PARSING_ERROR, e.getMessage());
        }
    }

    public void close() {
        Logger.info("Glia:Kluster", "Closing channel");
        ai.n_2 client = this.client;
        ii.a_2.a(new ai.s_2(client));
    }

    private Optional<l0.c_2<EventListener, bi.a_2.a_3>> findListener(List<l0.c_2<EventListener, bi.a_2.a_3>> listeners, EventListener currentListener) {
        return listeners.stream()
                .filter(it -> matches(currentListener, it))
                .findFirst();
    }

    private static boolean matches(EventListener currentListener, l0.c_2<EventListener, bi.a_2.a_3> it) {
        return it.a == currentListener;
    }
}
