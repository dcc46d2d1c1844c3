/*
 * Translates chat SDK callbacks into ChatEvent broadcasts through the inherited emitEvent. onStop
 * registers engagementConsumer for engagement events. For each engagement, that consumer attaches
 * the end listener and two screen-sharing listeners, which emit ENDED, REQUESTED, STARTED and
 * STOPPED. The enabled and wasStarted flags are shared by these callbacks and by onStart, which
 * clears enabled and reports an engagement already in progress as ENGAGEMENT_RESUMED.
 */
package app.chat;

import java.util.function.Consumer;

import com.zenrolix.androidsdk.Glia;
import com.zenrolix.androidsdk.omnicore.OmnicoreEngagement;
import com.zenrolix.androidsdk.screensharing.ScreenSharing;
import com.zenrolix.androidsdk.screensharing.ScreenSharingRequest;
import com.zenrolix.androidsdk.screensharing.VisitorScreenSharingState;

import com.zenrolix.androidsdk.Engagement;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;

public final class ScreenSharingEngagementListener extends ChatEventsBroadcaster {
    
    /**
     * Registered on each engagement's END event; reports ENGAGEMENT_ENDED.
     */
    public final Runnable stateRunnable = () -> emitEvent(ChatEvent.ENGAGEMENT_ENDED);
    public final Consumer<ScreenSharingRequest> screenSharingRequestConsumer = request -> emitEvent(ChatEvent.SCREENSHARING_REQUESTED);
    /** Only a change of the visitor's sharing state is broadcast (wasStarted holds the last one). */
    public final Consumer<VisitorScreenSharingState> screenSharingStateConsumer = state -> {
        ScreenSharing.Status status = state.getStatus();
        if (status == ScreenSharing.Status.SHARING && !this.wasStarted) {
            this.wasStarted = true;
            emitEvent(ChatEvent.SCREENSHARING_STARTED);
        } else if (status == ScreenSharing.Status.NOT_SHARING && this.wasStarted) {
            this.wasStarted = false;
            emitEvent(ChatEvent.SCREENSHARING_STOPPED);
        }
    };
    /**
     * Listens for the engagement's end and its screen sharing; the first engagement after
     * construction reports ENGAGEMENT_RESUMED, later ones ENGAGEMENT_STARTED.
     */
    public final Consumer<OmnicoreEngagement> engagementConsumer = engagement -> {
        // Each engagement gets its own registrations of the same three shared listener objects.
        engagement.on(Engagement.Events.END, stateRunnable);
        engagement.getScreenSharing().on(ScreenSharing.Events.SCREEN_SHARING_REQUEST, screenSharingRequestConsumer);
        engagement.getScreenSharing().on(ScreenSharing.Events.VISITOR_STATE, screenSharingStateConsumer);
        // Once onStart has run, enabled is false, so every engagement after that reports
        // ENGAGEMENT_STARTED.
        if (this.enabled) {
            this.enabled = false;
            emitEvent(ChatEvent.ENGAGEMENT_RESUMED);
            return;
        }
        emitEvent(ChatEvent.ENGAGEMENT_STARTED);
    };
    
    /**
     * Starts true and is cleared by onStart or by the first engagement seen, whichever comes
     * first.
     */
    public boolean enabled = true;
    /**
     * Starts false, so a NOT_SHARING state before any SHARING emits nothing.
     */
    public boolean wasStarted;
    
    public ScreenSharingEngagementListener(CoroutineScope coroutineScope) {
        super(coroutineScope);
        Intrinsics.checkNotNullParameter(coroutineScope, "coroutineScope");
    }
    
    @Override
    public void onStart() {
        this.enabled = false;
        // Emits nothing when no engagement is current.
        Glia.getCurrentEngagement().ifPresent(engagement -> emitEvent(ChatEvent.ENGAGEMENT_RESUMED));
    }
    
    @Override
    public void onStop() {
        Glia.on(Glia.Events.ENGAGEMENT, this.engagementConsumer);
    }
    
    /**
     * Table indexed by ScreenSharing.Status ordinal: SHARING holds 1, NOT_SHARING holds 2 and any
     * other status holds 0.
     */
    public static final class WhenMappings {
        public static final int[] $SwitchMap$com$glia$androidsdk$screensharing$ScreenSharing$Status;
        
        static {
            int[] mapping = new int[ScreenSharing.Status.values().length];
            mapping[ScreenSharing.Status.SHARING.ordinal()] = 1;
            mapping[ScreenSharing.Status.NOT_SHARING.ordinal()] = 2;
            $SwitchMap$com$glia$androidsdk$screensharing$ScreenSharing$Status = mapping;
        }
    }
}
