/*
 * Message kinds; Gson maps the JSON values chat, suggestion and prompt to the first three
 * constants.
 */
package com.zenrolix.androidsdk.internal;

/**
 * Possible message types.
 */
public enum MessageType {
    @com.google.gson.annotations.SerializedName("chat")
    CHAT,

    @com.google.gson.annotations.SerializedName("suggestion")
    SUGGESTION,

    @com.google.gson.annotations.SerializedName("prompt")
    PROMPT,

    @Exposed
    UNKNOWN
}
