/*
 * Notification kinds; NotificationStyles gives only ALERT, WARNING, SUCCESS and INFO their own
 * style.
 */
package app.notification;

public enum NotificationType {
    ACTION_REQUIRED,
    ALERT,
    SAVINGS_TIP,
    SUCCESS,
    INFO,
    WARNING,
    DRIVER_DISQUALIFIED,
    TERMINATION,
    INCOMPATIBLE_PHONE,
    UNKNOWN
}
