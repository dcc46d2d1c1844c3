/*
 * A single object that can serve as three callback types, with kind choosing which static handler
 * receives the two stored objects and the incoming value. accept handles kinds 0 and 1 and sends
 * any other kind to ScreenSharingRequestImpl.onAcceptFailure. apply handles kinds 3 and 4 and
 * sends any other kind to MediaController.applyToPair. onResult ignores kind and always calls
 * SiteTokenProvider.handleTokenResponse.
 */
package com.zenrolix.androidsdk.internal;

import com.zenrolix.androidsdk.GliaException;
import com.zenrolix.androidsdk.RequestCallback;

import java.util.function.Consumer;

import org.json.JSONException;
import org.json.JSONObject;
import org.webrtc.SdpObserver;

public final class SwitchCallback implements dh.e_2, RequestCallback, dh.f_2 {
    public final Object first;
    public final Object second;
    /**
     * The kind must match the interface the instance is used through, because first, second and
     * the argument are cast to the chosen handler's types, and a mismatch throws
     * ClassCastException.
     */
    public final int kind;

    public SwitchCallback(final Object obj, final Object obj2, final int kind) {
        this.kind = kind;
        this.first = obj;
        this.second = obj2;
    }

    @Override
    public void accept(final Object obj) throws JSONException {
        switch (this.kind) {
            case 0:
                WebRtcConnection.onSessionDescription((WebRtcConnection) this.first, (SdpObserver) this.second, (JSONObject) obj);
                return;
            case 1:
                ChatImpl.sendPendingMessage((ChatImpl) this.first, (EngagementManager) this.second, (l0.c_2) obj);
                return;
            default:
                ScreenSharingRequestImpl.onAcceptFailure((ScreenSharingRequestImpl) this.first, (Consumer) this.second, (Throwable) obj);
                return;
        }
    }

    @Override
    public Object apply(final Object obj) {
        switch (this.kind) {
            case 3:
                return QueueStateManager.handleQueueUpdateFor((QueueStateManager) this.first, (Consumer) this.second, (JSONObject) obj);
            case 4:
                return ServiceDefinitionC.mapValue((ServiceDefinitionC) this.first, (String) this.second, (String) obj);
            default:
                return MediaController.applyToPair((MediaController) this.first, (dh.b_2) this.second, (l0.c_2) obj);
        }
    }

    @Override
    public void onResult(final Object obj, final GliaException gliaException) {
        SiteTokenProvider.handleTokenResponse((SiteTokenProvider) this.first, (RequestCallback) this.second, (AccessTokenResponse) obj, gliaException);
    }
}
