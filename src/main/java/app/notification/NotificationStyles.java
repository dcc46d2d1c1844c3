package app.notification;

import com.solvobex.pm.internet.mobile.android.libertymutual.R;
import com.calnoto.consumer.data.logging.LOG;

import kotlin.jvm.internal.Intrinsics;

/**
 * Maps NotificationType to the corresponding notification style
 */
public final class NotificationStyles {

    /**
     * Get color for notification type
     * @param type NotificationType
     * @return int resId for notification color
     */
    public static int getNotificationColor(NotificationType type) {
        // Throws on a null type before the switch would.
        Intrinsics.checkNotNullParameter(type, "type");

        switch (type) {
            case ALERT:
                return (R.color.errorAlertBorder);
            case WARNING:
                return (R.color.brownishOrange);
            case SUCCESS:
                return (R.color.green);
            case INFO:
                return (R.color.blue);
            // Unmapped types are logged but still get the blue INFO color, so a new enum constant
            // never fails here.
            default:
                LOG.INSTANCE.getApp().i("No corresponding notification color for type of " + type.name());
                return (R.color.blue);
        }
    }

    /**
     * Get drawable resource for notification type
     * @param type NotificationType
     * @return int resId for notification icon
     */
    public static int getNotificationIcon(NotificationType type) {
        // Rejects null so that the switch never sees it.
        Intrinsics.checkNotNullParameter(type, "type");

        switch (type) {
            case ALERT:
                return R.drawable.ic_error_alert;
            case WARNING:
                return R.drawable.ic_system_warning;
            case SUCCESS:
                return R.drawable.ic_success_alert;
            case INFO:
                return R.drawable.ic_error_alert_blue;
            // Falls back to the INFO icon, matching the color fallback, so unmapped types look
            // like INFO.
            default:
                LOG.INSTANCE.getApp().i("No corresponding notification icon for type of " + type.name());
                return R.drawable.ic_error_alert_blue;
        }
    }
}
