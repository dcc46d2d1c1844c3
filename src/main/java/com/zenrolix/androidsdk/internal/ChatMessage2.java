/*
 * Gson data model for a chat message. Ids, content and timestamp are plain strings, and target,
 * sender, attachment and status are nested types. Each field is bound to its JSON key by
 * SerializedName rather than by its Java name.
 */
package com.zenrolix.androidsdk.internal;

public class ChatMessage2 {
    @com.google.gson.annotations.SerializedName("engagement_id")
    private String engagementId;
    @com.google.gson.annotations.SerializedName("sub_engagement_id")
    private String subEngagementId;
    @com.google.gson.annotations.SerializedName("content")
    private String content;
    @com.google.gson.annotations.SerializedName("timestamp")
    private String timestamp;
    @com.google.gson.annotations.SerializedName("target")
    private MessageTarget target;
    @com.google.gson.annotations.SerializedName("sender")
    private MessageSender sender;
    @com.google.gson.annotations.SerializedName("id")
    private String messageId;
    @com.google.gson.annotations.SerializedName("attachment")
    private MessageAttachmentImpl attachment;
    @com.google.gson.annotations.SerializedName("status")
    private MessageStatus status;

    public enum MessageStatus {
        @com.google.gson.annotations.SerializedName("sent")
        SENT,
        @com.google.gson.annotations.SerializedName("delivered")
        DELIVERED,
        @Exposed UNKNOWN
    }

    /**
     * Kind of party in a message, used both as the message target and as the sender type. UNKNOWN
     * has no JSON name.
     */
    public enum MessageTarget {
        @com.google.gson.annotations.SerializedName("visitor")
        VISITOR,
        @com.google.gson.annotations.SerializedName("operator")
        OPERATOR,
        @com.google.gson.annotations.SerializedName("monitor")
        MONITOR,
        @com.google.gson.annotations.SerializedName("system")
        SYSTEM,
        @com.google.gson.annotations.SerializedName("omniguide")
        OMNIGUIDE,
        @Exposed
        UNKNOWN
    }

    /**
     * The sender carries only its party type, which is read from the "type" key.
     */
    public static class MessageSender {
        @com.google.gson.annotations.SerializedName("type")
        private MessageTarget type;
    }
}
