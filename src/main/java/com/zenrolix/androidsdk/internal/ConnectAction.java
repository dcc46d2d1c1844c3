/*
 * Captures a target and two arguments so one object can serve as an Rx Function or as a
 * SingleOnSubscribe. apply with variant 0 calls MedraApi.connect with the captured string, the
 * Context and the incoming options. Any other variant calls the static resolveWithActivity with
 * the captured options and request plus the incoming Activity. subscribe joins through
 * PubSubClient.joinInternal with the captured map and string and the emitter.
 */
package com.zenrolix.androidsdk.internal;

import android.app.Activity;
import android.content.Context;

import com.twilio.voice.ConnectOptions;

import io.reactivex.rxjava3.core.SingleEmitter;
import io.reactivex.rxjava3.core.SingleOnSubscribe;
import io.reactivex.rxjava3.functions.Function;

import java.util.Map;

public final class ConnectAction implements Function, SingleOnSubscribe {
    public final int variant;
    public final Object target;
    public final Object second;
    public final Object first;

    public ConnectAction(Object target, Object first, Object second, int variant) {
        this.variant = variant;
        this.target = target;
        this.first = first;
        this.second = second;
    }

    /**
     * Fixes the variant at 2 for the join use, where target is the client, second is the map and
     * first is the string.
     */
    public ConnectAction(PubSubClient target, Map second, String first) {
        this.variant = 2;
        this.target = target;
        this.second = second;
        this.first = first;
    }

    @Override
    public Object apply(Object o) {
        switch (variant) {
            case 0:
                return MedraApi.connect((MedraApi) target, (String) first, (Context) second, (ConnectOptions) o);
            default:
                return VoiceGliaCall.resolveWithActivity((VoiceGliaCall) target, (CallRequest.Config.ConnectCallOptions) first, (CallRequest) second, (Activity) o);
        }
    }

    @Override
    public void subscribe(SingleEmitter emitter) {
        PubSubClient.joinInternal((PubSubClient) target, (Map) second, (String) first, emitter);
    }
}
