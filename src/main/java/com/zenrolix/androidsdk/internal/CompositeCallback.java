/*
 * Lets one class stand in for many small callbacks: the constructor stores a target and a kind,
 * and each interface method switches on kind to pick a static handler. The handler casts target
 * and argument to its own types. Kinds 0, 2, 5, 6 and 7 are consumer handlers, 1 and 3 are mapping
 * handlers, and 4 is a predicate. Any kind that a method does not list falls to that method's
 * default branch, which calls into VisitorInfoManager.
 */
package com.zenrolix.androidsdk.internal;

import com.zenrolix.androidsdk.RequestCallback;
import com.zenrolix.androidsdk.chat.ChatMessage;

import java.util.function.Consumer;

import org.json.JSONException;
import org.json.JSONObject;
import org.webrtc.MediaStream;

/**
 * Shared callback; {@code kind} selects which handler receives the call.
 */
public final class CompositeCallback implements dh.e_2, dh.f_2, dh.g_2 {
    public final int kind;
    public final Object target;

    public CompositeCallback(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }


    @Override
    public void accept(Object valueObject) {
        // Example: new CompositeCallback(controller, 0).accept(error) logs through
        // AnnotationsController.logError, while kind 1 passed here reaches the default and target
        // is cast to Consumer.
        switch (kind) {
            case 0:
                AnnotationsController.logError((AnnotationsController) target, (Throwable) valueObject);
                return;
            case 2:
                ChatImpl.deliverMessages2((RequestCallback) target, (ChatMessage[]) valueObject);
                return;
            case 5:
                MedraConnection.handleStopStreams((MedraConnection) target, (JSONObject) valueObject);
                return;
            case 6:
                OutgoingStream.sendVideoResumedTask((ConnectionChannel) target, (String) valueObject);
                return;
            case 7:
                ScreenSharingImpl.listenSessionEnd((ScreenSharingImpl) target, (MedraConnection) valueObject);
                return;
            default:
                VisitorInfoManager.notifyError((Consumer) target, (Throwable) valueObject);
        }
    }

    @Override
    public Object apply(Object value) {
        switch (kind) {
            case 1:
                return ScreenShareCapturer.pairWithSignals((ScreenShareCapturer) target, (MediaStream) value);
            case 3:
                return ChatImpl.maskNumbers((ChatImpl) target, (String) value);
            default:
                return VisitorInfoManager.connectWithToken((PubSubClient) target, (SessionToken) value);
        }
    }

    /**
     * Kind 4 checks pending logs against a Long; any other kind treats target as a String and
     * passes it, with the JSON object, to matchesPayload.
     */
    @Override
    public boolean test(Object obj) throws JSONException {
        switch (this.kind) {
            case 4:
                return ClientLogger.hasPendingLogs((ClientLogger) this.target, (Long) obj);
            default:
                return VisitorInfoManager.matchesPayload((String) this.target, (JSONObject) obj);
        }
    }
}
