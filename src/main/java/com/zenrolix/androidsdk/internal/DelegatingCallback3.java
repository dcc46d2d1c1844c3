/*
 * Holds three objects and forwards each callback to a static handler. accept casts them, together
 * with the incoming JSONObject, into WebRtcConnection.handleSdpResponse. b passes them, together
 * with its emitter, to MedraConnection.handleAcceptCommunication. The constructor arguments must
 * match the casts of whichever method is called, or a ClassCastException follows.
 */
package com.zenrolix.androidsdk.internal;

import org.json.JSONObject;
import org.webrtc.SdpObserver;

public final class DelegatingCallback3 implements dh.e_2, ah.k_2 {
    public final Object target;
    public final Object firstArgument;
    public final Object secondArgument;

    public DelegatingCallback3(Object obj, Object obj2, Object obj3) {
        this.target = obj;
        this.firstArgument = obj2;
        this.secondArgument = obj3;
    }

    @Override
    public final void accept(Object obj) {
        WebRtcConnection.handleSdpResponse((WebRtcConnection) this.target, (SdpObserver) this.firstArgument, (SdpContext) this.secondArgument, (JSONObject) obj);
    }

    @Override
    public final void b(ah.j_2 emitter) {
        MedraConnection.handleAcceptCommunication((MedraConnection) this.target, (Double) this.firstArgument, (PendingRequest.Resolution) this.secondArgument, emitter);
    }
}
