/*
 * Gson-mapped engagement request message whose fields are filled from the JSON keys named in each
 * SerializedName and read back through plain getters.
 */
package com.zenrolix.androidsdk.internal;

import com.zenrolix.androidsdk.EngagementRequest;

import java.util.List;

public class EngagementRequestPayload {
    @com.google.gson.annotations.SerializedName("id")
    private String id;

    @com.google.gson.annotations.SerializedName("platform")
    private String platform;

    @com.google.gson.annotations.SerializedName("site_id")
    private String siteId;

    @com.google.gson.annotations.SerializedName("outcome")
    private EngagementRequest.Outcome outcome;

    @com.google.gson.annotations.SerializedName("type")
    private String type;

    /**
     * Stays null when the JSON lacks transferrable_sites, as Gson leaves absent fields at their
     * defaults.
     */
    @com.google.gson.annotations.SerializedName("transferrable_sites")
    private List<EntityId> transferrableSites;

    @com.google.gson.annotations.SerializedName("operator")
    private OperatorImpl operator;

    public String getId() {
        return id;
    }

    public OperatorImpl getOperator() {
        return operator;
    }

    /**
     * Null when the message carries no outcome.
     */
    public EngagementRequest.Outcome getOutcome() {
        return outcome;
    }

    public String getPlatform() {
        return platform;
    }

    /**
     * Returns the deserialized list itself, not a copy.
     */
    public List<EntityId> getTransferrableSites() {
        return transferrableSites;
    }

    public String getType() {
        return type;
    }
}
