/*
 * Holds one chat message in the form shared by Gson and the local database, and converts it into
 * the public message type that matches its sender. The timestamp is kept as formatted text and is
 * parsed into milliseconds on demand by getTimestampMillis, which both the database and the
 * message conversions use.
 */
package com.zenrolix.androidsdk.internal;

import com.zenrolix.androidsdk.chat.Chat;
import com.zenrolix.androidsdk.chat.ChatMessage;
import com.zenrolix.androidsdk.chat.OperatorMessage;
import com.zenrolix.androidsdk.chat.VisitorMessage;

import org.json.JSONObject;

public class ChatMessageEntity {
    @com.google.gson.annotations.SerializedName("id")
    private String messageId;

    @com.google.gson.annotations.SerializedName("timestamp")
    private String timestamp;

    @com.google.gson.annotations.SerializedName("engagement_id")
    private String engagementId;

    @com.google.gson.annotations.SerializedName("content")
    private String content;

    /**
     * The database stores this as its toString text and parses it back when reading.
     */
    @com.google.gson.annotations.SerializedName("metadata")
    private JSONObject metadata;

    @com.google.gson.annotations.SerializedName("target")
    private Chat.Participant target;

    @com.google.gson.annotations.SerializedName("sender")
    private Chat.Participant sender;

    /**
     * The database stores only a key for this attachment and rebuilds the object from the
     * attachment store when loading.
     */
    @com.google.gson.annotations.SerializedName("attachment")
    private MessageAttachmentImpl attachment;

    public ChatMessageEntity(String timestamp, String messageId, String engagementId, String content,
                             Chat.Participant target, Chat.Participant sender, MessageAttachmentImpl attachment,
                             JSONObject metadata) {
        this.timestamp = timestamp;
        this.messageId = messageId;
        this.engagementId = engagementId;
        this.content = content;
        this.target = target;
        this.sender = sender;
        this.attachment = attachment;
        this.metadata = metadata;
    }

    public MessageAttachmentImpl getAttachment() {
        return attachment;
    }

    public String getContent() {
        return content;
    }

    public String getEngagementId() {
        return engagementId;
    }

    public String getMessageId() {
        return messageId;
    }

    public JSONObject getMetadata() {
        return metadata;
    }

    public Chat.Participant getSender() {
        return sender;
    }

    public Chat.Participant getTarget() {
        return target;
    }

    /**
     * Parses on every call; the millisecond value is not cached.
     */
    public long getTimestampMillis() {
        return DateUtils.parseToMillis(timestamp);
    }

    public ChatMessage toChatMessage() {
        // Any sender other than VISITOR or OPERATOR gives null, so callers must handle a missing
        // message.
        switch (sender) {
            case VISITOR:
                return toVisitorMessage();
            case OPERATOR:
                return toOperatorMessage();
            default:
                return null;
        }
    }

    public VisitorMessage toVisitorMessage() {
        // Throws IllegalStateException for any other sender, for example an OPERATOR entity.
        if (sender != Chat.Participant.VISITOR) {
            throw new IllegalStateException("Invalid sender type");
        }

        return new VisitorMessage(getTimestampMillis(), messageId, content, attachment, metadata);
    }

    private OperatorMessage toOperatorMessage() {
        if (sender != Chat.Participant.OPERATOR) {
            throw new IllegalStateException("Invalid sender type");
        }

        return new OperatorMessage(
                getTimestampMillis(), messageId, content, attachment, metadata);
    }
}
