/*
 * Gson model of an engagement in JSON. It holds the engagement, request, transfer and visitor ids,
 * the current and previous channel info, and the reason the engagement ended.
 */
package com.zenrolix.androidsdk.internal;

public class EngagementDto {
    @com.google.gson.annotations.SerializedName("id")
    private String id;
    @com.google.gson.annotations.SerializedName("engagement_request_id")
    private String engagementRequestId;
    @com.google.gson.annotations.SerializedName("end_reason")
    private EndReason endReason;
    @com.google.gson.annotations.SerializedName("current_sub_engagement")
    private ChannelInfo currentSubEngagement;
    @com.google.gson.annotations.SerializedName("previous_sub_engagement")
    private ChannelInfo previousSubEngagement;
    @com.google.gson.annotations.SerializedName("transfer_request_id")
    private String transferRequestId;
    @com.google.gson.annotations.SerializedName("visitor_id")
    private String visitorId;

    /**
     * Each end reason maps to its snake_case wire name. UNKNOWN has no SerializedName, so Gson
     * matches it by its constant name.
     */
    public enum EndReason {
        @com.google.gson.annotations.SerializedName("visitor_hung_up")
        VISITOR_HUNG_UP,
        @com.google.gson.annotations.SerializedName("operator_hung_up")
        OPERATOR_HUNG_UP,
        @com.google.gson.annotations.SerializedName("visitor_left")
        VISITOR_LEFT,
        @com.google.gson.annotations.SerializedName("operator_left")
        OPERATOR_LEFT,
        @Exposed
        UNKNOWN
    }

}
