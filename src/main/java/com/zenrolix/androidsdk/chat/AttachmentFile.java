package com.zenrolix.androidsdk.chat;

/**
 * This interface represents a single attachment file.
 */
public interface AttachmentFile {
    /**
     * Gets the file content type
     *
     * @return The file content type.
     */
    String getContentType();

    /**
     * Gets the file ID.
     *
     * @return The file ID.
     */
    String getId();

    /**
     * Gets the file name;
     *
     * @return The file name.
     */
    String getName();

    /**
     * Gets the file size in bytes.
     *
     * @return The file size in bytes.
     */
    long getSize();

    /**
     * Checks if the file was deleted.
     *
     * @return {@code true} if the file was deleted, {@code false} otherwise.
     */
    boolean isDeleted();
}
