package com.zenrolix.androidsdk.chat;

import org.json.JSONObject;

/**
 * Represents a chat message.
 */
public abstract class ChatMessage {
    /**
     * All fields are set once in the constructor and have no setters, so a message does not change
     * after creation.
     */
    private long timestamp;
    private String id;
    private String content;
    private Chat.Participant sender;
    private MessageAttachment attachment;
    /**
     * The metadata object is returned as stored, so changes made by a caller through getMetadata
     * are seen by every other holder of this message.
     */
    private JSONObject metadata;

    /**
     * Creates a chat message with the parameters specified.
     *
     * @param timestamp The timestamp.
     * @param id The chat message ID.
     * @param content The chat message.
     * @param sender The chat message sender.
     * @param attachment The chat message attachment.
     * @param metadata The chat message metadata.
     */
    public ChatMessage(long timestamp, String id, String content, Chat.Participant sender, MessageAttachment attachment, JSONObject metadata) {
        // No argument is checked; attachment and metadata may be null for a plain text message.
        this.timestamp = timestamp;
        this.id = id;
        this.content = content;
        this.sender = sender;
        this.attachment = attachment;
        this.metadata = metadata;
    }

    /**
     * Gets the chat message attachment.
     *
     * @return The chat message attachment.
     */
    public MessageAttachment getAttachment() {
        return attachment;
    }

    /**
     * Gets the chat message content.
     *
     * @return The chat message content.
     */
    public String getContent() {
        return content;
    }

    /**
     * Gets the chat message ID.
     *
     * @return The chat message ID.
     */
    public String getId() {
        return id;
    }

    /**
     * Gets the chat message metadata.
     *
     * @return The chat message metadata.
     */
    public JSONObject getMetadata() {
        return metadata;
    }

    /**
     * Gets the chat message sender.
     *
     * @return The chat message sender.
     */
    public Chat.Participant getSender() {
        return sender;
    }

    /**
     * Gets the chat message timestamp.
     *
     * @return The timestamp.
     */
    public long getTimestamp() {
        return timestamp;
    }
}
