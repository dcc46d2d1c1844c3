/*
 * Turns broadcast requests into status-bar warnings. onReceive reads a warning type, an optional
 * integer argument and a show flag from the intent extras, then either posts or cancels the
 * notification for that type. Subclasses supply the title, text, icon, channel and id through
 * getDescription, and the fallback tap target through getStartMainActivityIntent. getPendingIntent
 * picks a settings screen for most types. The context, configuration and notification manager
 * fields are only assigned in onReceive, so display, cancel and getPendingIntent depend on
 * onReceive having run first.
 */
package com.talvario.sdk;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.service.notification.StatusBarNotification;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import com.talvario.sdk.types.Configuration;
import com.talvario.sdk.types.ServiceNotificationType;
import com.talvario.sdk.util.PermissionUtils;

import java.util.List;

/**
 * Provides an implementation of showing warning notification of Gps/PowerSettings/suspension state
 */
public abstract class ServiceNotificationReceiver extends BroadcastReceiver {

    public static final String TAG = "ServiceNotificationReceiver";
    public static final String CMT_WARNING_CHANNEL = "CMT_WARNING_CHANNEL";
    public Context context;

    /**
     * Fixed notification ids, one per warning type that getNotificationId maps. Posting again with
     * the same id replaces the notification already shown rather than adding a second one, and
     * cancel removes it by the same id.
     */
    public final int GOOGLE_LOCATION_ENABLED_NOTIFICATION_ID = 0x4A56;
    public final int GPS_ENABLED_NOTIFICATION_ID = 0x4A57;
    public final int GOOGLE_PLAY_ENABLED_NOTIFICATION_ID = 0x4A58;
    public final int INACTIVE_BTLE_TAG_FOUND_ID = 0x4A59;
    public final int BTLE_TAG_IMPACT_ALERT_ID = 0x4A5A;
    public final int BTLE_DISABLED_NOTIFICATION_ID = 0x4A5B;
    public final int GPS_ERROR_NOTIFICATION_ID = 0x4A5C;
    public final int PANIC_BUTTON_NOTIFICATION_ID = 0x4A5D;
    public final int GPS_PERMISSION_NOTIFICATION_ID = 0x4A5E;
    public final int SVR_NOTIFICATION_ID = 0x4A5F;
    public final int STANDBY_MODE_NOTIFICATION_ID = 0x4A60;
    public final int ACCEL_ERROR_NOTIFICATION_ID = 0x4A63;
    public final int GYRO_ERROR_NOTIFICATION_ID = 0x4A64;
    public final int POWER_SAVE_MODE_ID = 0x4A65;
    public final int LOW_BATTERY_MODE_ID = 0x4A66;

    public final int BACKGROUND_RESTRICTED_ID = 0x4A71;
    public final int ACTIVITY_RECOGNITION_PERMISSION_NOTIFICATION_ID = 0x4A72;
    public final int BLUETOOTH_PERMISSION_NOTIFICATION_ID = 0x4A73;

    /**
     * Assigned in onReceive and used to post and cancel, while display reads active notifications
     * through the platform NotificationManager.
     */
    public NotificationManagerCompat notificationManager;
    public Configuration configuration;


    public Context getContext() {
        return context;
    }

    public Configuration getConfiguration() {
        return configuration;
    }


    @Override
    public void onReceive(Context context, Intent intent) {
        // The application context is stored so the fields refer to a long-lived context rather
        // than the one handed to this receiver for this call.
        this.context = context.getApplicationContext();
        configuration = AppConfiguration.getConfiguration(this.context);

        notificationManager = NotificationManagerCompat.from(this.context);

        Bundle b = intent.getExtras();

        CLog.v(TAG, "onReceive");

        ServiceNotificationType warningNotificationType = b.getParcelable("com.talvario.extra.EXTRA_WARNING_NOTIFICATION_TYPE");
        Integer warningNotificationIntExtra = null;
        // The int argument stays null unless the extra is present, so getDescription can tell "no
        // argument" apart from an argument of 0.
        if (b.containsKey("com.talvario.extra.EXTRA_WARNING_NOTIFICATION_INT_EXTRA")) {
            warningNotificationIntExtra = b.getInt("com.talvario.extra.EXTRA_WARNING_NOTIFICATION_INT_EXTRA");
        }
        // getBoolean returns false when the extra is absent, so a broadcast without the display
        // flag cancels the warning rather than showing it.
        boolean showNotification = b.getBoolean("com.talvario.extra.EXTRA_WARNING_NOTIFICATION_DISPLAY");

        if (showNotification) {
            display(warningNotificationType, warningNotificationIntExtra);
        } else {
            cancel(warningNotificationType);
        }
        CLog.v(TAG, "onReceive display=" + showNotification + " type=" + warningNotificationType);
    }

    /**
     * Maps a warning type to its fixed id, and any type without a case here keeps id 0. For
     * example, BTLE_DISABLED gives BTLE_DISABLED_NOTIFICATION_ID. display uses the same mapping to
     * find a warning that is already on screen.
     */
    private int getNotificationId(final ServiceNotificationType type) {
        int id = 0;
        switch (type) {
            case NETLOC:
                id = GOOGLE_LOCATION_ENABLED_NOTIFICATION_ID;
                break;
            case GPS:
                id = GPS_ENABLED_NOTIFICATION_ID;
                break;
            case GPS_PERMISSION:
                id = GPS_PERMISSION_NOTIFICATION_ID;
                break;
            case GOOGLE_PLAY_SERVICE:
                id = GOOGLE_PLAY_ENABLED_NOTIFICATION_ID;
                break;
            case BTLE_TAG_IMPACT_ALERT:
                id = BTLE_TAG_IMPACT_ALERT_ID;
                break;
            case PANIC_BUTTON:
                id = PANIC_BUTTON_NOTIFICATION_ID;
                break;
            case BTLE_DISABLED:
                id = BTLE_DISABLED_NOTIFICATION_ID;
                break;
            case STANDBY_MODE:
                id = STANDBY_MODE_NOTIFICATION_ID;
                break;
            case SUSPENDED_POWER_SAVE:
                id = POWER_SAVE_MODE_ID;
                break;
            case SUSPENDED_LOW_BATTERY:
                id = LOW_BATTERY_MODE_ID;
                break;
            case ACTIVITY_RECOGNITION_PERMISSION_MISSING:
                id = ACTIVITY_RECOGNITION_PERMISSION_NOTIFICATION_ID;
                break;
            case BACKGROUND_RESTRICTED:
                id = BACKGROUND_RESTRICTED_ID;
                break;
            case BLUETOOTH_PERMISSION_MISSING:
                id = BLUETOOTH_PERMISSION_NOTIFICATION_ID;
                break;
        }
        return id;
    }

    public void cancel(final ServiceNotificationType type) {
        int id = getNotificationId(type);
        CLog.v(TAG, "cancelling " + type + " id=" + id);
        // Only ids above zero are cancelled, so unmapped types do nothing here. The null tag
        // matches notifications that were posted through notify(id, ...) without a tag.
        if (id > 0) {
            notificationManager.cancel(null, id);
        }
    }


    /**
     * Supplies the intent that is opened when getPendingIntent has no dedicated settings screen
     * for a warning type.
     */
    public abstract Intent getStartMainActivityIntent();

    /**
     * Holds everything a subclass returns from getDescription to build one notification: title and
     * content text, channel id, small icon, auto-cancel flag and the id it is posted under. As a
     * non-static inner class, it can only be created through an enclosing receiver instance.
     */
    public class NotificationDesc {
        public final String title;
        public final String content;
        public final String channel;
        public final int icon;

        public final boolean isAutoCancel;
        public final int id;
        public int priority = 0;

        public NotificationDesc(String title, String content, String channel, int icon, boolean isAutoCancel, int id) {
            this.title = title;
            this.content = content;
            this.channel = channel;
            this.icon = icon;
            this.isAutoCancel = isAutoCancel;
            this.id = id;
        }

        /**
         * Optional buttons. display adds each one in list order, and null means no buttons.
         */
        public List<NotificationCompat.Action> actions;
    }

    /**
     * Chooses the screen that a tap on the warning opens, and returns null when no intent was
     * chosen. NETLOC and GPS open location settings; GOOGLE_PLAY_SERVICE opens the store page of
     * Google Play services; BTLE_DISABLED opens a request to enable Bluetooth; the two suspension
     * types open battery settings; the permission types open the app's details screen;
     * BACKGROUND_RESTRICTED opens battery optimization settings; every other type opens the main
     * activity.
     */
    public PendingIntent getPendingIntent(final ServiceNotificationType type) {
        PendingIntent pi = null;
        Intent i = null;
        switch (type) {
            case GPS_PERMISSION:
                if (PermissionUtils.hasFullGpsPermissions(getContext())) {
                    // nothing to open when full GPS permissions are already granted
                    break;
                }
                i = SleepySamsungHelper.get(context).getAppSettingsIntent();
                break;
            case NETLOC:
            case GPS:
                i = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                break;
            case GOOGLE_PLAY_SERVICE:
                Uri gplus = Uri.parse("market://details?id=com.google.android.gms");
                i = new Intent(Intent.ACTION_VIEW, gplus);
                break;
            case BTLE_DISABLED:
                i = new Intent();
                i.setAction(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                break;
            case SUSPENDED_POWER_SAVE:
            case SUSPENDED_LOW_BATTERY:
                // Both suspension types share one battery settings intent. It is either a vendor
                // screen or the generic battery saver settings, depending on what resolves on the
                // device.
                i = SleepySamsungHelper.get(context).getBatterySettingsIntent();
                break;
            case ACTIVITY_RECOGNITION_PERMISSION_MISSING:
                i = SleepySamsungHelper.get(context).getAppSettingsIntent();
                break;
            case BACKGROUND_RESTRICTED:
                i = new Intent(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS);
                break;
            default:
                i = getStartMainActivityIntent();
        }
        if (i != null) {
            CLog.v(TAG, "set pending intent");
            // Request code 0 is shared by every type, so the platform reuses one PendingIntent
            // whenever the intents compare equal, and FLAG_UPDATE_CURRENT replaces its extras.
            // FLAG_IMMUTABLE stops the app that receives it from altering the wrapped intent.
            pi = PendingIntent.getActivity(context, 0, i, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        }
        return pi;
    }

    /**
     * Returns the content for a type and its optional argument, or null to suppress the warning.
     */
    public abstract NotificationDesc getDescription(final ServiceNotificationType type, final Integer arg);

    /**
     * Posts the warning for a type only after a chain of early exits. NETLOC is skipped when GPS
     * cannot be used, power suspension warnings are skipped while the service runs, a null
     * description drops the warning, and nothing is posted if a notification of this package is
     * already active under the mapped id. For example, SUSPENDED_LOW_BATTERY with the service
     * running returns before getDescription is ever called.
     */
    public void display(final ServiceNotificationType type, final Integer arg) {
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);

        // do not ask for netloc if gps cannot be used
        if (type == ServiceNotificationType.NETLOC) {
            if (!PermissionUtils.canGpsBeUsed(context)) {
                return;
            }
        }

        // don't display power warnings if the service is running (they are sticky and would stick around forever if it's running without the user having any way to make them disappear)
        if ((type == ServiceNotificationType.SUSPENDED_POWER_SAVE || type == ServiceNotificationType.SUSPENDED_LOW_BATTERY) && CmtService.isRunning()) {
            CLog.i(TAG, "Not displaying " + type + " because service is running");
            return;
        }

        NotificationDesc desc = getDescription(type, arg);

        if (desc == null) {
            CLog.i(TAG, "dropping display type=" + type + " code=" + arg);
            return;
        }

        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // getActiveNotifications lists the notifications this app is still showing. The package
        // check and the mapped id together decide whether the type is already on screen, which
        // keeps repeat broadcasts from posting it again.
        StatusBarNotification[] notifications = manager.getActiveNotifications();
        if (notifications != null && notifications.length > 0) {
            String ourPackage = context.getPackageName();
            int notificationId = getNotificationId(type);
            for (StatusBarNotification active : notifications) {
                if (ourPackage.equals(active.getPackageName()) && active.getId() == notificationId) {
                    CLog.i(TAG, "Already displaying notification " + type);
                    return;
                }
            }
        }

        PendingIntent pi = getPendingIntent(type);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, desc.channel);
        // BigTextStyle shows the full content when the notification is expanded, while
        // setContentText gives the one-line collapsed text.
        NotificationCompat.BigTextStyle style = new NotificationCompat.BigTextStyle();
        style.bigText(desc.content);
        builder.setSmallIcon(desc.icon)
                .setContentTitle(desc.title)
                .setContentText(desc.content)                           // subtitle
                .setStyle(style)
                .setAutoCancel(desc.isAutoCancel)
                .setPriority(0);
        // Without a pending intent, tapping the notification opens nothing, for example
        // GPS_PERMISSION once full permissions are granted.
        if (pi != null) {
            builder.setContentIntent(pi);
        }

        if (desc.actions != null) {
            for (NotificationCompat.Action o : desc.actions) {
                builder.addAction(o);
            }
        }

        CLog.i(TAG, "display type=" + type + " id=" + desc.id);
        // Posting uses desc.id from the subclass, while the duplicate check above and cancel use
        // getNotificationId. Both must agree for a type to be detected as shown and to be removed.
        notificationManager.notify(desc.id, builder.build());
    }
}
