package app.chat;

import java.util.function.Consumer;

import com.zenrolix.androidsdk.Glia;
import com.zenrolix.androidsdk.omnicore.OmnicoreEngagement;
import com.zenrolix.androidsdk.screensharing.ScreenSharing;
import com.zenrolix.androidsdk.screensharing.ScreenSharingRequest;
import com.zenrolix.androidsdk.screensharing.VisitorScreenSharingState;

import callbacks.ScreenSharingRequestConsumer;
import app.dispatch.DispatchingConsumer;
import app.dispatch.EngagementEventConsumer;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;

/**
 * Screen-sharing engagement listener built on ChatEventsBroadcaster.
 */
public final class ScreenSharingEngagementListener extends ChatEventsBroadcaster {
    
    public final Consumer<OmnicoreEngagement> engagementConsumer = new com.zenrolix.androidsdk.internal.rest.h_2(this, 7);
    public final Runnable stateRunnable = new androidx.emoji2.text.k_2(this, 3);
    public final Consumer<ScreenSharingRequest> screenSharingRequestConsumer = new ScreenSharingRequestConsumer(this, 4);
    public final Consumer<VisitorScreenSharingState> screenSharingStateConsumer = new EngagementEventConsumer(this, 6);
    
    /**
     * Starts true; onStart clears it before looking up the current engagement.
     */
    public boolean enabled = true;
    public boolean wasStarted;
    
    public ScreenSharingEngagementListener(CoroutineScope coroutineScope) {
        super(coroutineScope);
        Intrinsics.checkNotNullParameter(coroutineScope, "coroutineScope");
    }
    
    @Override
    public void onStart() {
        this.enabled = false;
        // Acts only when an engagement already exists; with none, nothing is dispatched here.
        Glia.getCurrentEngagement().ifPresent(new DispatchingConsumer(this, 5));
    }
    
    @Override
    public void onStop() {
        // onStop subscribes to ENGAGEMENT events, while onStart only handles an engagement already
        // in progress.
        Glia.on(Glia.Events.ENGAGEMENT, this.engagementConsumer);
    }
    
    /**
     * Ordinal-to-case table for ScreenSharing.Status, SHARING = 1 and NOT_SHARING = 2.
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
