/*
 * Adapts an engagement file to the AttachmentFile interface and maps its fields to Gson JSON keys.
 * The constructor takes only the id from the file. It fixes size at -1 and deleted at false and
 * leaves content type, name and URL null, so every getter except getId returns those fixed values.
 */
package com.zenrolix.androidsdk.internal;

import com.zenrolix.androidsdk.chat.AttachmentFile;
import com.zenrolix.androidsdk.engagement.EngagementFile;

public class EngagementFileAttachment implements AttachmentFile {
    @com.google.gson.annotations.SerializedName( "id" )
    private final String id;
    @com.google.gson.annotations.SerializedName( "size" )
    private final long size;
    @com.google.gson.annotations.SerializedName( "content_type" )
    private final String contentType;
    @com.google.gson.annotations.SerializedName( "deleted" )
    private final boolean deleted;
    @com.google.gson.annotations.SerializedName( "name" )
    private final String name;
    @com.google.gson.annotations.SerializedName( "url" )
    private final String url;

    public EngagementFileAttachment( EngagementFile file )
    {
        // The file must not be null, since its id is read straight away.
        id = file.getId();
        // Callers of getSize get -1 here, not the file's real byte count, because the size is
        // never read from the file.
        size = -1;
        contentType = null;
        deleted = false;
        name = null;
        url = null;
    }

    public String getUrl()
    {
        return url;
    }

    @Override
    public String getContentType()
    {
        return contentType;
    }

    @Override
    public String getId()
    {
        return id;
    }

    @Override
    public String getName()
    {
        return name;
    }

    @Override
    public long getSize()
    {
        return size;
    }

    @Override
    public boolean isDeleted()
    {
        return deleted;
    }
}
