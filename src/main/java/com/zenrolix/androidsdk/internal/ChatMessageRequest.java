package com.zenrolix.androidsdk.internal;

import com.zenrolix.androidsdk.chat.Chat;
import com.zenrolix.androidsdk.chat.MessageAttachment;

/**
 * Outgoing message body; every field is serialized as given, including nulls.
 */
public class ChatMessageRequest {
    @p9.b_2("content")
    private String content;

    @p9.b_2("type")
    private MessageType type;

    @p9.b_2("target")
    private Chat.Participant target;

    @p9.b_2("attachment")
    private MessageAttachment attachment;

    public ChatMessageRequest(final String content, final MessageType type,
                              final Chat.Participant target, final MessageAttachment attachment) {
        this.content = content;
        this.type = type;
        this.target = target;
        this.attachment = attachment;
    }
}
