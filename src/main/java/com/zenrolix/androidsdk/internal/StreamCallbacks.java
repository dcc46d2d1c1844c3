/*
 * One class fills several callback roles: consumer, function, predicate and two-argument check.
 * The method called switches on the instance's kind number to pick a static handler elsewhere in
 * the SDK. Eighteen shared instances, KIND_0 through KIND_17, are created up front. A kind not
 * listed in a method's switch falls to its default branch, which casts the argument to that
 * branch's type. An instance is therefore usable only in the role its kind was chosen for.
 */
package com.zenrolix.androidsdk.internal;

import com.zenrolix.androidsdk.omnicore.OmnicoreEngagement;

import java.util.Optional;

import org.json.JSONException;
import org.json.JSONObject;
import org.webrtc.MediaStream;

public final class StreamCallbacks implements dh.e_2, dh.f_2, dh.g_2, dh.c_2 {
    public static final StreamCallbacks KIND_0 = new StreamCallbacks(0);
    public static final StreamCallbacks KIND_1 = new StreamCallbacks(1);
    public static final StreamCallbacks KIND_2 = new StreamCallbacks(2);
    public static final StreamCallbacks KIND_3 = new StreamCallbacks(3);
    public static final StreamCallbacks KIND_4 = new StreamCallbacks(4);
    public static final StreamCallbacks KIND_5 = new StreamCallbacks(5);
    public static final StreamCallbacks KIND_6 = new StreamCallbacks(6);
    public static final StreamCallbacks KIND_7 = new StreamCallbacks(7);
    public static final StreamCallbacks KIND_8 = new StreamCallbacks(8);
    public static final StreamCallbacks KIND_9 = new StreamCallbacks(9);
    public static final StreamCallbacks KIND_10 = new StreamCallbacks(10);
    public static final StreamCallbacks KIND_11 = new StreamCallbacks(11);
    public static final StreamCallbacks KIND_12 = new StreamCallbacks(12);
    public static final StreamCallbacks KIND_13 = new StreamCallbacks(13);
    public static final StreamCallbacks KIND_14 = new StreamCallbacks(14);
    public static final StreamCallbacks KIND_15 = new StreamCallbacks(15);
    public static final StreamCallbacks KIND_16 = new StreamCallbacks(16);
    public static final StreamCallbacks KIND_17 = new StreamCallbacks(17);
    /**
     * Selects the branch in every method except the two-argument one; it is fixed at construction.
     */
    public final int kind;

    public StreamCallbacks(int kind) {
        this.kind = kind;
    }

    @Override
    public void accept(Object o) {
        // Kind 0 passes the throwable to WebRtcConnection.handleError, and kinds 3 and 4 both pass
        // it to EngagementImpl.logError2. Any other kind, such as 17, passes it to
        // ScreenSharingImpl.logErrorFor.
        switch (this.kind) {
            case 0:
                WebRtcConnection.handleError((Throwable) o);
                return;
            case 3:
                EngagementImpl.logError2((Throwable) o);
                return;
            case 4:
                EngagementImpl.logError2((Throwable) o);
                return;
            default:
                ScreenSharingImpl.logErrorFor((Throwable) o);
        }
    }

    @Override
    public Object apply(Object o) {
        // Kinds 1, 2, 6, 7, 8, 10 and 11 each cast the input to their own type and convert it. Any
        // other kind treats the input as a String and hands it to VideoImpl.mapMessage.
        switch (this.kind) {
            case 1:
                return CameraMediaProvider.wrapStream((MediaStream) o);
            case 2:
                return EngagementFileImpl.extractScanResult((FileScanResponse) o);
            case 6:
                return EngagementManager.unwrapOptionalValue((Optional) o);
            case 7:
                return EngagementManager.mapOptionalEngagementItems((Optional) o);
            case 8:
                return PushNotificationsImpl.stringOrEmpty((Optional) o);
            case 10:
                return OmnicoreEngagementManager.toSingle((OmnicoreEngagement) o);
            case 11:
                return ScreenSharingSession.handleParseRequest((JSONObject) o);
            default:
                return VideoImpl.mapMessage((String) o);
        }
    }

    @Override
    public boolean test(Object o) throws JSONException {
        // Kind 5 passes only present Optionals, and kinds 9, 12 and 16 call their own checks. Any
        // other kind, such as 17, casts the input to JSONObject for ChatMessageService.testEvent,
        // which is where the declared JSONException can come from.
        switch (this.kind) {
            case 5:
                return ((Optional) o).isPresent();
            case 9:
                return QueueManager.isTicket2(o);
            case 12:
                return VisitorTokenManager.invokeIsForeground((AppLifecycle.AppState) o);
            case 16:
                return ChatMessageService.testUpdate((JSONObject) o);
            default:
                return ChatMessageService.testEvent((JSONObject) o);
        }
    }

    @Override
    public boolean a(Object o, Object o2) {
        // Ignores kind: every instance passes the two sessions to MedraConnector.closeOldSession.
        return MedraConnector.closeOldSession((ScreenSharingSession) o, (ScreenSharingSession) o2);
    }
}
