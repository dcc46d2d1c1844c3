package pushnotifications;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The channels ConsumerApplication creates at start, and which channel a push lands in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AndroidPushNotifierTest {

    @Test
    public void createsTheDefaultChannelAndOneChannelPerAccountCategory() {
        Context context = RuntimeEnvironment.getApplication();
        new AndroidPushNotifier(context).createChannels();
        NotificationManager manager = context.getSystemService(NotificationManager.class);
        assertNotNull(manager.getNotificationChannel("default"));
        NotificationChannel alerts = manager.getNotificationChannel("account_alerts");
        assertNotNull(alerts);
        assertEquals("account", alerts.getGroup());
        assertNotNull(manager.getNotificationChannel("policy_updates"));
        assertEquals(1, manager.getNotificationChannelGroups().size());
    }

    @Test
    public void aPushGoesToItsCategorysChannelElseTheDefaultOne() {
        Context context = RuntimeEnvironment.getApplication();
        AndroidPushNotifier notifier = new AndroidPushNotifier(context);
        notifier.createChannels();
        Map<String, String> data = new HashMap<>();
        data.put("title", "Payment due");
        data.put("body", "Your payment is due on Friday.");
        data.put("category", "ACCOUNT_ALERTS");
        Notification notification = notifier.buildNotification(new PushNotification(data));
        assertEquals("account_alerts", notification.getChannelId());
        data.put("category", "something_else");
        assertEquals("default", notifier.buildNotification(new PushNotification(data)).getChannelId());
    }
}
