/*
 * Packs many small callbacks into one class. Each instance holds a code, and accept, apply and
 * test each switch on that code to forward their argument, cast to the expected type, to a static
 * handler elsewhere in the SDK. One instance serves one role, and the listed cases pick handlers
 * for logging errors, reacting to network state, mapping payloads and filtering events. Any code
 * that a method does not list falls to that method's default branch.
 */
package com.zenrolix.androidsdk.internal;

import com.zenrolix.androidsdk.comms.Media;

import java.util.Optional;

import org.json.JSONException;
import org.json.JSONObject;

import util.Pair;

public final class FunctionalSwitch implements functions.Consumer, functions.Predicate, functions.Function {
    public static final FunctionalSwitch FUNCTION_0 = new FunctionalSwitch(0);
    public static final FunctionalSwitch FUNCTION_1 = new FunctionalSwitch(1);
    public static final FunctionalSwitch FUNCTION_10 = new FunctionalSwitch(10);
    public static final FunctionalSwitch FUNCTION_11 = new FunctionalSwitch(11);
    public static final FunctionalSwitch FUNCTION_12 = new FunctionalSwitch(12);
    public static final FunctionalSwitch FUNCTION_13 = new FunctionalSwitch(13);
    public static final FunctionalSwitch FUNCTION_14 = new FunctionalSwitch(14);
    public static final FunctionalSwitch FUNCTION_2 = new FunctionalSwitch(2);
    public static final FunctionalSwitch FUNCTION_3 = new FunctionalSwitch(3);
    public static final FunctionalSwitch FUNCTION_4 = new FunctionalSwitch(4);
    public static final FunctionalSwitch FUNCTION_5 = new FunctionalSwitch(5);
    public static final FunctionalSwitch FUNCTION_6 = new FunctionalSwitch(6);
    public static final FunctionalSwitch FUNCTION_7 = new FunctionalSwitch(7);
    public static final FunctionalSwitch FUNCTION_8 = new FunctionalSwitch(8);
    public static final FunctionalSwitch FUNCTION_9 = new FunctionalSwitch(9);
    /**
     * Selects the branch in every method; the shared constants FUNCTION_0 to FUNCTION_14 cover
     * codes 0 through 14.
     */
    public final int code;

    public FunctionalSwitch(int code) {
        this.code = code;
    }

    /**
     * Codes 0, 3 and 5 log a Throwable and 7 passes a network state on. Every other code, 9 for
     * example, reaches the screen sharing logger and must carry a Throwable.
     */
    public void accept(Object obj) {
        switch (code) {
            case 0:
                WebRtcConnection.logError((Throwable) obj);
                return;
            case 3:
                ObservableEventAdapter.logError((Throwable) obj);
                return;
            case 5:
                MedraConnection.logError((Throwable) obj);
                return;
            case 7:
                VisitorTokenManager.onNetworkState((NetworkMonitor.NetworkState) obj);
                return;
            default:
                ScreenSharingImpl.logError((Throwable) obj);
                return;
        }
    }

    /**
     * Code 11 unwraps a ValueHolder, and code 2 wraps a payload in a present Optional; Optional.of
     * rejects null, so that payload must not be null. An unlisted code such as 14 treats its
     * argument as a Pair.
     */
    public Object apply(Object obj) {
        switch (code) {
            case 2:
                return Optional.of((ConnectionIdPayload) obj);
            case 4:
                return QueueStateManager.listenForChangesOf((PubSubClient.PubSubChannel) obj);
            case 10:
                return ScreenSharingImpl.parseMessage((String) obj);
            case 11:
                return ((ValueHolder) obj).getValue();
            default:
                return VisitorInfoManager.fromPair((Pair) obj);
        }
    }

    /**
     * A JSONException from any handler passes through to the caller; unlisted codes filter chat
     * message entities.
     */
    public boolean test(Object obj) throws JSONException {
        switch (code) {
            case 1:
                return EngagementFileImpl.isSecurityScanResultEvent((JSONObject) obj);
            case 6:
                return AudioController.isDisconnected2((Media.Status) obj);
            case 8:
                return VisitorTokenManager.hasValue((Pair) obj);
            case 12:
                return PubSubConnectionManager.isOnline((NetworkMonitor.NetworkState) obj);
            default:
                return ChatMessageService.isRelevant((ChatMessageEntity) obj);
        }
    }
}
