package com.zenrolix.androidsdk.internal;

import com.zenrolix.androidsdk.GliaException;
import com.zenrolix.androidsdk.RequestCallback;

/**
 * Bridges a callback result and a completion action onto the same held future.
 */
public final class RequestCallbackAdapter2 implements RequestCallback, dh.a_2 {
    public final ah.j_2 future;

    public RequestCallbackAdapter2(final ah.j_2 future) {
        this.future = future;
    }

    @Override
    public void onResult(final Object result, final GliaException exception) {
        VisitorTokenManager.invokeEmitVisitorResult(this.future, (SessionToken)result, exception);
    }

    @Override
    public void run() {
        ((lh.d_2.a_2)this.future).b();
    }
}
