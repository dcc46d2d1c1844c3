/*
 * Forwards either a connected EventChannel2 from onSuccess or a JSONObject from accept to the same
 * emitter. It casts the emitter to lh.d_2.a_2 and calls its d method.
 */
package com.zenrolix.androidsdk.internal;

import org.json.JSONObject;

public final class JsonCallback implements ChannelConnector.SuccessCallback, dh.e_2 {
    public final ah.j_2 emitter;

    public JsonCallback(ah.j_2 emitter) {
        this.emitter = emitter;
    }

    @Override
    public final void onSuccess(EventChannel2 channel) {
        ((lh.d_2.a_2)this.emitter).d(channel);
    }

    @Override
    public final void accept(Object obj) {
        ah.j_2 emitter = this.emitter;
        JSONObject raw = (JSONObject)obj;
        ((lh.d_2.a_2)emitter).d(raw);
    }
}
