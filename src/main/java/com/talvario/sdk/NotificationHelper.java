/*
 * Base class for building and posting app notifications from push messages or plain text, with
 * subclasses supplying the channel, icon, title and the activity to open. The constructor keeps
 * the application context, sets up the notification channel on Android O and later, and stores the
 * main activity's component in AppConfiguration. Both postNotification overloads build an OPENED
 * broadcast to PushNotificationActionReceiver with routing extras, then hand off to
 * showNotification. That method adds text style, dismissal tracking and the content PendingIntent
 * before posting. PendingIntent request codes come from two rotating counters in separate ranges,
 * so each new intent normally gets a fresh code instead of updating an earlier one.
 */
package com.talvario.sdk;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationCompat;
import com.talvario.sdk.types.MessageUUID;

import java.util.Random;

public abstract class NotificationHelper {

    public final NotificationManager notificationManager;
    public final Context context;
    /**
     * Request-code counter for delete intents; nextHighNoteId cycles it through 3001..4000.
     */
    private int highNoteIdCounter = 3000;
    /**
     * Request-code counter for content intents; nextLowNoteId cycles it through 2001..3000.
     */
    private int lowNoteIdCounter = 2000;
    /**
     * Source of notification ids when a caller passes 0.
     */
    public Random random;

    public NotificationHelper(Context context) {
        this.context = context.getApplicationContext();
        this.random = new Random();
        this.notificationManager = (NotificationManager) context.getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
        // Notification channels exist only from Android O, and the channel must be set up before
        // anything is posted on it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            setupNotificationChannel();
        }
        // getMainActivityClass runs inside this constructor, before subclass fields are
        // initialized, so implementations must not rely on subclass instance state.
        ComponentName componentName = new ComponentName(this.context, getMainActivityClass());
        ((AppConfiguration)AppConfiguration.getConfiguration(this.context)).setComponentNameForPushNotification(componentName);
    }

    public abstract void setupNotificationChannel();

    public abstract String getNotificationChannelId();

    public abstract Class<? extends Activity> getMainActivityClass();

    public abstract int getIcon();

    public abstract String getContentTitle();

    /**
     * @param noteIdRequest - a random id is used if 0
     */
    private void showNotification(String customText, Intent intent, int noteIdRequest, NotificationCompat.Action action, MessageUUID messageUUID) {
        // Every notification uses the subclass's channel id, title and small icon.
        final NotificationCompat.Builder builder = new NotificationCompat.Builder(context, getNotificationChannelId());
        builder.setContentTitle(getContentTitle()).setSmallIcon(getIcon());

        if (action != null) {
            builder.addAction(action);
        }
        if (customText != null && !customText.isEmpty()) {
            // Texts longer than 20 characters (for example 21) get BigTextStyle so the whole text
            // shows when expanded; the content text is still set for the collapsed view.
            if (customText.length() > 20) {
                // longer texts use the expanded text style
                NotificationCompat.BigTextStyle expandedTextStyle = new NotificationCompat.BigTextStyle();
                expandedTextStyle.bigText(customText);
                builder.setStyle(expandedTextStyle);
            }
            builder.setContentText(customText);
        }
        // With a UUID, a DISMISSED broadcast carrying it becomes the delete intent, and the UUID
        // is also added to the open intent, so the receiver can match both events to one message.
        if (messageUUID != null) {
            Intent deleteIntent = new Intent(context.getApplicationContext(), PushNotificationActionReceiver.class);
            deleteIntent.setAction("com.talvario.action.PUSH_NOTIFICATION_DISMISSED");
            messageUUID.addToIntentExtras(deleteIntent);
            // Taking the request code from the high range keeps it apart from content-intent codes
            // (2001..3000), so the two PendingIntents do not replace each other under
            // FLAG_UPDATE_CURRENT.
            builder.setDeleteIntent(PendingIntent.getBroadcast(context.getApplicationContext(), nextHighNoteId(),
                    deleteIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
            messageUUID.addToIntentExtras(intent);
        }
        // Tapping sends a broadcast to the receiver rather than opening an activity directly;
        // FLAG_IMMUTABLE stops the extras from being changed when the intent is sent.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context.getApplicationContext(),
                nextLowNoteId(), intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        builder.setContentIntent(pendingIntent);

        final Notification notification = builder.build();
        // Auto-cancel removes the notification once it is tapped.
        notification.flags |= Notification.FLAG_AUTO_CANCEL;

        // A noteId of 0 means no fixed id, so a random int is used; a fixed non-zero id replaces
        // any shown notification with the same id.
        if (noteIdRequest == 0) {
            noteIdRequest = random.nextInt();
        }

        int noteIdActual = noteIdRequest;

        notificationManager.notify(noteIdActual, notification);

        CLog.d("ContextOnlyNotificationHelper", "posted note id=" + noteIdActual);
    }

    /**
     * The pushMessage's noteId also becomes the notification id. A URL with no target view puts
     * only TARGET_URL_KEY on the intent; otherwise a bundle of optional routing extras goes under
     * BUNDLE_EXTRA_KEY.
     */
    public void postNotification(PushMessage pushMessage, NotificationCompat.Action action) {
        Intent intent = new Intent(context.getApplicationContext(), PushNotificationActionReceiver.class);
        intent.setAction("com.talvario.action.PUSH_NOTIFICATION_OPENED");
        String targetUrl = pushMessage.targetUrl;
        if (targetUrl != null && pushMessage.targetView == null) {
            intent.putExtra("TARGET_URL_KEY", targetUrl);
        } else {
            Bundle extras = new Bundle();
            int noteId = pushMessage.noteId;
            // Only note id 45017 sets this dialog flag.
            if (noteId == 45017) {
                extras.putBoolean("com.talvario.drivewell.NOTIFICATION_OPEN_FB_DIALOG", true);
            }
            String targetView = pushMessage.targetView;
            if (targetView != null) {
                extras.putString("com.talvario.drivewell.WARP_TO_FRAGMENT_ACTION", targetView);
            }
            int friendId = pushMessage.targetFriendId;
            // Only positive friend ids are forwarded; 0 or less means no target friend.
            if (friendId > 0) {
                extras.putInt("com.talvario.drivewell.NOTIFICATION_TARGET_FRIEND_ID", friendId);
            }
            intent.putExtra("BUNDLE_EXTRA_KEY", extras);
        }
        showNotification(pushMessage.customText, intent, pushMessage.noteId, action, pushMessage.messageUUID);
    }

    /**
     * Plain-text variant: the routing bundle is attached only when targetView is non-null.
     */
    public void postNotification(String text, String targetView, int noteId, NotificationCompat.Action action, MessageUUID messageUUID) {
        Intent intent = new Intent(context.getApplicationContext(), PushNotificationActionReceiver.class);
        intent.setAction("com.talvario.action.PUSH_NOTIFICATION_OPENED");
        if (targetView != null) {
            Bundle extras = new Bundle();
            extras.putString("com.talvario.drivewell.WARP_TO_FRAGMENT_ACTION", targetView);
            intent.putExtra("BUNDLE_EXTRA_KEY", extras);
        }
        showNotification(text, intent, noteId, action, messageUUID);
    }

    /**
     * Increments before wrapping, so 4000 is returned, the next call goes to 4001, which exceeds
     * 4000, and 3001 is returned instead.
     */
    private int nextHighNoteId() {
        highNoteIdCounter++;
        if (highNoteIdCounter > 4000) {
            highNoteIdCounter = 3001;
        }
        return highNoteIdCounter;
    }

    /**
     * Same scheme as nextHighNoteId: after 3000 the next value is 2001, and the first value
     * returned is 2001.
     */
    private int nextLowNoteId() {
        lowNoteIdCounter++;
        if (lowNoteIdCounter > 3000) {
            lowNoteIdCounter = 2001;
        }
        return lowNoteIdCounter;
    }

    public void cancelNotification(int noteId) {
        notificationManager.cancel(noteId);
    }

    /**
     * Cancels only the ids listed in PushMessage.INFO_NOTE_LIST; any other posted notification
     * stays.
     */
    public void cancelNotificationsOnAppForegrounding() {
        CLog.v("ContextOnlyNotificationHelper", "cancelNotificationsOnAppForegrounding");
        for (int i = 0; i < PushMessage.INFO_NOTE_LIST.length; ++i) {
            notificationManager.cancel(PushMessage.INFO_NOTE_LIST[i]);
        }
    }

    public Context getContext() {
        return this.context;
    }
}
