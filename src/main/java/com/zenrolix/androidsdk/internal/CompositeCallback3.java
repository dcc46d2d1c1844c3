/*
 * Four captured values and a kind let one object act as a mapper, a consumer or a request
 * callback. apply() uses kind 0 for the annotations subscription and any other kind for starting a
 * session. accept() and onResult() ignore kind.
 */
package com.zenrolix.androidsdk.internal;

import com.zenrolix.androidsdk.GliaException;
import com.zenrolix.androidsdk.RequestCallback;
import com.zenrolix.androidsdk.chat.MessageAttachment;
import com.zenrolix.androidsdk.internal.rest.ResponseHandler;

import java.util.function.BiConsumer;

/**
 * Shared callback holding four captured values; {@code kind} selects the handler used by {@link #apply}.
 */
public final class CompositeCallback3 implements dh.f_2, dh.e_2, RequestCallback {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    public CompositeCallback3(Object obj, Object obj2, Object obj3, Object obj4, int i) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
        this.fourth = obj4;
    }

    @Override
    public void accept(Object valueObject) {
        // Runs once a SessionToken arrives and sends the message with the captured text,
        // attachment and response handler.
        ChatImpl.sendMessageRequest((ChatImpl) first, (String) second, (MessageAttachment) third, (ResponseHandler) fourth, (SessionToken) valueObject);
    }

    @Override
    public Object apply(Object value) {
        // Any nonzero kind, not only 1, selects the session start; only kind 0 reaches the
        // annotations handler below.
        if (this.kind != 0) {
            return MedraConnection2.startSessionFrom((MedraConnection2) this.first, (Transport) this.second, (Integer) this.third, (IceConfig) this.fourth, (ConnectionIdPayload) value);
        }
        return AnnotationsController.subscribeWithSource((AnnotationsController) this.first, (wh.b_2) this.second, (BiConsumer) this.third, (Runnable) this.fourth, (String) value);
    }

    @Override
    public void onResult(Object obj, GliaException gliaException) {
        // The token and the error from the connect request are forwarded together with the two
        // captured strings and the caller's callback.
        VisitorTokenManager.handleConnectResult((VisitorTokenManager) first, (String) second, (String) third, (RequestCallback) fourth, (SessionToken) obj, gliaException);
    }
}
