package com.zenrolix.androidsdk.internal;

/**
 * Both arrays are null when the JSON omits them.
 */
public class EngagementsResponse {
    @p9.b_2("requests")
    private EngagementRequestPayload[] requests;
    @p9.b_2("engagements")
    private Engagement2[] engagements;

    public Engagement2[] getEngagements() {
        return engagements;
    }

    public EngagementRequestPayload[] getRequests() {
        return requests;
    }
}
