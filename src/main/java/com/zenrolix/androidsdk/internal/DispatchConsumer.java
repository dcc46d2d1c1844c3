/*
 * A single Consumer type that stands in for two callbacks. With caseId 0 it hands the accepted
 * value, as a GliaException, to ChatImpl.notifyException together with the target as a
 * RequestCallback; any other caseId passes the target as a Queue and the value as a Consumer to
 * QueueStateManager.deliverQueue.
 */
package com.zenrolix.androidsdk.internal;

import com.zenrolix.androidsdk.GliaException;
import com.zenrolix.androidsdk.RequestCallback;
import com.zenrolix.androidsdk.queuing.Queue;

import java.util.function.Consumer;

/**
 * Forwards the accepted value to one of several handlers, chosen by {@code caseId}.
 */
public final class DispatchConsumer implements Consumer {
    public final int caseId;
    public final Object target;

    public DispatchConsumer(Object target, int caseId) {
        this.caseId = caseId;
        this.target = target;
    }

    @Override
    public final void accept(Object obj) {
        // The casts happen only when accept runs, so a target or value of the wrong type for the
        // chosen branch fails here with ClassCastException.
        switch (this.caseId) {
            case 0:
                ChatImpl.notifyException((RequestCallback) this.target, (GliaException) obj);
                return;
            default:
                QueueStateManager.deliverQueue((Queue) this.target, (Consumer) obj);
                return;
        }
    }
}
