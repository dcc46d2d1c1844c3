package app.chat;

import com.calnoto.consumer.presentation.StartedApp;
import com.zenrolix.androidsdk.Glia;
import com.zenrolix.androidsdk.visitor.VisitorInfo;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicReference;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The app's start starts the chat SDK (ChatRemoteConfigInitializerImpl from Application#onCreate,
 * then GliaInitializer once the remote config is there) with the remote config's chat settings:
 * the visitor the SDK then creates comes from a site token asked for with the remote config's site
 * API key.
 */
@RunWith(RobolectricTestRunner.class)
public class GliaInitializerTest {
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
    public void appStartStartsTheChatSdkWithTheRemoteConfigsKey() throws Exception {
        assertTrue(app.idleUntil(Glia::isInitialized));
        // the SDK renews its visitor on a change of the network state (it skips the first state it
        // sees): the network comes up, then reports again, as a device does
        ChatEntry.networkUp(app);
        app.idle(200);
        ChatEntry.networkUp(app);
        AtomicReference<VisitorInfo> visitor = new AtomicReference<>();
        Glia.getVisitorInfo((info, error) -> visitor.set(info));
        assertTrue(app.idleUntil(() -> visitor.get() != null));
        // backend-data.json: remoteConfig.gliaConfig.key
        assertTrue(app.chat.siteKeyIds().toString(), app.idleUntil(() -> app.chat.siteKeyIds().contains("glia-key-standin")));
        assertFalse(Glia.getCurrentEngagement().isPresent());
    }
}
