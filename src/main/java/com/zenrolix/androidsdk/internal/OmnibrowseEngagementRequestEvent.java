/*
 * Event descriptor whose name string, omnibrowse-engagement-request, identifies the event and
 * whose getType fixes the payload as IncomingEngagementRequest.
 */
package com.zenrolix.androidsdk.internal;

import com.zenrolix.androidsdk.IncomingEngagementRequest;
import com.zenrolix.androidsdk.omnibrowse.Omnibrowse;

public class OmnibrowseEngagementRequestEvent implements Omnibrowse.OmnibrowseEvent<IncomingEngagementRequest> {
    @Override
    public String getName() {
        return "omnibrowse-engagement-request";
    }

    @Override
    public Class<IncomingEngagementRequest> getType() {
        return IncomingEngagementRequest.class;
    }
}
