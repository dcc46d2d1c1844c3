/*
 * Describes the chat event named "chat-message", whose payloads are read as ChatMessage objects.
 */
package com.zenrolix.androidsdk.internal;

import com.zenrolix.androidsdk.chat.Chat;
import com.zenrolix.androidsdk.chat.ChatMessage;

public class ChatMessageEvent implements Chat.ChatEvent<ChatMessage> {
    @Override
    public Class<ChatMessage> getType() {
        return ChatMessage.class;
    }

    @Override
    public String getName() {
        return "chat-message";
    }
}
