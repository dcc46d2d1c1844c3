package com.zenrolix.androidsdk.internal;

/**
 * Wire form of an engagement request; field names bind to the snake_case keys given in the
 * annotations.
 */
public class EngagementRequest3 {
    public enum FailReason {
        @p9.b_2("rejected") REJECTED,
        @p9.b_2("timed_out") TIMEOUT,
        @p9.b_2("visitor_left") VISITOR_LEFT,
        @p9.b_2("visitor_cancel") VISITOR_CANCELED,
        @p9.b_2("operator_left") OPERATOR_LEFT,
        @p9.b_2("operator_cancel") OPERATOR_CANCELED,
        @p9.b_2("error") ERROR,
        /**
         * Any fail_reason string not listed above maps to UNKNOWN instead of failing the parse.
         */
        @DefaultEnumValue UNKNOWN;
    }

    public static class FailError {
        @p9.b_2("type")
        private String type;
        @p9.b_2("message")
        private String message;
        @p9.b_2("ref")
        private String ref;
    }

    @p9.b_2("id")
    private String requestId;
    @p9.b_2("site_id")
    private String siteId;
    @p9.b_2("visitor_id")
    private String visitorId;
    @p9.b_2("operator_id")
    private String operatorId;
    @p9.b_2("fail_reason")
    private FailReason failReason;
    @p9.b_2("fail_error")
    private FailError failError;
}
