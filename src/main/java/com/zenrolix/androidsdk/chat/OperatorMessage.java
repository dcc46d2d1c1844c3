package com.zenrolix.androidsdk.chat;

import org.json.JSONObject;

/**
 * Represents chat message from an operator.
 */
public class OperatorMessage extends ChatMessage {
    /**
     * Creates a chat message from an operator with the parameters specified.
     *
     * @param timestamp The timestamp.
     * @param id        The chat message ID.
     * @param content   The chat message.
     * @param attachment    The chat message attachment.
     * @param metadata  The chat message metadata.
     * @see ChatMessage
     *
     *
     */
    public OperatorMessage(long timestamp, String id, String content, MessageAttachment attachment, JSONObject metadata) {
        // The sender is always OPERATOR; callers cannot choose it.
        super(timestamp, id, content, Chat.Participant.OPERATOR, attachment, metadata);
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
