/*
 * Converts a received value using a captured EngagementApi. Type 0 maps an array of engagements,
 * and any other type turns an engagement request payload into an incoming request through
 * OmnibrowseManager.
 */
package com.zenrolix.androidsdk.internal.engagement;

import com.zenrolix.androidsdk.internal.Engagement2;
import com.zenrolix.androidsdk.internal.EngagementRequestPayload;
import com.zenrolix.androidsdk.internal.omnibrowse.OmnibrowseManager;

public final class EngagementMappingFunction implements dh.f_2 {
    public final int type;
    public final EngagementApi source;

    public EngagementMappingFunction(EngagementApi engagementApi, int i) {
        this.type = i;
        this.source = engagementApi;
    }

    @Override
    public final Object apply(Object obj) {
        switch (this.type) {
            case 0:

                return EngagementApi.mapEngagements(this.source, (Engagement2[]) obj);
            default:

                // OmnibrowseManager builds an IncomingEngagementRequestImpl from the payload bound
                // to this same EngagementApi.
                return OmnibrowseManager.toIncomingEngagementRequest(this.source, (EngagementRequestPayload) obj);
        }
    }
}
