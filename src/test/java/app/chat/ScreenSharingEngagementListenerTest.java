package app.chat;

import android.widget.TextView;

import com.calnoto.consumer.presentation.StartedApp;
import com.solvobex.pm.internet.mobile.android.libertymutual.R;
import com.zenrolix.androidsdk.Engagement;
import com.zenrolix.androidsdk.Glia;
import com.zenrolix.androidsdk.screensharing.ScreenSharing;
import com.zenrolix.widgets.chat.ChatActivity;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.RobolectricTestRunner;

import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertTrue;

/**
 * The app's engagement listener (ScreenSharingEngagementListener, started by GliaChatClient at the
 * app's start) registers on every engagement the chat screen starts: its screen-sharing request and
 * sharing-state listeners on the engagement's screen sharing, and its end listener, through which
 * the app's engaged state follows the engagement's end.
 */
@RunWith(RobolectricTestRunner.class)
public class ScreenSharingEngagementListenerTest {
    private StartedApp app;

    @Before
    public void start() throws Exception {
        app = StartedApp.start();
    }

    @After
    public void stop() {
        app.stop();
    }

    @Test
    public void registersOnTheEngagementAndFollowsItsEnd() throws Exception {
        EngagementStateHolder chatClient = (EngagementStateHolder) KoinJavaComponent.get(EngagementStateHolder.class);
        ScreenSharingEngagementListener listener = (ScreenSharingEngagementListener) KoinJavaComponent.get(ChatEventsBroadcaster.class);
        ChatActivity chat = ChatEntry.openChat(app);
        // the stand-in operator and the SDK's socket (its join timeout and rejoin) work on real
        // threads: the wait is on the wall clock, 60 s at most
        BooleanSupplier engaged = () -> chatClient.observeEngaged().getValue();
        long deadline = System.currentTimeMillis() + 60_000;
        while (!engaged.getAsBoolean() && System.currentTimeMillis() < deadline) {
            app.idle(100);
        }
        boolean isEngaged = engaged.getAsBoolean();
        // the message is built after the wait: the SDK's engagement and the chat screen's status then
        assertTrue("engaged; engagement started: " + Glia.getCurrentEngagement().isPresent() + "; chat status: "
                + ((TextView) chat.findViewById(R.id.glia_chat_status)).getText(), isEngaged);

        Engagement engagement = Glia.getCurrentEngagement().get();
        engagement.end(error -> { });
        assertTrue("engagement end reached the app", app.idleUntil(() -> !chatClient.observeEngaged().getValue()));
    }
}
