package com.zenrolix.androidsdk.internal;

import org.json.JSONObject;

/**
 * A named-event message channel: the engagement socket (EventChannel2) or a connection scoped
 * channel on top of it (ConnectionChannel).
 */
public interface EventChannel {

    /**
     * Receives the JSON payload of one event.
     */
    interface Subscriber {
        void onEvent(JSONObject message);
    }

    void send(String event, JSONObject message);

    void subscribe(String event, Subscriber listener);

    void unsubscribe(String event, Subscriber listener);
}
