package com.zenrolix.androidsdk.chat;

import org.json.JSONObject;

/**
 * Represents a visitor chat message.
 */
public class VisitorMessage extends ChatMessage {
    /**
     * Creates a chat message from a visitor with the parameters specified.
     *
     * @param timestamp The timestamp.
     * @param id The chat message ID.
     * @param content The chat message.
     * @param attachment The chat message attachment.
     * @param metadata The chat message metadata.
     * @see ChatMessage
     */
    public VisitorMessage(long timestamp, String id, String content, MessageAttachment attachment, JSONObject metadata) {
        // The sender is always VISITOR, whatever the content.
        super(timestamp, id, content, Chat.Participant.VISITOR, attachment, metadata);
    }

    /**
     * These overrides only delegate to ChatMessage and add no behaviour.
     */
    @Override
    public String getContent() {
        return super.getContent();
    }

    @Override
    public String getId() {
        return super.getId();
    }

    @Override
    public Chat.Participant getSender() {
        return super.getSender();
    }

    @Override
    public long getTimestamp() {
        return super.getTimestamp();
    }
}
