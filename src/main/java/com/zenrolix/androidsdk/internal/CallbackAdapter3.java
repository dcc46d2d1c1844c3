/*
 * Forwards errors from a socket error callback or an Rx consumer into an observable emitter as
 * ordinary onNext items, so each error is a value and does not end the stream.
 */
package com.zenrolix.androidsdk.internal;

import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.functions.Consumer;

public final class CallbackAdapter3 implements SocketConnector.ErrorCallback, Consumer {
    public final ObservableEmitter emitter;

    public CallbackAdapter3(ObservableEmitter emitter) {
        this.emitter = emitter;
    }

    @Override
    public void onError(SdkException error) {
        emitter.onNext(error);
    }

    @Override
    public void accept(Object o) {
        emitter.onNext((Throwable) o);
    }
}
