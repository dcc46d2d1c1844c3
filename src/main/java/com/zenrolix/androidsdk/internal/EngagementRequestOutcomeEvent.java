/*
 * Pairs the engagement-request-outcome event name with EngagementRequest.Outcome, the class its
 * payload is read as.
 */
package com.zenrolix.androidsdk.internal;

import com.zenrolix.androidsdk.EngagementRequest;

public class EngagementRequestOutcomeEvent implements EngagementRequest.EngagementRequestEvent<EngagementRequest.Outcome> {
    @Override
    public Class<EngagementRequest.Outcome> getType() {
        return EngagementRequest.Outcome.class;
    }

    @Override
    public String getName() {
        return "engagement-request-outcome";
    }
}
