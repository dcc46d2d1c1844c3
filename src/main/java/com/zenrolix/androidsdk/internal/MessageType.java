package com.zenrolix.androidsdk.internal;

/**
 * Possible message types.
 */
public enum MessageType {
    /**
     * Each constant is read from the serialized name shown on it. UNKNOWN has no serialized name.
     */
    @p9.b_2("chat")
    CHAT,

    @p9.b_2("suggestion")
    SUGGESTION,

    @p9.b_2("prompt")
    PROMPT,

    @Exposed
    UNKNOWN
}
