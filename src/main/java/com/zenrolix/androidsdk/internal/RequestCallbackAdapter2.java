/*
 * Connects a RequestCallback and an RxJava Action to one ObservableEmitter. onResult casts the
 * result to SessionToken and hands it, with any exception, to VisitorTokenManager for emission.
 * run completes the emitter.
 */
package com.zenrolix.androidsdk.internal;

import com.zenrolix.androidsdk.GliaException;
import com.zenrolix.androidsdk.RequestCallback;

public final class RequestCallbackAdapter2 implements RequestCallback, io.reactivex.rxjava3.functions.Action {
    public final io.reactivex.rxjava3.core.ObservableEmitter future;

    public RequestCallbackAdapter2(final io.reactivex.rxjava3.core.ObservableEmitter future) {
        this.future = future;
    }

    @Override
    public void onResult(final Object result, final GliaException exception) {
        VisitorTokenManager.accessEmitVisitorResult(this.future, (SessionToken)result, exception);
    }

    @Override
    public void run() {
        (this.future).onComplete();
    }
}
