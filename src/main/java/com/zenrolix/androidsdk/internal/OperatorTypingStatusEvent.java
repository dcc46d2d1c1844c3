/*
 * Chat event descriptor that pairs the constant event name "operator-typing-status" with the
 * OperatorTypingStatus payload class.
 */
package com.zenrolix.androidsdk.internal;

import com.zenrolix.androidsdk.chat.Chat;
import com.zenrolix.androidsdk.chat.OperatorTypingStatus;

public class OperatorTypingStatusEvent implements Chat.ChatEvent<OperatorTypingStatus> {

    @Override
    public Class<OperatorTypingStatus> getType() {
        return OperatorTypingStatus.class;
    }

    @Override
    public String getName() {
        return "operator-typing-status";
    }
}
