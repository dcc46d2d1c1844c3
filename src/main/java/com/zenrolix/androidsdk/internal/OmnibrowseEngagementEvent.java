/*
 * Describes the event named "omnibrowse-engagement", whose payload type is OmnibrowseEngagement.
 */
package com.zenrolix.androidsdk.internal;

import com.zenrolix.androidsdk.omnibrowse.Omnibrowse;
import com.zenrolix.androidsdk.omnibrowse.OmnibrowseEngagement;

public class OmnibrowseEngagementEvent implements Omnibrowse.OmnibrowseEvent<OmnibrowseEngagement> {

    @Override
    public Class<OmnibrowseEngagement> getType() {
        return OmnibrowseEngagement.class;
    }

    @Override
    public String getName() {
        return "omnibrowse-engagement";
    }
}
