package com.zenrolix.androidsdk.internal;

import org.json.JSONObject;

/**
 * This forwards either a connected channel or a raw JSON object to the same emitter.
 */
public final class JsonCallback implements ChannelConnector.SuccessCallback, io.reactivex.rxjava3.functions.Consumer {
    public final io.reactivex.rxjava3.core.ObservableEmitter emitter;

    public JsonCallback(io.reactivex.rxjava3.core.ObservableEmitter emitter) {
        this.emitter = emitter;
    }

    @Override
    public final void onSuccess(EventChannel2 channel) {
        (this.emitter).onNext(channel);
    }

    @Override
    public final void accept(Object obj) {
        io.reactivex.rxjava3.core.ObservableEmitter emitter = this.emitter;
        JSONObject raw = (JSONObject)obj;
        emitter.onNext(raw);
    }
}
