/*
 * A Runnable that binds a target and a Consumer and, when run, passes both to one static entry
 * point picked by kind: 0 ends an EngagementImpl, 1 cancels an OutgoingEngagementRequestImpl, and
 * anything else runs PendingMediaUpgradeOffer.runDeclineFlow.
 */
package com.zenrolix.androidsdk.internal;

import java.util.function.Consumer;

/**
 * Runs the consumer-based action selected by {@code kind} on the given target.
 */
public final class ConsumerTask implements Runnable {

    public final int kind;
    public final Object target;
    public final Consumer consumer;

    public ConsumerTask(Object target, Consumer consumer, int kind) {
        this.kind = kind;
        this.target = target;
        this.consumer = consumer;
    }

    @Override
    public final void run() {
        // The casts are unchecked, so a target of the wrong class for its kind fails with
        // ClassCastException only when run is called.
        switch (kind) {
            case 0  : EngagementImpl.endWith((EngagementImpl) target, consumer);           return;
            case 1  : OutgoingEngagementRequestImpl.invokeCancel((OutgoingEngagementRequestImpl) target, consumer);           return;
            default : PendingMediaUpgradeOffer.runDeclineFlow((PendingMediaUpgradeOffer) target, consumer);           return;
        }
    }
}
