/*
 * Holds a Gson-mapped engagement request: its id, the site, visitor and operator ids, and, for a
 * failed request, the reason and error details read from fail_reason and fail_error.
 */
package com.zenrolix.androidsdk.internal;

public class EngagementRequest3 {
    /**
     * Gson maps each listed wire string to its constant. UNKNOWN has no SerializedName, so Gson
     * reads and writes it under its own name, and with Gson's default enum handling a string that
     * matches no constant becomes null.
     */
    public enum FailReason {
        @com.google.gson.annotations.SerializedName("rejected") REJECTED,
        @com.google.gson.annotations.SerializedName("timed_out") TIMEOUT,
        @com.google.gson.annotations.SerializedName("visitor_left") VISITOR_LEFT,
        @com.google.gson.annotations.SerializedName("visitor_cancel") VISITOR_CANCELED,
        @com.google.gson.annotations.SerializedName("operator_left") OPERATOR_LEFT,
        @com.google.gson.annotations.SerializedName("operator_cancel") OPERATOR_CANCELED,
        @com.google.gson.annotations.SerializedName("error") ERROR,
        @Exposed UNKNOWN;
    }

    /**
     * Error details taken from the type, message and ref keys inside fail_error.
     */
    public static class FailError {
        @com.google.gson.annotations.SerializedName("type")
        private String type;
        @com.google.gson.annotations.SerializedName("message")
        private String message;
        @com.google.gson.annotations.SerializedName("ref")
        private String ref;
    }

    @com.google.gson.annotations.SerializedName("id")
    private String requestId;
    @com.google.gson.annotations.SerializedName("site_id")
    private String siteId;
    @com.google.gson.annotations.SerializedName("visitor_id")
    private String visitorId;
    @com.google.gson.annotations.SerializedName("operator_id")
    private String operatorId;
    @com.google.gson.annotations.SerializedName("fail_reason")
    private FailReason failReason;
    @com.google.gson.annotations.SerializedName("fail_error")
    private FailError failError;
}
