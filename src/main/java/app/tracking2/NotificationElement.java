/*
 * Identifies the close and action buttons of a notification as UiElementId keys whose getValue
 * strings equal their constant names.
 */
package app.tracking2;

public enum NotificationElement implements UiElementId {

    NOTIFICATION_CLOSE_BUTTON("NOTIFICATION_CLOSE_BUTTON"),
    NOTIFICATION_ACTION_BUTTON("NOTIFICATION_ACTION_BUTTON");

    private final String value;

    NotificationElement(String value) {
        this.value = value;
    }

    @Override
    public String getValue() {
        return value;
    }
}
