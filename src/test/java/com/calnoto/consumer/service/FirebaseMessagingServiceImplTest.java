package com.calnoto.consumer.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;

import androidx.test.platform.app.InstrumentationRegistry;

import com.calnoto.consumer.presentation.StartedApp;
import com.calnoto.consumer.presentation.activity.MainActivity;
import com.calnoto.consumer.presentation.home.HomeFragmentTest;
import com.solvobex.pm.internet.mobile.android.libertymutual.R;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import pushnotifications.PushNotification;
import com.zenrolix.androidsdk.Glia;
import com.zenrolix.androidsdk.fcm.GliaPushMessage;
import com.zenrolix.androidsdk.fcm.PushNotifications;

/**
 * Push: a message delivered to the app's FirebaseMessagingService (as FCM hands it over:
 * the RECEIVE intent) shows its notification in the channel of its category; tapping it brings the
 * push to MainActivity, which tracks it as opened; swiping it away reaches
 * PushNotificationDismissedListener, which tracks the dismissal.
 */
@RunWith(RobolectricTestRunner.class)
public class FirebaseMessagingServiceImplTest {
    private StartedApp app;

    @Before
    public void start() throws Exception {
        app = StartedApp.start();
        ShadowLog.clear();
    }

    @After
    public void stop() {
        app.stop();
    }

    @Test
    public void aPushIsShownTappedOpenAndDismissed() throws Exception {
        Application context = RuntimeEnvironment.getApplication();
        // Registered as Android needs it: Play services' broadcast reaches Firebase's receiver, which
        // starts the app's MESSAGING_EVENT service.
        assertEquals("com.google.firebase.iid.FirebaseInstanceIdReceiver", context.getPackageManager().queryBroadcastReceivers(
                new Intent("com.google.android.c2dm.intent.RECEIVE").setPackage(context.getPackageName()), 0).get(0).activityInfo.name);
        assertEquals(FirebaseMessagingServiceImpl.class.getName(), context.getPackageManager().queryIntentServices(
                new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(context.getPackageName()), 0).get(0).serviceInfo.name);
        FirebaseMessagingServiceImpl service = Robolectric.buildService(FirebaseMessagingServiceImpl.class).create().get();
        service.handleIntent(new Intent("com.google.android.c2dm.intent.RECEIVE")
                .putExtra("google.message_id", "0:1702550000000000%push")
                .putExtra("title", "Payment due")
                .putExtra("body", "Your payment is due on Friday.")
                .putExtra("category", "ACCOUNT_ALERTS"));
        app.idle(100);

        List<Notification> shown = shadowOf(context.getSystemService(NotificationManager.class)).getAllNotifications();
        assertEquals(1, shown.size());
        Notification notification = shown.get(0);
        assertEquals("account_alerts", notification.getChannelId());
        assertEquals("Account alerts", context.getSystemService(NotificationManager.class).getNotificationChannel("account_alerts").getName().toString());
        assertEquals("Payment due", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());

        // Tap: the content intent opens MainActivity with the push, which tracks it as opened.
        notification.contentIntent.send();
        Intent opened = shadowOf(context).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), opened.getComponent().getClassName());
        PushNotification push = opened.getParcelableExtra("notification-object");
        assertEquals("Payment due", push.getTitle());
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(app.activity, opened);
        app.idle(100);
        assertTrue(heap().toString(), heap().stream().anyMatch(m -> m.contains("eventName=PUSH_NOTIFICATION_OPENED, eventValue=Payment due")));

        // Swipe away: the delete intent reaches PushNotificationDismissedListener.
        notification.deleteIntent.send();
        app.idle(100);
        assertTrue(heap().toString(), heap().stream().anyMatch(m -> m.contains("eventName=PUSH_NOTIFICATION_DISMISSED, eventValue=Payment due")));
    }

    /** Two pushes shown; each tap opens its own target, each swipe is tracked under its own title. */
    @Test
    public void twoPushesEachOpenTheirOwnTargetAndAreDismissedUnderTheirOwnTitle() throws Exception {
        Application context = RuntimeEnvironment.getApplication();
        HomeFragmentTest.logIn(app);
        FirebaseMessagingServiceImpl service = Robolectric.buildService(FirebaseMessagingServiceImpl.class).create().get();
        service.handleIntent(push("0:1702550000000002%push", "Roof inspection booked", "policy_tab"));
        service.handleIntent(push("0:1702550000000003%push", "Bill of $212.48 ready", "billing_overview"));
        app.idle(100);
        List<Notification> shown = shadowOf(context.getSystemService(NotificationManager.class)).getAllNotifications();
        assertEquals(2, shown.size());
        Notification roof = titled(shown, "Roof inspection booked");
        Notification bill = titled(shown, "Bill of $212.48 ready");

        roof.contentIntent.send();
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(app.activity, shadowOf(context).getNextStartedActivity());
        assertTrue(app.idleUntil(() -> app.destination() == R.id.policyListFragment));
        bill.contentIntent.send();
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(app.activity, shadowOf(context).getNextStartedActivity());
        assertTrue(app.idleUntil(() -> app.destination() == R.id.webViewContainerFragment));
        assertEquals("https://www.insurer.example/billing", app.nav.getCurrentBackStackEntry().getArguments().getString("url"));

        roof.deleteIntent.send();
        bill.deleteIntent.send();
        app.idle(100);
        assertEquals(List.of("Roof inspection booked", "Bill of $212.48 ready"), heap().stream()
                .filter(m -> m.contains("eventName=PUSH_NOTIFICATION_DISMISSED"))
                .map(m -> m.replaceAll(".*eventValue=([^,}]*).*", "$1")).collect(Collectors.toList()));
    }

    private static Intent push(String messageId, String title, String deepLink) {
        return new Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("google.message_id", messageId)
                .putExtra("title", title).putExtra("body", "Tap to see it.").putExtra("deepLink", deepLink);
    }

    private static Notification titled(List<Notification> shown, String title) {
        return shown.stream().filter(n -> title.equals(n.extras.getCharSequence(Notification.EXTRA_TITLE).toString())).findFirst().get();
    }

    /** A chat push and a new token go on from the app's service to the chat SDK. */
    @Test
    public void aChatPushAndANewTokenReachTheChatSdk() throws Exception {
        List<GliaPushMessage> received = new java.util.ArrayList<>();
        Glia.getPushNotifications().on(PushNotifications.Events.FCM_MESSAGE, received::add);
        FirebaseMessagingServiceImpl service = Robolectric.buildService(FirebaseMessagingServiceImpl.class).create().get();
        service.handleIntent(new Intent("com.google.android.c2dm.intent.RECEIVE")
                .putExtra("google.message_id", "0:1702550000000001%chat")
                .putExtra("event_type", "engagement.chat.message")
                .putExtra("event_id", "5b1c1b7e-3f0a-4d55-9d53-1c1f6b2f0c01")
                .putExtra("message", "{\"id\":\"m1\",\"content\":\"Are you still there?\"}"));
        app.idle(100);
        assertEquals(1, received.size());
        assertEquals(GliaPushMessage.PushType.CHAT_MESSAGE, received.get(0).getType());
        assertEquals(GliaPushMessage.Action.NOTIFICATION_RECEIVED, received.get(0).getAction());

        service.onNewToken("fcm-token-2");
        assertEquals("fcm-token-2", Glia.getPushNotifications().getToken());
    }

    private static List<String> heap() {
        return ShadowLog.getLogsForTag("Heap").stream().map(l -> l.msg).collect(Collectors.toList());
    }
}
