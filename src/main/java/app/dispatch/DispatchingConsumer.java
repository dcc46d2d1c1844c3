/*
 * Adapts several callback targets to a single java.util.function.Consumer, with the kind choosing
 * how the incoming value is cast and where it goes. Some cases hand both the target and the value
 * to a static method. Others forward the value to the target itself or broadcast a chat event
 * through it. Both casts happen inside accept, so a wrong pairing fails only when a value arrives.
 */
package app.dispatch;

import com.zenrolix.androidsdk.Engagement;
import com.zenrolix.androidsdk.Glia;
import com.zenrolix.androidsdk.GliaException;
import com.zenrolix.androidsdk.omnicore.OmnicoreEngagement;
import com.zenrolix.androidsdk.screensharing.ScreenSharingRequest;
import com.zenrolix.widgets.core.screensharing.data.GliaScreenSharingRepository;
import com.zenrolix.widgets.view.head.controller.ApplicationChatHeadLayoutController;

import java.util.function.Consumer;

import callbacks.ResponseListener;
import app.chat.ChatEvent;
import app.chat.ChatEventsBroadcaster;
import app.chat.ScreenSharingEngagementListener;
import processing.ResponseProcessor;
import intrinsics.Intrinsics;
import network.ResponseBody;

public final class DispatchingConsumer implements Consumer {
    public final int kind;
    public final Object target;

    public DispatchingConsumer(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // java.util.function.Consumer
    public final void accept(Object obj) {
        switch (this.kind) {
            case 0:
                Runnable runnable = (Runnable) this.target;
                Glia.n(runnable, (OmnicoreEngagement) obj);
                return;
            case 1:
                ResponseListener listener = (ResponseListener) this.target;
                ResponseBody body = (ResponseBody) obj;
                ((ResponseProcessor.Sink) listener).handle(body);
                return;
            case 2:
                GliaScreenSharingRepository repository = (GliaScreenSharingRepository) this.target;
                GliaScreenSharingRepository.e(repository, (ScreenSharingRequest) obj);
                return;
            case 3:
                ((Consumer) this.target).accept((GliaException) obj);
                return;
            case 4:
                ApplicationChatHeadLayoutController controller = (ApplicationChatHeadLayoutController) this.target;
                ApplicationChatHeadLayoutController.d(controller, (String) obj);
                return;
            default:
                {
                    // A ScreenSharingEngagementListener is stored, and it is used through its
                    // ChatEventsBroadcaster type to send the event.
                    ChatEventsBroadcaster broadcaster = (ScreenSharingEngagementListener) this.target;
                    Engagement engagement = (Engagement) obj;
                    // Both null checks throw before anything is broadcast. The engagement is never
                    // read after that, so any non-null engagement leads to the same
                    // ENGAGEMENT_RESUMED event.
                    Intrinsics.checkNotNullParameter(broadcaster, "this$0");
                    Intrinsics.checkNotNullParameter(engagement, "it");
                    broadcaster.broadcast(ChatEvent.ENGAGEMENT_RESUMED);
                    return;
                }
        }
    }
}
