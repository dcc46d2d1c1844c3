/*
 * Routes engagement-related values from the SDK to chat, media, screen-sharing and chat-head
 * components, with the kind choosing the target type and the handler. Most cases pass the stored
 * target and the incoming value to a static method. The last case keeps a screenSharingActive flag
 * on the listener in step with the visitor's screen-sharing state and broadcasts start or stop
 * events only when that flag flips.
 */
package app.dispatch;

import com.zenrolix.androidsdk.Engagement;
import com.zenrolix.androidsdk.Glia;
import com.zenrolix.androidsdk.GliaException;
import com.zenrolix.androidsdk.omnibrowse.OmnibrowseEngagement;
import com.zenrolix.androidsdk.screensharing.ScreenSharing;
import com.zenrolix.androidsdk.screensharing.VisitorScreenSharingState;
import com.zenrolix.widgets.chat.data.GliaChatRepository;
import com.zenrolix.widgets.core.mediaupgradeoffer.MediaUpgradeOfferRepository;
import com.zenrolix.widgets.core.screensharing.ScreenSharingController;
import com.zenrolix.widgets.core.visitor.GliaVisitorMediaRepository;
import com.zenrolix.widgets.core.visitor.VisitorMediaUpdatesListener;
import com.zenrolix.widgets.view.head.controller.ServiceChatHeadController;

import java.util.function.Consumer;

import app.chat.ChatEvent;
import app.chat.ScreenSharingEngagementListener;
import intrinsics.Intrinsics;

public final class EngagementEventConsumer implements Consumer {
    public final int kind;
    public final Object target;

    public EngagementEventConsumer(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // java.util.function.Consumer
    public final void accept(Object obj) {
        switch (this.kind) {
            case 0:
                Runnable runnable = (Runnable) this.target;
                Glia.w(runnable, (OmnibrowseEngagement) obj);
                return;
            case 1:
                GliaChatRepository.OperatorTypingListener listener = (GliaChatRepository.OperatorTypingListener) this.target;
                GliaChatRepository.c(listener, (Engagement) obj);
                return;
            case 2:
                MediaUpgradeOfferRepository repository = (MediaUpgradeOfferRepository) this.target;
                MediaUpgradeOfferRepository.d(repository, (Engagement) obj);
                return;
            case 3:
                // Here the roles are reversed: the stored target is the GliaException, and the
                // value passed to accept is the ViewCallback that receives it.
                ScreenSharingController.a((GliaException) this.target, (ScreenSharingController.ViewCallback) obj);
                return;
            case 4:
                GliaVisitorMediaRepository repository2 = (GliaVisitorMediaRepository) this.target;
                GliaVisitorMediaRepository.b(repository2, (VisitorMediaUpdatesListener) obj);
                return;
            case 5:
                ServiceChatHeadController controller = (ServiceChatHeadController) this.target;
                ServiceChatHeadController.c(controller, (String) obj);
                return;
            default:
                {
                    ScreenSharingEngagementListener engagementListener = (ScreenSharingEngagementListener) this.target;
                    VisitorScreenSharingState visitorScreenSharingState = (VisitorScreenSharingState) obj;
                    Intrinsics.checkNotNullParameter(engagementListener, "this$0");
                    Intrinsics.checkNotNullExpressionValue(visitorScreenSharingState, "it");
                    ScreenSharing.Status status = visitorScreenSharingState.getStatus();
                    int i;
                    // A null status maps to -1, which matches neither branch, so it changes
                    // nothing. A non-null status is looked up by ordinal in the generated
                    // WhenMappings table.
                    if (status == null) {
                        i = -1;
                    } else {
                        i = ScreenSharingEngagementListener.WhenMappings.$SwitchMap$com$glia$androidsdk$screensharing$ScreenSharing$Status[status.ordinal()];
                    }
                    // Only broadcast when the sharing state actually changes.
                    if (i != 1) {
                        // A mapped value of 2 clears the flag and broadcasts SCREENSHARING_STOPPED
                        // only if sharing was marked active. For example, two mapped 2s in a row
                        // produce one STOPPED event at most, and a 2 before any 1 produces none.
                        // Any other value leaves the flag and the listeners untouched.
                        if (i == 2 && engagementListener.screenSharingActive) {
                            engagementListener.screenSharingActive = false;
                            engagementListener.broadcast(ChatEvent.SCREENSHARING_STOPPED);
                        }
                    } else if (!engagementListener.screenSharingActive) {
                        // The flag is set before broadcasting, so a listener that reacts to
                        // STARTED already sees the state as active.
                        engagementListener.screenSharingActive = true;
                        engagementListener.broadcast(ChatEvent.SCREENSHARING_STARTED);
                    }
                    return;
                }
        }
    }
}
