package com.zenrolix.androidsdk.chat;

/**
 * Represents the operator's typing status which is set in the operator type status event.
 */
public interface OperatorTypingStatus {
    /**
     * Returns the typing state of the operator.
     */
    boolean isTyping();
}
