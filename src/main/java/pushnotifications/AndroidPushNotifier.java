/*
 * Turns incoming push payloads into Android notifications and posts them, after setting up the
 * channels they go to. On API 26 and up, createChannels registers a default channel, a channel
 * group, and one channel per id from the paired resource arrays. buildNotification then picks one
 * of those channel ids from the push's category, and showNotification posts the result.
 * getChannelNames rereads the resources on every call, and the context is the only state kept.
 */
package pushnotifications;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationChannelGroup;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.solvobex.pm.internet.mobile.android.libertymutual.R;
import com.calnoto.consumer.data.pushnotifications.PushNotificationDismissedListener;

import java.util.Locale;
import java.util.Map;

import kotlin.collections.ArraysKt;
import kotlin.collections.MapsKt;

public final class AndroidPushNotifier implements PushNotifier {
    public final Context context;

    public AndroidPushNotifier(Context context) {
        super();
        this.context = context;
    }

    /**
     * Pairs the id and name arrays by index. Kotlin's zip drops the extra entries of the longer
     * array, and toMap keeps the last name when an id repeats. For ids ["a","b","c"] and names
     * ["A","B"] the map is {a=A, b=B}.
     */
    public final Map<String, String> getChannelNames() {
        String[] channelIds = this.context.getResources().getStringArray(R.array.notification_channel_ids);
        String[] channelNames = this.context.getResources().getStringArray(R.array.notification_channel_names);
        return MapsKt.toMap(ArraysKt.zip(channelIds, channelNames));
    }

    /**
     * Before API 26 nothing is created. Otherwise the default channel comes first, then the group,
     * then the mapped channels, and all of them use IMPORTANCE_DEFAULT. The group is created
     * before the channels that name it through setGroup.
     */
    public void createChannels() {
        Context channelContext;
        NotificationManagerCompat notificationManager;
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String defaultChannelName = this.context.getString(R.string.default_notification_channel_name);
            String defaultChannelId = this.context.getString(R.string.default_notification_channel_id);
            NotificationChannel defaultChannel = new NotificationChannel(defaultChannelId, defaultChannelName, NotificationManager.IMPORTANCE_DEFAULT);
            channelContext = this.context;
            notificationManager = NotificationManagerCompat.from(channelContext);
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                notificationManager.createNotificationChannel(defaultChannel);
            }
        }

        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String groupId = this.context.getString(R.string.account_channel_group_id);
            String groupName = this.context.getString(R.string.account_channel_group_name);
            channelContext = this.context;
            notificationManager = NotificationManagerCompat.from(channelContext);
            NotificationChannelGroup group = new NotificationChannelGroup(groupId, groupName);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                notificationManager.createNotificationChannelGroup(group);
            }

            for (Map.Entry<String, String> entry : getChannelNames().entrySet()) {
                CharSequence name;
                String id;
                id = entry.getKey();
                name = entry.getValue();
                NotificationChannel channel = new NotificationChannel(id, name, NotificationManager.IMPORTANCE_DEFAULT);

                // Places each mapped channel under the group created above; the default channel is
                // not put in any group.
                channel.setGroup(groupId);

                Context notificationContext = this.context;
                NotificationManagerCompat channelManager = NotificationManagerCompat.from(notificationContext);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    channelManager.createNotificationChannel(channel);
                }
            }
        }

    }

    /**
     * Posting with an id that is already showing replaces that notification instead of adding
     * another, so the caller's choice of id decides between replacing and stacking.
     */
    public void showNotification(int id, Notification notification) {
        Context notificationContext = this.context;
        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(notificationContext);
        notificationManager.notify(id, notification);
    }

    /**
     * Tapping the notification opens MainActivity with FLAG_ACTIVITY_CLEAR_TOP and the push
     * parcelled under the extra "notification-object". Swiping it away sends the same extra to
     * PushNotificationDismissedListener. setAutoCancel removes the notification once it is tapped.
     */
    public Notification buildNotification(PushNotification notification) {
        String category = notification.data.getOrDefault("category", "");
        // The channel is the push's category, lowercased with Locale.ROOT, when that matches a
        // channel id from getChannelNames; otherwise it is the default channel id. For example,
        // category "Billing" goes to channel "billing" only if "billing" is among the resource
        // ids.
        String channelId = getChannelNames().keySet().contains(category.toLowerCase(java.util.Locale.ROOT)) ? category.toLowerCase(Locale.ROOT) : this.context.getString(R.string.default_notification_channel_id);
        // The body is used both as the collapsed text and as the expanded big-text style.
        NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
        bigTextStyle.bigText(notification.getBody());
        // Both PendingIntents take the push's hash as their request code, so FLAG_UPDATE_CURRENT keeps
        // each notification's own extras.
        // FLAG_IMMUTABLE is required for API 31 and higher.
        return new NotificationCompat.Builder(context, channelId).setContentTitle(notification.getTitle()).setContentText(notification.getBody()).setSmallIcon(R.drawable.ic_push_notification).setStyle(bigTextStyle).setContentIntent(PendingIntent.getActivity(this.context, notification.hashCode(), new Intent().setClassName(this.context, "com.calnoto.consumer.presentation.activity.MainActivity").setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).putExtra("notification-object", notification).setAction(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE)).setDeleteIntent(PendingIntent.getBroadcast(this.context, notification.hashCode(), new Intent(this.context, PushNotificationDismissedListener.class).putExtra("notification-object", notification), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE)).setAutoCancel(true).build();
    }
}
