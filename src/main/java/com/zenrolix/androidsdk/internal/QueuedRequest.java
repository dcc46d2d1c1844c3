/*
 * Gson model of a queued request with id, site id and state, and with equality based on all three.
 */
package com.zenrolix.androidsdk.internal;

import java.util.Objects;

public class QueuedRequest {
    @com.google.gson.annotations.SerializedName("id")
    private String id;
    @com.google.gson.annotations.SerializedName("site_id")
    private String siteId;
    @com.google.gson.annotations.SerializedName("state")
    private RequestState state;

    public String getId() {
        return id;
    }

    public String getSiteId() {
        return siteId;
    }

    /**
     * FINISHED, CANCELED and FAILED are terminal; ENQUEUED, REQUEST_SENT, UNKNOWN and a null state
     * are not.
     */
    public boolean isTerminal() {
        return state == RequestState.FINISHED ||
                state == RequestState.CANCELED ||
                state == RequestState.FAILED;
    }

    @Override
    public boolean equals(Object obj) {
        // Compares the Objects.hash values of id, siteId and state, so two requests with the same
        // three values are equal.
        return this.hashCode() == obj.hashCode();
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, siteId, state);
    }

    /**
     * Request lifecycle states mapped from lowercase JSON strings; UNKNOWN has no JSON name.
     */
    public enum RequestState {
        @com.google.gson.annotations.SerializedName("enqueued")
        ENQUEUED,
        @com.google.gson.annotations.SerializedName("request_sent")
        REQUEST_SENT,
        @com.google.gson.annotations.SerializedName("canceled")
        CANCELED,
        @com.google.gson.annotations.SerializedName("finished")
        FINISHED,
        @com.google.gson.annotations.SerializedName("failed")
        FAILED,
        @Exposed
        UNKNOWN
    }
}
