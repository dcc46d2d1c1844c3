/*
 * A cancellable engagement request: its id comes from the given ClientConfig and goes, with the
 * EngagementApi, to EngagementRequestImpl, and cancelling asks the inherited engagement service to
 * cancel that id.
 */
package com.zenrolix.androidsdk.internal;

import com.zenrolix.androidsdk.GliaException;
import com.zenrolix.androidsdk.OutgoingEngagementRequest;
import com.zenrolix.androidsdk.internal.engagement.EngagementApi;

import java.util.function.Consumer;

public class OutgoingEngagementRequestImpl extends EngagementRequestImpl
        implements OutgoingEngagementRequest {
    private ClientConfig engagementApi;

    public OutgoingEngagementRequestImpl(
            ClientConfig engagementApi,
            EngagementApi engagementApi2
    ) {
        super(engagementApi.getId(), engagementApi2);
        this.engagementApi = engagementApi;
    }

    @Override
    public void cancel() {
        // The no-argument form passes a null callback through to cancelRequest.
        cancel(null);
    }

    @Override
    public void cancel(Consumer<GliaException> callback) {
        // Cancellation is run through SdkGuard with kind 1 of ConsumerTask, which calls
        // cancelWith.
        SdkGuard.runSafely(() -> cancelWith(
                callback), callback);
    }

    private void cancelWith(Consumer callback) {
        getEngagementService().cancelRequest(getId(), callback);
    }

    public static void invokeCancel(OutgoingEngagementRequestImpl request, Consumer callback) {
        // ConsumerTask kind 1 lands here and skips SdkGuard.
        request.cancelWith(callback);
    }
}
