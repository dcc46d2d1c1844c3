/*
 * Carries the fields of one outgoing chat message for Gson to serialize under the content, type,
 * target and attachment keys; the fields are set only in the constructor.
 */
package com.zenrolix.androidsdk.internal;

import com.zenrolix.androidsdk.chat.Chat;
import com.zenrolix.androidsdk.chat.MessageAttachment;

public class ChatMessageRequest {
    @com.google.gson.annotations.SerializedName("content")
    private String content;

    @com.google.gson.annotations.SerializedName("type")
    private MessageType type;

    @com.google.gson.annotations.SerializedName("target")
    private Chat.Participant target;

    /**
     * Typed as the public MessageAttachment interface, so any implementation can be sent.
     */
    @com.google.gson.annotations.SerializedName("attachment")
    private MessageAttachment attachment;

    public ChatMessageRequest(final String content, final MessageType type,
                              final Chat.Participant target, final MessageAttachment attachment) {
        this.content = content;
        this.type = type;
        this.target = target;
        this.attachment = attachment;
    }
}
