package app.chat;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.calnoto.consumer.presentation.StartedApp;
import com.solvobex.pm.internet.mobile.android.libertymutual.R;
import com.zenrolix.androidsdk.BuildConfig;
import com.zenrolix.androidsdk.Engagement;
import com.zenrolix.androidsdk.Glia;
import com.zenrolix.androidsdk.GliaConfig;
import com.zenrolix.androidsdk.internal.AppLifecycle;
import com.zenrolix.androidsdk.internal.EventChannel;
import com.zenrolix.androidsdk.internal.EventChannel2;
import com.zenrolix.androidsdk.internal.IceConfig;
import com.zenrolix.androidsdk.internal.MedraConnection;
import com.zenrolix.androidsdk.internal.MedraConnection2;
import com.zenrolix.androidsdk.internal.MedraConnector;
import com.zenrolix.androidsdk.internal.RegionConfigFactory;
import com.zenrolix.androidsdk.internal.rest.KlusterStandIn;
import com.zenrolix.androidsdk.screensharing.ScreenSharing;
import com.zenrolix.androidsdk.screensharing.ScreenSharingRequest;
import com.zenrolix.widgets.chat.ChatActivity;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

import io.reactivex.rxjava3.core.Observable;

import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Screen sharing in a chat with the stand-in's operator: the operator asks to see the screen, the
 * app's engagement listener (ScreenSharingEngagementListener, started by GliaChatClient at the
 * app's start) reports the request and the visitor's sharing state to analytics; the visitor
 * accepts (the screen-capture permission answered), shares until the operator ends it, and
 * declines the operator's next request; the app's engaged state follows the engagement's end.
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

    /** Whether the analytics stand-in (Heap, to logcat) got this chat event. */
    private static boolean tracked(String event) {
        return ShadowLog.getLogsForTag("Heap").stream().anyMatch(log -> log.msg.contains("eventValue=" + event));
    }

    /** Waits on the wall clock (the stand-ins and the SDK's sockets work on real threads), 60 s at most. */
    private boolean await(BooleanSupplier condition) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 60_000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < deadline) {
            app.idle(100);
        }
        return condition.getAsBoolean();
    }

    @Test
    public void theOperatorSeesTheScreenUntilItEndsTheSharingAndANextRequestIsDeclined() throws Exception {
        EngagementStateHolder chatClient = (EngagementStateHolder) KoinJavaComponent.get(EngagementStateHolder.class);
        ChatActivity chat = ChatEntry.openChat(app);
        boolean isEngaged = await(() -> chatClient.observeEngaged().getValue());
        // the message is built after the wait: the SDK's engagement and the chat screen's status then
        assertTrue("engaged; engagement started: " + Glia.getCurrentEngagement().isPresent() + "; chat status: "
                + ((TextView) chat.findViewById(R.id.glia_chat_status)).getText(), isEngaged);
        Engagement engagement = Glia.getCurrentEngagement().get();
        // the request as the chat widgets' screen-sharing dialog (not in this build) gets it
        AtomicReference<ScreenSharingRequest> request = new AtomicReference<>();
        engagement.getScreenSharing().on(ScreenSharing.Events.SCREEN_SHARING_REQUEST, request::set);

        // the operator asks once the engagement's screen-sharing connection is up
        assertTrue("screen-sharing connection", await(() -> KlusterStandIn.get().requestScreenSharing()));
        assertTrue(await(() -> request.get() != null && tracked("CHAT_SCREENSHARING_REQUESTED")));

        AtomicReference<Object> accepted = new AtomicReference<>();
        request.get().accept(ScreenSharing.Mode.UNBOUNDED, chat, 4711, error -> accepted.set(error == null ? "ok" : error));
        // once the operator confirmed, the SDK asks for the screen-capture permission (the started
        // activities before it, as the chat screen itself, are passed over); the widgets' host
        // activity hands the granted result on to the engagement
        AtomicReference<ShadowActivity.IntentForResult> capture = new AtomicReference<>();
        assertTrue("screen-capture permission asked", await(() -> {
            ShadowActivity.IntentForResult started = shadowOf(chat).getNextStartedActivityForResult();
            if (started != null && started.requestCode == 4711) {
                capture.set(started);
            }
            return capture.get() != null;
        }));
        engagement.onActivityResult(4711, Activity.RESULT_OK, new Intent());
        assertTrue(await(() -> accepted.get() != null));
        assertEquals("ok", accepted.get());
        assertTrue(await(() -> tracked("CHAT_SCREENSHARING_STARTED")));
        assertTrue(KlusterStandIn.get().answers().contains("medra-accept-communication"));

        KlusterStandIn.get().endScreenSharing();
        assertTrue(await(() -> tracked("CHAT_SCREENSHARING_STOPPED")));

        request.set(null);
        KlusterStandIn.get().requestScreenSharing();
        assertTrue(await(() -> request.get() != null));
        request.get().decline();
        assertTrue(await(() -> KlusterStandIn.get().answers().contains("medra-decline-communication")));

        engagement.end(error -> { });
        assertTrue("engagement end reached the app", app.idleUntil(() -> !chatClient.observeEngaged().getValue()));
    }

    @Test
    public void theTurnServersGetTheCredentialsOfTheSdksBuildConfig() {
        // the ICE settings the screen-sharing connector hands to its Medra client on connecting
        AtomicReference<IceConfig> ice = new AtomicReference<>();
        GliaConfig config = new GliaConfig("app-token", "site-id", RuntimeEnvironment.getApplication(), "us", 0);
        new MedraConnector(Observable.just(new EventChannel2(null)), new RegionConfigFactory.UsRegionConfig(config), Observable.never()) {
            @Override
            public MedraConnection2 newClient(String endpoint, Context context, Observable<AppLifecycle.AppState> lifecycleEvents) {
                return new MedraConnection2(endpoint, context, lifecycleEvents) {
                    @Override
                    public Observable<MedraConnection> connect(EventChannel channel, IceConfig iceConfig) {
                        ice.set(iceConfig);
                        return Observable.never();
                    }
                };
            }
        }.connect("visitor-screensharing").subscribe();
        // the STUN server comes first; the TURN servers follow it
        IceConfig.IceServers.IceServer turn = ice.get().servers.iceServerList.get(1);
        assertEquals(BuildConfig.TURN_USER, turn.getUsername());
        assertEquals(BuildConfig.TURN_PASSWORD, turn.getCredential());
    }
}
