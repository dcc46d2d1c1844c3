/*
 * Maps a received value through one of two static functions chosen by type, using one captured
 * source. Type 0 applies a client config to an EngagementApi, and any other type maps a file
 * attachment for a stored Uri.
 */
package com.zenrolix.androidsdk.internal.engagement;

import android.net.Uri;

import com.zenrolix.androidsdk.internal.ClientConfig;
import com.zenrolix.widgets.core.fileupload.FileAttachmentRepository;
import com.zenrolix.widgets.core.fileupload.model.FileAttachment;

import java.util.function.Function;

public final class EngagementFileFunction implements Function {

    /**
     * Cast to EngagementApi when type is 0 and to Uri otherwise, so the creator must pair the
     * source with the matching type.
     */
    public final Object source;
    public final int type;

    public EngagementFileFunction(Object obj, int i) {
        this.type = i;
        this.source = obj;
    }

    @Override
    public final Object apply(Object obj) {
        switch (this.type) {
            default:
                return FileAttachmentRepository.mapAttachmentForUri((Uri) this.source, (FileAttachment) obj);
            case 0:
                return EngagementApi.applyClientConfig((EngagementApi) this.source, (ClientConfig) obj);

        }
    }
}
