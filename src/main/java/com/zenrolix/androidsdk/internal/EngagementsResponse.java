package com.zenrolix.androidsdk.internal;

/**
 * Gson model of a reply holding arrays of engagement requests and engagements. Either getter
 * returns null when its key was absent from the JSON.
 */
public class EngagementsResponse {
    @com.google.gson.annotations.SerializedName("requests")
    private EngagementRequestPayload[] requests;
    @com.google.gson.annotations.SerializedName("engagements")
    private Engagement2[] engagements;

    public Engagement2[] getEngagements() {
        return engagements;
    }

    public EngagementRequestPayload[] getRequests() {
        return requests;
    }
}
