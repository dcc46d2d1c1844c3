/*
 * One object implements four callback interfaces and holds a target and a kind that selects the
 * method each callback reaches. apply serves kinds 1, 6 and 9 and defaults to
 * VisitorInfoManager.observeVisitorInfo. run closes an EngagementImpl for kind 4 and otherwise
 * clears an EngagementManager. accept serves kinds 0, 2, 3, 7 and 8 and defaults to
 * VisitorTokenManager.invokeNotifyConsumerError, while test ignores kind. A kind outside a
 * method's listed cases takes that method's default branch, so the target must then match the
 * default's cast.
 */
package com.zenrolix.androidsdk.internal;

import com.zenrolix.androidsdk.EngagementRequest;

import java.util.function.Consumer;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Forwards stream callbacks to the handler selected by {@code kind}.
 */
public final class DelegatingHandler implements dh.e_2, dh.f_2, dh.a_2, dh.g_2 {

    public final int kind;
    public final Object target;

    public DelegatingHandler(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public Object apply(Object arg0) {
        switch (kind) {
            case 1  : return ChatImpl.createPair2((EventChannel2) target, (String) arg0);
            case 6  : return QueueManager.toQueueTicket((QueueManager) target, arg0);
            case 9  : return VisitorTokenManager.invokeRenewOnForeground((VisitorTokenManager) target, (AppLifecycle.AppState) arg0);
            default : return VisitorInfoManager.observeVisitorInfo((PubSubClient) target, (SessionToken) arg0);
        }
    }

    @Override
    public void run() {
        switch (kind) {
            case 4  : ((EngagementImpl) target).close();           return;
            default : ((EngagementManager) target).clear();           return;
        }
    }

    @Override
    public boolean test(Object arg0) {
        // The target must be a String, and it is compared with the argument by equals, so a null
        // argument gives false.
        return ((String) target).equals((String) arg0);
    }

    @Override
    public void accept(Object arg0) throws JSONException {
        switch (kind) {
            case 0  : WebRtcConnection.handleSignal((WebRtcConnection) target, (JSONObject) arg0);           return;
            case 2  : EngagementRequestImpl.dispatchOutcome((EngagementRequestImpl) target, (EngagementRequest.Outcome) arg0);           return;
            case 3  : ClientLogger.scheduleFlush((ClientLogger) target, (Long) arg0);           return;
            case 7  : MediaController.handleUpgradeOfferOnChannel((UpgradeOfferPayload) target, (EventChannel2) arg0);           return;
            case 8  : MedraConnection.applyMediaSelection((MedraConnection) target, (CommunicationMedia) arg0);           return;
            default : VisitorTokenManager.invokeNotifyConsumerError((Consumer) target, (Throwable) arg0);           return;
        }
    }
}
