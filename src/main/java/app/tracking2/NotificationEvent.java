/*
 * ChannelKey for in-app notification events; each constant reports a string equal to its name
 * through getValue.
 */
package app.tracking2;

public enum NotificationEvent implements ChannelKey {
    IN_APP_NOTIFICATION("IN_APP_NOTIFICATION"),
    NOTIFICATION_DISMISSED("NOTIFICATION_DISMISSED");

    private final String value;

    NotificationEvent(String value) { this.value = value; }
    @Override
    public String getValue() { return value; }
}
