/*
 * A channel-based messaging contract: handlers subscribe and unsubscribe per channel, and send
 * takes a JSON payload either directly or from a supplier, which the default method evaluates
 * immediately.
 */
package com.zenrolix.androidsdk.internal;

import org.json.JSONObject;

public interface Transport {
    void subscribe(String channel, MessageHandler handler);
    void send(String channel, JSONObject payload);
    void unsubscribe(String channel, MessageHandler handler);

    default void send(String channel, MessageSupplier supplier) {
        send(channel, supplier.get());
    }

    interface MessageHandler {
        void handle(JSONObject message);
    }

    interface MessageSupplier {
        JSONObject get();
    }
}
