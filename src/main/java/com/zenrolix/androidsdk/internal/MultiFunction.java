/*
 * Implements five callback shapes in one class. kind picks the target type for accept and for the
 * one-argument apply, while run, test and the two-argument apply ignore kind and each assume a
 * single target type. Every path casts target and argument and forwards to one helper.
 */
package com.zenrolix.androidsdk.internal;

import android.app.Activity;

import java.util.function.Consumer;

public final class MultiFunction implements dh.e_2, dh.g_2, dh.a_2, dh.f_2, dh.b_2 {
    public final int kind;
    public final Object target;

    public MultiFunction( Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void accept(Object value) {
        // Kinds 0, 3, 4 and 6 have their own branches; every other kind, such as 1 or 5, falls
        // through to the SessionToken delivery below with a Consumer target.
        switch (kind) {
            case 0:
                CameraMediaProvider.dispatchError((CameraMediaProvider) target, (Throwable) value);
                return;
            case 3:
                ((AnnotationOverlayView) target).setAnnotations((String) value);
                return;
            case 4:
                EngagementManager.setQueueFor((EngagementManager) target, (EventChannel2) value);
                return;
            case 6:
                OutgoingStream.sendVideoPausedTask((ConnectionChannel) target, (String) value);
                return;
        }
       // Reached by each kind not handled in the switch, so target must be a Consumer and value a
       // SessionToken.
       VisitorInfoManager.deliverSessionToken((Consumer) target, (SessionToken) value);
    }

    @Override
    public Object apply(Object value) {
        // Kind 5 builds an engagement, and kind 7 breaks out to the visitor fetch on a network
        // state. All other kinds, including 0, accept a media upgrade offer with the given
        // Activity.
        switch (kind) {
            default:
                return PendingMediaUpgradeOffer.acceptWithActivity((PendingMediaUpgradeOffer) target, (Activity) value);
            case 5:
                return OmnicoreEngagementManager.createEngagementFrom((OmnicoreEngagementManager) target, (Engagement2) value);
            case 7:
                break;
        }
        return VisitorTokenManager.invokeFetchVisitorOnConnected((VisitorTokenManager) target, (NetworkMonitor.NetworkState) value);
    }

    /**
     * Ignores kind, so it works only with a ClientLogger target; any other target fails the cast.
     */
    @Override
    public void run() {
        ( (ClientLogger) target).clear();
    }

    @Override
    public boolean test(Object value) {
       return EngagementFileImpl.isForFile((EngagementFileImpl)target, (FileScanResponse)value);
    }

    /**
     * Ignores kind and needs a PubSubConnectionManager target, with both arguments PubSubClients.
     */
    @Override
    public Object apply(Object first, Object second) {
        return PubSubConnectionManager.switchClient((PubSubConnectionManager) target, (PubSubClient) first, (PubSubClient) second);
    }
}
