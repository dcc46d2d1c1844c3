/*
 * Wraps an EventChannel so that send, subscribe and unsubscribe each use the event name with the
 * prefix and a colon in front. A handler subscribed through the wrapper is removed under the same
 * prefixed name.
 */
package com.zenrolix.androidsdk.internal;

import org.json.JSONObject;

public class PrefixedEventEmitter implements EventChannel {

    private EventChannel delegate;
    private String prefix;

    public PrefixedEventEmitter(EventChannel delegate, String prefix) {
        this.delegate = delegate;
        this.prefix = prefix;
    }

    @Override
    public void send(String name, JSONObject payload) {
        delegate.send(withPrefix(name), payload);
    }

    @Override
    public void unsubscribe(String name, EventChannel.Subscriber handler) {
        delegate.unsubscribe(withPrefix(name), handler);
    }

    @Override
    public void subscribe(String name, EventChannel.Subscriber handler) {
        delegate.subscribe(withPrefix(name), handler);
    }

    /**
     * For example, prefix "chat" and event "message" give "chat:message", and a null prefix gives
     * "null:message".
     */
    private String withPrefix(String event) {
        return prefix + ":" + event;
    }
}
