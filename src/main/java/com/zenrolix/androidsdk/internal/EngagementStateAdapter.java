/*
 * Exposes an engagement as an EngagementState. It reads the engagement's id, operator and status
 * once, at construction, and returns those stored values. Reassigning them on the source object
 * later does not change what this adapter returns.
 */
package com.zenrolix.androidsdk.internal;

import com.zenrolix.androidsdk.Operator;
import com.zenrolix.androidsdk.engagement.EngagementState;

public class EngagementStateAdapter implements EngagementState {
    private final String id;
    private final Operator operator;
    private final VisitorStatus visitorStatus;

    public EngagementStateAdapter(Engagement2 engagementItem) {
        this.id = engagementItem.getId();
        this.operator = engagementItem.getOperator();
        this.visitorStatus = engagementItem.getStatus();
    }

    @Override
    public String getId() {
        return this.id;
    }

    @Override
    public Operator getOperator() {
        return this.operator;
    }

    @Override
    public VisitorStatus getVisitorStatus() {
        return this.visitorStatus;
    }
}
