package com.zenrolix.androidsdk.internal;

/**
 * Deserialized chat message; values missing from the known constants map to the UNKNOWN entries.
 */
public class ChatMessage2 {
    @p9.b_2("engagement_id")
    private String engagementId;
    @p9.b_2("sub_engagement_id")
    private String subEngagementId;
    @p9.b_2("content")
    private String content;
    @p9.b_2("timestamp")
    private String timestamp;
    @p9.b_2("target")
    private MessageTarget target;
    @p9.b_2("sender")
    private MessageSender sender;
    @p9.b_2("id")
    private String messageId;
    @p9.b_2("attachment")
    private MessageAttachmentImpl attachment;
    @p9.b_2("status")
    private MessageStatus status;

    public enum MessageStatus {
        @p9.b_2("sent")
        SENT,
        @p9.b_2("delivered")
        DELIVERED,
        @Exposed UNKNOWN
    }

    public enum MessageTarget {
        @p9.b_2("visitor")
        VISITOR,
        @p9.b_2("operator")
        OPERATOR,
        @p9.b_2("monitor")
        MONITOR,
        @p9.b_2("system")
        SYSTEM,
        @p9.b_2("omniguide")
        OMNIGUIDE,
        @Exposed
        UNKNOWN
    }

    /**
     * The sender type reuses MessageTarget, so senders share the same set of party names.
     */
    public static class MessageSender {
        @p9.b_2("type")
        private MessageTarget type;
    }
}
