/*
 * Turns events from an EventChannel into an RxJava Observable of JSONObject. Each subscriber
 * registers its own callback on the channel for the named event. Disposing that subscription
 * removes the same callback again, so nothing stays registered after the stream is disposed.
 */
package com.zenrolix.androidsdk.internal;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.functions.Cancellable;
import io.reactivex.rxjava3.internal.operators.observable.ObservableCreate;

import org.json.JSONObject;

public class JsonSubscriptions {
    public static Observable<JSONObject> subscribeJson(EventChannel channel, String event) {
        // Cold: nothing is registered until subscribe, and each subscriber gets its own
        // registration.
        return Observable.create(emitter -> bind(channel, event, emitter));
    }

    private static void subscribeInternal(EventChannel channel, String event, ObservableEmitter emitter) {
        EventChannel.Subscriber callback = json -> JsonSubscriptions.deliver(
                emitter, json
        );
        // The same callback object is captured below, since unsubscribe must get the exact
        // instance that subscribe received.
        channel.subscribe(event, callback);
        Cancellable dispose = () -> JsonSubscriptions.unsubscribe(channel, event, callback);
        emitter.setCancellable(dispose);
    }

    // A null payload is delivered as an empty JSON object.
    private static void deliver(ObservableEmitter emitter, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
            emitter.onNext(
                    json
            );
        } else {
            emitter.onNext(
                    json
            );
        }
    }

    private static void unsubscribe(EventChannel channel, String event, EventChannel.Subscriber callback) {
        channel.unsubscribe(event, callback);
    }

    public static void bind(EventChannel channel, String event, ObservableEmitter emitter) {
        subscribeInternal(channel, event, emitter);
    }
}
