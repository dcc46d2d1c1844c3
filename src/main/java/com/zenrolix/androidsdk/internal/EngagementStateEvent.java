/*
 * Names the engagement state update event and pairs that name with EngagementState, the class
 * given as its payload type, so subscribers can be matched to typed values.
 */
package com.zenrolix.androidsdk.internal;

import com.zenrolix.androidsdk.Engagement;
import com.zenrolix.androidsdk.engagement.EngagementState;

public class EngagementStateEvent implements Engagement.EngagementEvent<EngagementState> {
    @Override
    public String getName() {
        return "engagement_state_update";
    }

    @Override
    public Class<EngagementState> getType() {
        return EngagementState.class;
    }

}
