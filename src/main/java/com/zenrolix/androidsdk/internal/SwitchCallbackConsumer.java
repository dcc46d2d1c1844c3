/*
 * Consumer that routes a value to one of two static handlers chosen by kind, casting target,
 * callback and value to the types that handler takes.
 */
package com.zenrolix.androidsdk.internal;

import com.zenrolix.androidsdk.GliaException;
import com.zenrolix.androidsdk.RequestCallback;

import java.util.function.Consumer;

public final class SwitchCallbackConsumer implements Consumer {
    public final int kind;
    public final Object target;
    public final Object callback;

    public SwitchCallbackConsumer(Object target, Object callback, int kind) {
        this.kind = kind;
        this.target = target;
        this.callback = callback;
    }

    @Override
    public final void accept(Object value) {
        // Kind 0 treats the value as a sent ChatMessageEntity for ChatImpl; any other kind passes
        // it as an error to PendingMediaUpgradeOffer.handleError. A value of the wrong type throws
        // ClassCastException.
        switch (this.kind) {
            case 0:
                ChatImpl.onMessageSent((ChatImpl) this.target, (RequestCallback) this.callback, (ChatMessageEntity) value);
                break;
            default:
                PendingMediaUpgradeOffer.handleError((PendingMediaUpgradeOffer) this.target, (Consumer) this.callback, (GliaException) value);
                break;
        }
    }
}
