/*
 * The minimal MessageAttachment, holding only the attachment type, which Gson reads and writes
 * under the type key.
 */
package com.zenrolix.androidsdk.internal;

import com.zenrolix.androidsdk.chat.MessageAttachment;

public class MessageAttachmentImpl implements MessageAttachment {
    @com.google.gson.annotations.SerializedName("type")
    private final Type type;

    public MessageAttachmentImpl(Type type) {
        this.type = type;
    }

    @Override
    public Type getType() {
        return type;
    }
}
