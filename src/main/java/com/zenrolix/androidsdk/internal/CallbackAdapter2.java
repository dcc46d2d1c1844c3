/*
 * Adapts a stored target, name and callback either to a request callback or to an emitter hook,
 * and kind picks which VisitorTokenManager step runs. The constructor without a kind argument
 * fixes kind to 1.
 */
package com.zenrolix.androidsdk.internal;

import com.zenrolix.androidsdk.GliaException;
import com.zenrolix.androidsdk.RequestCallback;

public final class CallbackAdapter2 implements RequestCallback, ah.r_2 {
    public final int kind;
    public final Object target;
    public final Object callback;
    public final String name;

    public CallbackAdapter2(Object target, String name, Object callback, int kind) {
        this.kind = kind;
        this.target = target;
        this.name = name;
        this.callback = callback;
    }

    public CallbackAdapter2(VisitorTokenManager target, RequestCallback callback, String name) {
        kind = 1;
        this.target = target;
        this.callback = callback;
        this.name = name;
    }

    @Override
    public void onResult(Object response, GliaException exception)  {
        // Kind 0 reads the response as a SessionToken. Any other kind, including the 1 set by the
        // second constructor, reads it as a String and passes callback and name in the other
        // order. A response of the wrong type fails at the cast.
        switch (kind) {
            case 0:
                VisitorTokenManager.invokeHandleCreatedVisitor((VisitorTokenManager) target, name, (RequestCallback) callback, (SessionToken) response, exception);
                break;
            default:
                VisitorTokenManager.invokeRetryFetchVisitor((VisitorTokenManager) target, (RequestCallback) callback, name,  (String) response, exception);
        }
    }

    @Override
    public void b(ah.p_2 emitter) {
        // Ignores kind and works only when target is a MedraConfig and callback holds a String.
        MedraConfig.emitValue((MedraConfig) target, name, (String) callback, emitter);
    }
}
