/*
 * Engagement type for the Omnicore path, built the same way as the Omnibrowse one: it only
 * forwards its constructor arguments to EngagementImpl and inherits everything else.
 */
package com.zenrolix.androidsdk.omnicore;

import com.zenrolix.androidsdk.internal.Engagement2;
import com.zenrolix.androidsdk.internal.EngagementImpl;
import com.zenrolix.androidsdk.internal.AppComponents;
import com.zenrolix.androidsdk.internal.EndpointProvider;

public class OmnicoreEngagement extends EngagementImpl {
    public OmnicoreEngagement(Engagement2 engagement2, EndpointProvider endpointProvider, AppComponents appComponents) {
        super(engagement2, endpointProvider, appComponents);
    }
}
