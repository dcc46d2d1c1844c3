/*
 * Adapts an RxJava ObservableEmitter so one object can act as both the item callback and the
 * completion callback of another stream: accept forwards each item to the emitter, and run
 * completes it.
 */
package com.zenrolix.androidsdk.internal;

public final class EmitterForwarder implements io.reactivex.rxjava3.functions.Action, io.reactivex.rxjava3.functions.Consumer {
    public final io.reactivex.rxjava3.core.ObservableEmitter emitter;

    public EmitterForwarder(io.reactivex.rxjava3.core.ObservableEmitter emitter) {
        this.emitter = emitter;
    }

    @Override
    public void accept(Object data) {
        io.reactivex.rxjava3.core.ObservableEmitter emitter = this.emitter;
        // The cast throws ClassCastException for any item that is not a ConnectionIdPayload.
        ConnectionIdPayload payload = (ConnectionIdPayload) data;
        emitter.onNext(payload);
    }

    @Override
    public void run() {
        emitter.onComplete();
    }
}
