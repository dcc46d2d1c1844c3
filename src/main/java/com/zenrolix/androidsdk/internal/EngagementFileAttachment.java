package com.zenrolix.androidsdk.internal;

import com.zenrolix.androidsdk.chat.AttachmentFile;
import com.zenrolix.androidsdk.engagement.EngagementFile;

/**
 * Attachment built from an engagement file that carries only its id.
 */
public class EngagementFileAttachment implements AttachmentFile {
    @p9.b_2( "id" )
    private final String id;
    @p9.b_2( "size" )
    private final long size;
    @p9.b_2( "content_type" )
    private final String contentType;
    @p9.b_2( "deleted" )
    private final boolean deleted;
    @p9.b_2( "name" )
    private final String name;
    @p9.b_2( "url" )
    private final String url;

    public EngagementFileAttachment( EngagementFile file )
    {
        id = file.getId();
        // Size -1 and null name, type and url mark these fields as unknown; only the id comes from
        // the file.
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
