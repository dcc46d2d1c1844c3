/*
 * Serves as several callback types at once, with switchCaseId choosing which static handler each
 * call reaches and target passed as its first argument. accept, apply and test branch on the id,
 * while c and run ignore it and each have a single action.
 */
package com.zenrolix.androidsdk.internal;

import com.zenrolix.androidsdk.RequestCallback;
import com.zenrolix.androidsdk.omnicore.OmnicoreEngagement;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Consumer;

import org.json.JSONException;
import org.json.JSONObject;

public final class SwitchCallbacks2 implements dh.e_2, dh.f_2, dh.a_2, dh.g_2, ah.e_2 {

    public final int switchCaseId;

    public final Object target;

    public SwitchCallbacks2(Object target, int switchCaseId) {
        this.switchCaseId = switchCaseId;
        this.target = target;
    }

    @Override
    public final void c(ah.c_2 emitter) {
        OmnicoreEngagementObserver.observe((OmnicoreEngagement) target, emitter);
    }

    @Override
    public final void accept(Object object) {
        // Ids 0, 4, 5 and 8 have their own branches; any other id uses the default, which casts
        // target to RequestCallback.
        switch (switchCaseId) {
            case 0:
                AnnotationsController.logErrorFrom((AnnotationsController) target, (Throwable) object);
                return;
            case 4:
                ((AtomicReference) target).set((Engagement2) object);
                return;
            case 5:
                QueueManager.notifyError4((Consumer) target, (Throwable) object);
                return;
            case 8:
                VisitorTokenManager.invokeScheduleRenewal((VisitorTokenManager) target, (SessionToken) object);
                return;
            default:
                VisitorTokenManager.invokeNotifyFailure((RequestCallback) target, (Throwable) object);
        }
    }

    @Override
    public final Object apply(Object object) {
        // Ids 1, 7, 10 and 11 have their own branches. Every other id goes to
        // VisitorInfoManager.handlePubSubClient, so a target of another type fails with
        // ClassCastException.
        switch (this.switchCaseId) {
            case 1:
                return WebRtcConnection.addOutgoingStream((WebRtcConnection) this.target, (OutgoingStream) object);
            case 7:
                return MediaController.subscribeCall((CallController2) this.target, (PubSubClient) object);
            case 10:
                return ScreenSharingImpl.createSharingStateFor((ScreenSharingImpl) this.target, (CommunicationMedia) object);
            case 11:
                return VisitorInfoManager.collectPair((List) this.target, (l0.c_2) object);
            default:
                return VisitorInfoManager.handlePubSubClient((VisitorInfoManager) this.target, (PubSubClient) object);
        }
    }

    @Override
    public final boolean test(Object object) throws JSONException {
        // Only id 3 checks chat entities; every other id tests a JSONObject against the
        // Engagement2 target.
        switch (this.switchCaseId) {
            case 3:
                return ChatImpl.isFromCurrentEngagement((ChatImpl) this.target, (ChatMessageEntity) object);
            default:
                return ChatMessageService.isForEngagement((Engagement2) this.target, (JSONObject) object);
        }
    }

    @Override
    public final void run() {
        ((ChatMessageDatabase) this.target).close();
    }
}
