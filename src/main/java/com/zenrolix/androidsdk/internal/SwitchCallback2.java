/*
 * Packs many one-argument callbacks into one class. Each instance holds a captured object and a
 * kind, and accept or apply switches on the kind to call a static or instance handler with the
 * captured object first and the incoming value second. The cases cover logging, event handling,
 * state updates, queue selection and creating clients or engagements.
 */
package com.zenrolix.androidsdk.internal;

import java.util.function.Consumer;

import org.json.JSONObject;

import core.ObservableEmitter;
import core.ResumeSource;
import observable.ObservableCreate;

public final class SwitchCallback2 implements functions.Consumer, functions.Function {
    public final int kind;
    /**
     * The captured value, whose type depends on kind.
     */
    public final Object obj;

    public SwitchCallback2(Object obj, int kind) {
        this.kind = kind;
        this.obj = obj;
    }

    /**
     * Listed kinds run handlers for errors, JSON events, lifecycle changes, messages and media
     * state. Any other kind, 2 for example, treats the captured object as an emitter and forwards
     * the value to it as a Throwable error.
     */
    public void accept(Object obj) {
        switch (kind) {
            case 0:
                AnnotationsController.logErrorFrom((AnnotationsController) this.obj, (Throwable) obj);
                return;
            case 1:
                WebRtcConnection.handleJsonEvent((WebRtcConnection) this.obj, (JSONObject) obj);
                return;
            case 3:
                CameraMediaProvider.dispatchLifecycle((CameraMediaProvider) this.obj, (AppLifecycle.AppState) obj);
                return;
            case 4:
                ChatImpl.storeMessage((ChatImpl) this.obj, (ChatMessageEntity) obj);
                return;
            case 6:
                ObservableEventAdapter.runRunnable2((Runnable) this.obj, obj);
                return;
            case 8:
                QueueManager.notifyError3((Consumer) this.obj, (Throwable) obj);
                return;
            case 10:
                QueueStateManager.watchQueuesFor((QueueStateManager) this.obj, (PubSubClient.PubSubChannel) obj);
                return;
            case 11:
                MediaController.applyMediaState((CommunicationMedia) this.obj, (Boolean) obj);
                return;
            case 12:
                MedraConnection.handleStopCommunication((MedraConnection) this.obj, (JSONObject) obj);
                return;
            default:
                ObservableEmitter emitter = (ObservableEmitter) this.obj;
                ((ObservableCreate.CreateEmitter) emitter).onError((Throwable) obj);
                return;
        }
    }

    /**
     * Kinds 9 and 15 call instance methods on the captured object. An unlisted kind such as 0
     * subscribes a PubSubClient using a SessionToken.
     */
    public Object apply(Object obj) {
        switch (kind) {
            case 2:
                return WebRtcConnection.handleStreamMessage((OutgoingStream) this.obj, (String) obj);
            case 5:
                return ClientLogger.onSendError((ResumeSource) this.obj, (Throwable) obj);
            case 7:
                return QueueManager.selectAvailableQueue((QueueManager) this.obj, (QueuedRequest[]) obj);
            case 9:
                return ((OmnicoreEngagementManager) this.obj).createEngagement((Engagement2) obj);
            case 13:
                return ScreenSharingImpl.createVisitorChannel((ChannelFactory) this.obj, obj);
            case 15:
                return ((PubSubConnectionManager) this.obj).createClient((SessionToken) obj);
            default:
                return VisitorInfoManager.subscribeWithToken((PubSubClient) this.obj, (SessionToken) obj);
        }
    }
}
