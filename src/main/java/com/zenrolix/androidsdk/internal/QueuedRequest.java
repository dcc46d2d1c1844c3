package com.zenrolix.androidsdk.internal;

import java.util.Objects;

public class QueuedRequest {
    @p9.b_2("id")
    private String id;
    @p9.b_2("site_id")
    private String siteId;
    @p9.b_2("state")
    private RequestState state;

    public String getId() {
        return id;
    }

    public String getSiteId() {
        return siteId;
    }

    /**
     * Finished, canceled and failed count as terminal; enqueued, request sent and unknown do not.
     */
    public boolean isTerminal() {
        return state == RequestState.FINISHED ||
                state == RequestState.CANCELED ||
                state == RequestState.FAILED;
    }

    /**
     * Equality compares hash codes only, so distinct requests with colliding hashes compare equal,
     * and a null argument throws.
     */
    @Override
    public boolean equals(Object obj) {
        return this.hashCode() == obj.hashCode();
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, siteId, state);
    }

    public enum RequestState {
        @p9.b_2("enqueued")
        ENQUEUED,
        @p9.b_2("request_sent")
        REQUEST_SENT,
        @p9.b_2("canceled")
        CANCELED,
        @p9.b_2("finished")
        FINISHED,
        @p9.b_2("failed")
        FAILED,
        @Exposed
        UNKNOWN
    }
}
