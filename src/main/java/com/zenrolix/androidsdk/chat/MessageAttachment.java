package com.zenrolix.androidsdk.chat;

import com.zenrolix.androidsdk.internal.Exposed;

import com.google.gson.annotations.SerializedName;

/**
 * An implementation of this interface is a representation of attachments, which can be sent to a
 * user during an engagement.
 */
public interface MessageAttachment {
    /**
     * Types of the chat message attachment.
     */
    enum Type {
        @SerializedName("files")
        FILES,

        @SerializedName("single_choice")
        SINGLE_CHOICE,

        @SerializedName("single_choice_response")
        SINGLE_CHOICE_RESPONSE,

        /**
         * UNKNOWN has no serialized name, so it never matches an incoming string and covers
         * attachment types other than the three named ones.
         */
        @Exposed
        UNKNOWN,
    }

    /**
     * Gets the attachment type.
     *
     * @return The attachment type.
     */
    Type getType();
}
