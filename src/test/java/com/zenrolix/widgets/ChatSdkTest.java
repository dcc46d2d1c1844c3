package com.zenrolix.widgets;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ProviderInfo;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.TextView;

import androidx.lifecycle.ProcessLifecycleOwnerInitializer;

import com.calnoto.consumer.presentation.StartedApp;
import com.google.gson.JsonObject;
import com.solvobex.pm.internet.mobile.android.libertymutual.R;
import com.zenrolix.androidsdk.Glia;
import com.zenrolix.androidsdk.GliaException;
import com.zenrolix.androidsdk.SiteApiKey;
import com.zenrolix.androidsdk.VisitorContext;
import com.zenrolix.androidsdk.internal.rest.ChatServerStandIn;
import com.zenrolix.androidsdk.visitor.VisitorInfo;
import com.zenrolix.androidsdk.visitor.VisitorInfoUpdateRequest;
import com.zenrolix.widgets.chat.ChatActivity;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The chat jobs on the SDK (against the plain chat server stand-in, which has no operator):
 * start-up from Application#onCreate and GliaWidgets.init, logout clearing the visitor session,
 * visitor info sent and read back, the queue request ending as QUEUE_CLOSED, and ChatActivity
 * showing that and not sending empty text.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = ChatSdkTest.ChatApp.class)
// The SDK is process-wide (started once), while Robolectric gives each test fresh SharedPreferences:
// the test that clears the stored visitor runs first, while both see the same preferences.
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class ChatSdkTest {
    private static final String QUEUE_ID = "5d1a8e0a-5a44-4bd7-9d0c-2f4f1f7a3c11";

    /** Starts the chat SDK the way the app's ChatRemoteConfigInitializerImpl does. */
    public static class ChatApp extends Application {
        private static boolean startedHere;
        /** The chat server stand-in the SDK is pointed at (chat.baseUrl), kept with the SDK between tests. */
        static ChatServerStandIn chat;

        @Override
        public void onCreate() {
            super.onCreate();
            if (GliaWidgets.isInitialized() && startedHere) {
                return; // the SDK is process-wide: the sandbox keeps it between tests
            }
            // another test class's app left the process-wide SDK started: start it afresh here
            ReflectionHelpers.setStaticField(Glia.class, "applicationHolder", null);
            ReflectionHelpers.setStaticField(Glia.class, "initialized", false);
            Glia.setCurrentEngagement(null);
            startedHere = true;
            try {
                chat = ChatServerStandIn.start(0);
            } catch (java.io.IOException e) {
                throw new IllegalStateException(e);
            }
            System.setProperty("chat.baseUrl", chat.url());
            // what the merged manifest's lifecycle-process provider does in the app: the SDK
            // fetches its visitor once the process comes to the foreground
            ProviderInfo provider = new ProviderInfo();
            provider.authority = getPackageName() + ".lifecycle-process";
            new ProcessLifecycleOwnerInitializer().attachInfo(this, provider);
            GliaWidgets.onAppCreate(this);
            GliaWidgets.init(new GliaWidgetsConfig.Builder()
                    .setSiteApiKey(new SiteApiKey("key-id", "key-secret"))
                    .setSiteId("3f4e3c1e-1f7a-4e0a-9a55-0d7f7c2b6a01")
                    .setRegion(GliaWidgetsConfig.Regions.US)
                    .setContext(this)
                    .build());
            // the device network comes up (Robolectric registers the SDK's callback, calls none)
            ConnectivityManager connectivity = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
            // (twice: the SDK renews its visitor on a change of the network state and skips the first
            // state it sees; in a process whose foreground state an earlier app already took, that
            // renewal is the one that creates the visitor)
            for (int i = 0; i < 2; i++) {
                for (ConnectivityManager.NetworkCallback callback : shadowOf(connectivity).getNetworkCallbacks()) {
                    callback.onAvailable(connectivity.getActiveNetwork());
                }
            }
        }
    }

    private static void waitFor(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 15000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("timed out", done.getAsBoolean());
    }

    @Test
    public void job2_sdkStartsAndVisitorInfoIsSentAndReadBack() {
        Robolectric.buildActivity(Activity.class).setup();
        assertTrue(GliaWidgets.isInitialized());
        AtomicReference<Object> updated = new AtomicReference<>();
        Glia.updateVisitorInfo(new VisitorInfoUpdateRequest.Builder()
                .setName("Pat Doe").setEmail("pat@insurer.example").setPhone("+15550100").build(),
                error -> updated.set(error == null ? "ok" : error));
        waitFor(() -> updated.get() != null);
        assertEquals("ok", updated.get());

        AtomicReference<VisitorInfo> info = new AtomicReference<>();
        Glia.getVisitorInfo((visitorInfo, error) -> info.set(visitorInfo));
        waitFor(() -> info.get() != null);
        assertEquals("Pat Doe", info.get().getName());
        assertEquals("pat@insurer.example", info.get().getEmail());
        JsonObject kept = ChatApp.chat.visitor(info.get().getId());
        assertNotNull(kept);
        assertEquals("+15550100", kept.get("phone").getAsString());
    }

    @Test
    public void job3_queueRequestEndsAsQueueClosed() {
        Robolectric.buildActivity(Activity.class).setup();
        AtomicReference<GliaException> failure = new AtomicReference<>();
        Glia.queueForEngagement(QUEUE_ID, new VisitorContext(VisitorContext.Type.PAGE, "https://insurer.example/app"), failure::set);
        waitFor(() -> failure.get() != null);
        assertEquals(GliaException.Cause.QUEUE_CLOSED, failure.get().cause);
    }

    @Test
    public void job4_chatScreenQueuesAndShowsNoOperator() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class)
                .putExtra(GliaWidgets.QUEUE_ID, QUEUE_ID)
                .putExtra(GliaWidgets.CONTEXT_URL, "https://insurer.example/app")
                .putExtra(GliaWidgets.COMPANY_NAME, "Insurer");
        ChatActivity activity = Robolectric.buildActivity(ChatActivity.class, intent).setup().get();
        TextView status = activity.findViewById(R.id.glia_chat_status);
        String initial = activity.getString(R.string.glia_chat_queueing);
        waitFor(() -> !status.getText().toString().equals(initial));
        assertTrue(status.getText().toString(), status.getText().toString().contains("Queue") || status.getText().toString().contains("closed"));
        // nothing typed: nothing is sent and nothing is shown
        new StartedApp().tap(activity.findViewById(R.id.glia_chat_send));
        assertTrue(activity.getShownLines().isEmpty());
        assertNull(Glia.getCurrentEngagement().orElse(null));
    }
    @Test
    public void job1_logoutClearsTheVisitorSession() {
        Robolectric.buildActivity(Activity.class).setup();
        AtomicReference<VisitorInfo> before = new AtomicReference<>();
        Glia.getVisitorInfo((visitorInfo, error) -> before.set(visitorInfo));
        waitFor(() -> before.get() != null);

        Glia.clearVisitorSession();
        AtomicReference<VisitorInfo> after = new AtomicReference<>();
        waitFor(() -> {
            Glia.getVisitorInfo((visitorInfo, error) -> after.set(visitorInfo));
            shadowOf(Looper.getMainLooper()).idle();
            return after.get() != null && !after.get().getId().equals(before.get().getId());
        });
        assertNull(after.get().getName());
    }
}
