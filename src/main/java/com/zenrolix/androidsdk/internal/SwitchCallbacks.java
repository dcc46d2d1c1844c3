/*
 * Routes each callback role to a static handler chosen by a kind number fixed at construction. The
 * roles are consumer, function, predicate and two-argument function. Sixteen shared instances,
 * KIND_0 through KIND_15, are created up front. A kind missing from a method's switch takes the
 * default branch and casts the input to that branch's type, so each instance must be used where
 * its kind's branch applies.
 */
package com.zenrolix.androidsdk.internal;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public final class SwitchCallbacks implements dh.e_2, dh.f_2, dh.g_2, dh.b_2 {
    public static final SwitchCallbacks KIND_0 = new SwitchCallbacks(0);
    public static final SwitchCallbacks KIND_1 = new SwitchCallbacks(1);
    public static final SwitchCallbacks KIND_2 = new SwitchCallbacks(2);
    public static final SwitchCallbacks KIND_3 = new SwitchCallbacks(3);
    public static final SwitchCallbacks KIND_4 = new SwitchCallbacks(4);
    public static final SwitchCallbacks KIND_5 = new SwitchCallbacks(5);
    public static final SwitchCallbacks KIND_6 = new SwitchCallbacks(6);
    public static final SwitchCallbacks KIND_7 = new SwitchCallbacks(7);
    public static final SwitchCallbacks KIND_8 = new SwitchCallbacks(8);
    public static final SwitchCallbacks KIND_9 = new SwitchCallbacks(9);
    public static final SwitchCallbacks KIND_10 = new SwitchCallbacks(10);
    public static final SwitchCallbacks KIND_11 = new SwitchCallbacks(11);
    public static final SwitchCallbacks KIND_12 = new SwitchCallbacks(12);
    public static final SwitchCallbacks KIND_13 = new SwitchCallbacks(13);
    public static final SwitchCallbacks KIND_14 = new SwitchCallbacks(14);
    public static final SwitchCallbacks KIND_15 = new SwitchCallbacks(15);
    public final int kind;

    public SwitchCallbacks(int kind) {
        this.kind = kind;
    }

    @Override
    public void accept(Object o) {
        // Kind 0 passes the throwable to WebRtcConnection.handleError, and kinds 5 and 9 go to
        // their own loggers. Any other kind expects a NetworkMonitor.NetworkState and passes it to
        // VisitorTokenManager.invokeLogExpirationRenewal.
        switch (this.kind) {
            case 0:
                WebRtcConnection.handleError((Throwable) o);
                return;
            case 5:
                Dispatcher.logError4((Throwable) o);
                return;
            case 9:
                ScreenSharingSession.handleLogError((Throwable) o);
                return;
            default:
                VisitorTokenManager.invokeLogExpirationRenewal((NetworkMonitor.NetworkState) o);
        }
    }

    @Override
    public Object apply(Object o) {
        // Kinds 1, 2, 3, 4, 6, 11 and 12 have their own mappings, such as a ChatMessageEntity to a
        // chat message or an engagement to its media. Any other kind, such as 13, casts the input
        // to JSONObject for VisitorInfoManager.parseVisitorInfo.
        switch (this.kind) {
            case 1:
                return ChatImpl.toChatMessageArray2((List) o);
            case 2:
                return ((ChatMessageEntity) o).toChatMessage();
            case 3:
                return ChatImpl.toOperatorTypingStatus2((Boolean) o);
            case 4:
                return ((Engagement2) o).getMedia();
            case 6:
                return QueueManager.unwrapTicket2(o);
            case 11:
                return VideoImpl.mapPayload((String) o);
            case 12:
                return MedraConnection2.parseReadyEvent((JSONObject) o);
            default:
                return VisitorInfoManager.parseVisitorInfo((JSONObject) o);
        }
    }

    @Override
    public boolean test(Object o) {
        // Kind 7 filters a String, and kind 8 filters a ConferenceEvent. Any other kind casts the
        // input to JSONObject for ChatMessageService.testMessage.
        switch (this.kind) {
            case 7:
                return MediaController.filterMessage((String) o);
            case 8:
                return MediaController.filterConferenceEvent((ConferenceEvent) o);
            default:
                return ChatMessageService.testMessage((JSONObject) o);
        }
    }

    @Override
    public Object apply(Object o, Object o2) throws JSONException {
        // Ignores kind: every instance merges two JSON objects through
        // ChatMessageService.combineMessages, the source of the declared JSONException.
        return ChatMessageService.combineMessages((JSONObject) o, (JSONObject) o2);
    }
}
