/*
 * A Consumer that pairs an owner with a target and, on accept, hands both plus the received value
 * to a handler chosen by kind: 0 finishes an EngagementImpl end request, 1 calls
 * BiMap.removeReverse, and any other kind finishes a PendingMediaUpgradeOffer result.
 */
package com.zenrolix.androidsdk.internal;

import com.zenrolix.androidsdk.GliaException;

import java.util.function.Consumer;

/**
 * Forwards a completion result to the handler selected by {@code kind}.
 */
public final class EngagementCallbackAdapter implements Consumer {

    public final int kind;
    public final Object owner;
    public final Object target;

    public EngagementCallbackAdapter(Object owner, Object target, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.target = target;
    }

    @Override
    public final void accept(Object arg0) {
        switch (kind) {
            case 0  : EngagementImpl.invokeHandleEndResult((EngagementImpl) owner, (Consumer) target, (GliaException) arg0);           return;
            case 1  : BiMap.removeReverse((BiMap) owner, target, arg0);           return;
            default : PendingMediaUpgradeOffer.handleResult((PendingMediaUpgradeOffer) owner, (Consumer) target, (GliaException) arg0);           return;
        }
    }
}
