/*
 * An engagement request offered to the visitor. It adds the operator and the accept and decline
 * actions to the outcome tracking it inherits from EngagementRequestImpl, and both actions call
 * the engagement service with this request's id.
 */
package com.zenrolix.androidsdk.internal;

import com.zenrolix.androidsdk.GliaException;
import com.zenrolix.androidsdk.IncomingEngagementRequest;
import com.zenrolix.androidsdk.Operator;
import com.zenrolix.androidsdk.VisitorContext;
import com.zenrolix.androidsdk.internal.engagement.EngagementApi;

import java.util.function.Consumer;

public class IncomingEngagementRequestImpl extends EngagementRequestImpl
        implements IncomingEngagementRequest {
    private final EngagementRequestPayload source;

    public IncomingEngagementRequestImpl(EngagementRequestPayload source,
                                         EngagementApi engagementService) {
        // The payload's id becomes the request id; the superclass constructor starts listening for
        // this id's outcome before source is assigned.
        super(source.getId(), engagementService);
        this.source = source;
    }

    @Override
    public Operator getOperator() {
        return source.getOperator();
    }

    @Override
    public void accept(VisitorContext context, Consumer<GliaException> callback) {
        // SdkGuard.runSafely receives the callback as well, and the service call runs inside it.
        SdkGuard.runSafely(() -> acceptRequest(context, callback), callback);
    }

    private void acceptRequest(VisitorContext context, Consumer<GliaException> callback) {
        getEngagementService().acceptEngagement(getId(), context, callback);
    }

    @Override
    public void decline(Consumer<GliaException> callback) {
        SdkGuard.runSafely(() -> declineRequest(callback), callback);
    }

    private void declineRequest(Consumer<GliaException> callback) {
        getEngagementService().declineEngagement(getId(), callback);
    }
}
