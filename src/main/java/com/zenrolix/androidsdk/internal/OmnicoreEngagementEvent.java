/*
 * Event descriptor that pairs the event name "omnicore-engagement" with OmnicoreEngagement as its
 * reported payload type.
 */
package com.zenrolix.androidsdk.internal;

import com.zenrolix.androidsdk.Glia;
import com.zenrolix.androidsdk.omnicore.OmnicoreEngagement;

public class OmnicoreEngagementEvent implements Glia.OmnicoreEvent<OmnicoreEngagement> {

    @Override
    public Class<OmnicoreEngagement> getType() {
        return OmnicoreEngagement.class;
    }

    @Override
    public String getName() {
        return "omnicore-engagement";
    }
}
