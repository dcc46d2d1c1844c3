/*
 * Wraps one voice call under a fixed call ID. hangUp and setMuted act on the Call only once
 * setCall has supplied it, and status changes are published as the strings "disconnected", "muted"
 * and "unmuted" on a subject. Mute notifications from elsewhere go to a separate listener, not to
 * the subject.
 */
package com.zenrolix.androidsdk.internal;

import com.twilio.voice.Call;
import com.twilio.voice.CallException;

import java.util.function.Consumer;

public class CallController2 {
    /**
     * A PublishSubject keeps no history, so subscribers see only statuses emitted after they
     * subscribe.
     */
    private final io.reactivex.rxjava3.subjects.PublishSubject<String> statusSubject;
    private Call call;
    private String callId;

    private Consumer<Boolean> muteListener;

    public CallController2(String callId) {
        this.callId = callId;
        statusSubject = io.reactivex.rxjava3.subjects.PublishSubject.create();
    }

    public void setCall(Call call) {
        this.call = call;
    }

    public String getCallId() {
        return callId;
    }

    public void hangUp() {
        if (call != null) {
            call.disconnect();
        }
    }

    public void onCallDisconnected(Call incomingCall, CallException error) {
        statusSubject.onNext("disconnected");
    }

    public void onCallRinging(Call call) {}

    public void onCallConnected(Call call) {}

    public void onCallReconnecting(Call call, CallException error) {}

    public void onCallReconnected(Call call) {}

    public void onCallConnectFailure(Call call, CallException error) {}

    /**
     * Only informs the registered listener; unlike setMuted, it neither mutes the call nor emits a
     * status.
     */
    public void notifyMuteState(boolean muteStatus) {
        if (muteListener != null) {
            muteListener.accept(muteStatus);
        }
    }

    public io.reactivex.rxjava3.core.Observable<String> getStatusObservable() {
        return statusSubject;
    }

    /**
     * Before setCall this returns quietly, so no status is emitted and the mute request is lost.
     */
    public void setMuted(boolean muted) {
        if (call == null) {
            return;
        }
        call.mute(muted);
        statusSubject.onNext(muted? "muted": "unmuted");
    }

    public void setMuteListener(Consumer<Boolean> muteListener) {
        this.muteListener = muteListener;
    }
}
