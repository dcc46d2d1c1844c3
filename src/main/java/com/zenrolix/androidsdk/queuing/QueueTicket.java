package com.zenrolix.androidsdk.queuing;

import com.zenrolix.androidsdk.GliaException;
import com.zenrolix.androidsdk.internal.QueueManager;

import java.util.function.Consumer;

/**
 * The QueueTicket class represents a specific entry in a queue that is waiting for an available Operator.
 */
public class QueueTicket {

    private final String id;

    /**
     * Manager that performs cancellation; the ticket keeps no state of its own beyond its id.
     */
    private final QueueManager handler;

    /** @hide */
    public QueueTicket(String id, QueueManager handler) {
        this.id = id;
        this.handler = handler;
    }

    /**
     * Cancels the queue ticket.
     */
    public void cancel() {
        // Same as cancel(Consumer) but with no result callback, so the outcome is not reported.
        this.cancel(null);
    }

    /**
     * @return queue ticket id string.
     */
    public String getId() {
        return this.id;
    }


    /**
     * Cancels the queue ticket.
     */
    public void cancel(Consumer<GliaException> onResult) {
        // The ticket passes itself to the manager, which cancels it and reports through onResult.
        this.handler.cancelTicket(this, onResult);
    }
}
