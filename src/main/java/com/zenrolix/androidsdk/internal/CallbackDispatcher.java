/*
 * Adapts three callback interfaces to static handlers on other classes, carrying two captured
 * objects in first and second. Only accept looks at type; b always calls
 * NetworkMonitor.startMonitoring and onResult always calls SiteInfoRepository.onSiteTokenResult.
 */
package com.zenrolix.androidsdk.internal;

import android.content.Context;

import com.zenrolix.androidsdk.GliaException;
import com.zenrolix.androidsdk.RequestCallback;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.Consumer;

import org.json.JSONException;
import org.json.JSONObject;
import org.webrtc.SdpObserver;

public final  class CallbackDispatcher implements dh.e_2, RequestCallback, ah.k_2 {
    public final Object first;
    public final Object second;
    /**
     * Selects the accept branch: 0, 3 and 4 are listed, and every other value, including 1 and 2,
     * goes to PendingMediaUpgradeOffer.onAnswer.
     */
    public final int type;

    public CallbackDispatcher(Object first, Object second, int type) {
        this.type = type;
        this.first = first;
        this.second = second;
    }

    @Override
    public void accept(Object t) throws JSONException {
        switch(type) {
            case 0:
                WebRtcConnection.applyRemoteDescription((WebRtcConnection)first, (SdpObserver) second, (JSONObject) t);
                break;
            case 3:
                MediaController.onConferenceEvent((MediaController)first, (CallController2) second, (ConferenceEvent) t);
                break;
            case 4:
                MediaController.onConferenceToken((ConferenceEvent.Conference)first, (AtomicBoolean) second, (SessionToken) t);
                break;
            default:
                PendingMediaUpgradeOffer.onAnswer((PendingMediaUpgradeOffer)first, (Consumer) second, (Boolean) t);
                break;
        }
    }

    @Override
    public void b(ah.j_2 emitter) {
        NetworkMonitor.startMonitoring((NetworkMonitor)first, (Context) second, emitter);
    }

    @Override
    public void onResult(Object result, GliaException exception) {
        // Passes the captured repository and callback along with the result, cast to
        // SiteTokenResult, and the exception unchanged.
        SiteInfoRepository.onSiteTokenResult((SiteInfoRepository)first, (RequestCallback) second, (SiteTokenResult) result, exception);
    }
}
