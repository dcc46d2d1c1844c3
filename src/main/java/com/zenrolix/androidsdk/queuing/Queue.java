package com.zenrolix.androidsdk.queuing;

import com.zenrolix.androidsdk.Engagement;

/**
 * The queue class represents a queue that is available for a site.
 */
public class Queue {

    private final String id;

    private final String name;

    /**
     * Boxed Boolean, so it may be null; unboxing the result of isDefault can then throw.
     */
    private final Boolean isDefault;

    private final QueueState state;

    /** @hide */
    public Queue(String id,
                 String name,
                 QueueState.Status status,
                 Engagement.MediaType[] medias,
                 Boolean isDefault) {
        this.id = id;
        this.name = name;
        this.isDefault = isDefault;
        // Status and media types are wrapped into a QueueState, so getState reports the state
        // captured at construction.
        this.state = new QueueState(status, medias);
    }

    /**
     * @return queue id.
     */
    public String getId() {
        return id;
    }

    /**
     * @return name of the queue.
     */
    public String getName() {
        return name;
    }

    /**
     * @return state of the queue
     * @see QueueState
     */
    public QueueState getState() {
        return state;
    }

    /**
     * @return true, if the queue is the default queue.
     */
    public Boolean isDefault() {
        return isDefault;
    }
}
