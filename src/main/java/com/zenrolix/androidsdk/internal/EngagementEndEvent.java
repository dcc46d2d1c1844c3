/*
 * Describes the engagement-end event, named "engagement-end", which carries no payload, so its
 * type is Void.
 */
package com.zenrolix.androidsdk.internal;

import com.zenrolix.androidsdk.Engagement;

public class EngagementEndEvent implements Engagement.EngagementEvent<Void> {
    @Override
    public Class<Void> getType() {
        return Void.class;
    }

    @Override
    public String getName() {
        return "engagement-end";
    }
}
