/*
 * A message attachment of type FILES that wraps an array of engagement file attachments. Gson maps
 * the array to the "files" key, and getFiles returns it as AttachmentFile values.
 */
package com.zenrolix.androidsdk.internal;

import com.zenrolix.androidsdk.chat.AttachmentFile;
import com.zenrolix.androidsdk.chat.FilesAttachment;
import com.zenrolix.androidsdk.chat.MessageAttachment;

public class FilesAttachmentImpl extends MessageAttachmentImpl implements FilesAttachment {

    @com.google.gson.annotations.SerializedName("files")
    private final EngagementFileAttachment[] files;

    public FilesAttachmentImpl(EngagementFileAttachment[] files) {
        super(MessageAttachment.Type.FILES);
        this.files = files;
    }

    @Override
    public AttachmentFile[] getFiles() {
        return files;
    }

}
