package com.zenrolix.androidsdk.internal;

import com.zenrolix.androidsdk.EngagementRequest;

import java.util.List;

/**
 * Gson-mapped engagement request. Each field is filled from the JSON key in its annotation, and
 * keys that are absent stay null.
 */
public class EngagementRequestPayload {
    @p9.b_2("id")
    private String id;

    @p9.b_2("platform")
    private String platform;

    @p9.b_2("site_id")
    private String siteId;

    @p9.b_2("outcome")
    private EngagementRequest.Outcome outcome;

    @p9.b_2("type")
    private String type;

    @p9.b_2("transferrable_sites")
    private List<EntityId> transferrableSites;

    @p9.b_2("operator")
    private OperatorImpl operator;

    public String getId() {
        return id;
    }

    public OperatorImpl getOperator() {
        return operator;
    }

    public EngagementRequest.Outcome getOutcome() {
        return outcome;
    }

    public String getPlatform() {
        return platform;
    }

    public List<EntityId> getTransferrableSites() {
        return transferrableSites;
    }

    public String getType() {
        return type;
    }
}
