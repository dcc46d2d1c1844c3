package com.zenrolix.androidsdk.chat;

import com.zenrolix.androidsdk.engagement.EngagementFile;
import com.zenrolix.androidsdk.internal.EngagementFileAttachment;
import com.zenrolix.androidsdk.internal.FilesAttachmentImpl;


import java.util.Arrays;

/**
 * The {@link MessageAttachment} implementation which represents the attachment about uploaded files.
 */
public interface FilesAttachment extends MessageAttachment {
    /**
     * @hidden
     */
    private static EngagementFileAttachment[] createFiles(int quantity) {
        // The array comes back with every slot null; callers must fill all slots before use.
        return new EngagementFileAttachment[quantity];
    }

    /**
     * Creates a FilesAttachment from an array of EngagementFile objects.
     *
     * @param files The array of EngagementFile objects.
     * @return The created FilesAttachment, or {@code null} if {@code files} is {@code null}.
     */
    static FilesAttachment from(EngagementFile[] files) {
        // A null input gives null, not an empty attachment, so callers must check the result.
        if (files == null) {
            return null;
        }

        // Each file is converted in order, so the attachment keeps the same order and length as
        // the input array.
        EngagementFileAttachment[] processed = Arrays.stream(files)
                .map(EngagementFileAttachment::new)
                .toArray(FilesAttachment::allocateFiles);
        return new FilesAttachmentImpl(processed);
    }

    /**
     * Allocates an array for files with the specified quantity.
     *
     * @param quantity The number of files to allocate space for.
     * @return The allocated array for files.
     */
    static EngagementFileAttachment[] allocateFiles(int quantity) {
        // Gives outside callers access to the private allocator; the same rule applies, every slot
        // starts as null.
        return createFiles(quantity);
    }

    /**
     * Retrieves the array of files.
     *
     * @return The array of files.
     */
    AttachmentFile[] getFiles();
}
