package com.zenrolix.androidsdk.internal;

public class EngagementDto {
    @p9.b_2("id")
    private String id;
    @p9.b_2("engagement_request_id")
    private String engagementRequestId;
    @p9.b_2("end_reason")
    private EndReason endReason;
    @p9.b_2("current_sub_engagement")
    private ChannelInfo currentSubEngagement;
    @p9.b_2("previous_sub_engagement")
    private ChannelInfo previousSubEngagement;
    @p9.b_2("transfer_request_id")
    private String transferRequestId;
    @p9.b_2("visitor_id")
    private String visitorId;

    public enum EndReason {
        @p9.b_2("visitor_hung_up")
        VISITOR_HUNG_UP,
        @p9.b_2("operator_hung_up")
        OPERATOR_HUNG_UP,
        @p9.b_2("visitor_left")
        VISITOR_LEFT,
        @p9.b_2("operator_left")
        OPERATOR_LEFT,
        /**
         * Any end reason the client does not recognise maps to UNKNOWN instead of failing.
         */
        @UnknownValue
        UNKNOWN
    }

}
