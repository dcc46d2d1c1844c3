package mapping;

import notifications.NotificationType;

public final class NotificationTypeMapping {
    // Maps each notification type's ordinal to its case number in a switch.
    public static final int[] SWITCH_MAP;

    static {
        // Types not listed keep 0, which a switch over this map treats as its default case.
        int[] cases = new int[NotificationType.values().length];
        cases[NotificationType.ALERT.ordinal()] = 1;
        cases[NotificationType.MEDAL.ordinal()] = 2;
        SWITCH_MAP = cases;
    }
}
