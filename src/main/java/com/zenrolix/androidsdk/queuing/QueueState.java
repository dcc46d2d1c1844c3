package com.zenrolix.androidsdk.queuing;

import com.zenrolix.androidsdk.Engagement;
import com.zenrolix.androidsdk.internal.Exposed;

import com.google.gson.annotations.SerializedName;

/**
 * The QueueState class represents a current state of the queue.
 */
public class QueueState {

    /**
     * Current status of the queue
     */
    private Status status;
    /**
     * Array of supported media types for the queue
     */
    private Engagement.MediaType[] medias;


    /** @hide */
    public QueueState(Status status, Engagement.MediaType[] medias) {
        this.status = status;
        // The caller's array is stored as is, so later changes to it show through getMedias.
        this.medias = medias;
    }

    /**
     * @return array of supported engagement types for the queue
     */
    public Engagement.MediaType[] getMedias() {
        return medias;
    }

    /**
     * Status of the queue at the time this state was created.
     */
    public Status getStatus() {
        return status;
    }


    /**
     * Serialized names map the server strings "opened", "closed", "full" and "unstaffed"; UNKNOWN
     * has no serialized name.
     */
    public enum Status {
        /**
         * Queue is open and operators are available.
         */
        @SerializedName(value = "opened")
        OPEN,
        /**
         * Queue is closed.
         */
        @SerializedName(value = "closed")
        CLOSED,
        /**
         * Operators are available, but no more engagements can be accepted.
         */
        @SerializedName(value = "full")
        FULL,
        /**
         * Queue is open, but operators are unavailable.
         */
        @SerializedName(value = "unstaffed")
        UNSTAFFED,
        /** @hide */
        @Exposed
        UNKNOWN;
    }
}
