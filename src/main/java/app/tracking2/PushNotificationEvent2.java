/*
 * Six ChannelKey constants for push notification tracking, and each getValue returns exactly the
 * constant's own name.
 */
package app.tracking2;

public enum PushNotificationEvent2 implements ChannelKey {
    PUSH_NOTIFICATION_STATUS("PUSH_NOTIFICATION_STATUS"),
    MERCURY_PUSH_NOTIFICATION("MERCURY_PUSH_NOTIFICATION"),
    CMT_PUSH_NOTIFICATION("CMT_PUSH_NOTIFICATION"),
    CMT_ANOMALY_NOTIFICATION("CMT_ANOMALY_NOTIFICATION"),
    /**
     * Renaming a constant here does not change what it emits, because getValue returns the string
     * passed to the constructor.
     */
    PUSH_NOTIFICATION_OPENED("PUSH_NOTIFICATION_OPENED"),
    PUSH_NOTIFICATION_DISMISSED("PUSH_NOTIFICATION_DISMISSED");

    private final String value;

    PushNotificationEvent2(String str) {
        this.value = str;
    }

    @Override // app.tracking2.ChannelKey
    public String getValue() {
        return this.value;
    }
}
