/*
 * Represents an engagement started through Omnibrowse. It gets all its behavior from
 * EngagementImpl and adds no fields or methods of its own.
 */
package com.zenrolix.androidsdk.omnibrowse;

import com.zenrolix.androidsdk.internal.Engagement2;
import com.zenrolix.androidsdk.internal.EngagementImpl;
import com.zenrolix.androidsdk.internal.AppComponents;
import com.zenrolix.androidsdk.internal.EndpointProvider;

/**
 * This class represents the Omnibrowse engagement instance.
 */
public class OmnibrowseEngagement extends EngagementImpl {
    /**
     * All three arguments go straight to the EngagementImpl constructor, with no check here.
     */
    public OmnibrowseEngagement(Engagement2 engagement2, EndpointProvider endpointProvider, AppComponents appComponents) {
        super(engagement2, endpointProvider, appComponents);
    }

}
