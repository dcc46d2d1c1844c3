/*
 * Gathers the string keys used for broadcast intent actions and their extras, plus a store URI and
 * two integer codes for Play Services connection problems. Actions and extras are paired by name
 * and position: a receiver reading an extra must use the key defined beside the action that
 * carries it. Most keys share a package-style prefix, with the exceptions marked by the existing
 * comments. The class holds only static constants.
 */
package com.talvario.sdk.types;

public final class ServiceConstants {

    /**
     * A bare directory name without any path separators.
     */
    public static final String PENDING_DRIVES_DIR_NAME = "pending";

    /**
     * Recording state changes are broadcast under this action, with their data under the extra
     * that follows.
     */
    public static final String ACTION_RECORDING_STATE_CHANGE = "com.talvario.action.RECORDING_STATE_CHANGE";
    public static final String EXTRA_RECORDING_STATE_CHANGE_DATA = "com.talvario.extra.RECORDING_STATE_CHANGE_DATA";
    /**
     * Deprecated together with the extra that follows.
     */
    @Deprecated
    public static final String ACTION_APP_FOREGROUND = "com.talvario.action.APP_FOREGROUND";
    @Deprecated
    public static final String EXTRA_APP_FOREGROUND = "com.talvario.extra.APP_FOREGROUND";
    /**
     * User actions to be logged are carried under this action, with the payload under the extra
     * that follows.
     */
    public static final String ACTION_LOG_USER_ACTION = "com.talvario.action.LOG_USER_ACTION";
    public static final String EXTRA_LOG_USER_ACTION = "com.talvario.extra.LOG_USER_ACTION";

    /**
     * The next two actions carry no extras defined here.
     */
    public static final String ACTION_LOCAL_TRIP_LIST_CHANGED = "com.talvario.action.LOCAL_TRIP_LIST_CHANGED";
    public static final String ACTION_CONFIGURATION_CHANGED = "com.talvario.action.CONFIGURATION_CHANGED";
    public static final String ACTION_TAG_SENSED = "com.talvario.action.TAG_SENSED";
    /**
     * From here on, the string values themselves contain ACTION_ or EXTRA_, so receivers must
     * match the exact literal rather than rebuild it from the pattern of earlier keys.
     */
    public static final String ACTION_TAG_CONNECTION_CHANGED = "com.talvario.action.ACTION_TAG_CONNECTION_CHANGED";
    /**
     * An impact detection carries its details as JSON under the extra that follows.
     */
    public static final String ACTION_IMPACT_DETECTED = "com.talvario.action.ACTION_IMPACT_DETECTED";
    public static final String EXTRA_IMPACT_JSON = "com.talvario.extra.EXTRA_IMPACT_JSON";
    /**
     * A schedule change is described by the four extras that follow: end timestamp, standby flag,
     * tag MAC address and tag trip number.
     */
    public static final String ACTION_RECORDING_SCHEDULE_CHANGED = "com.talvario.action.ACTION_RECORDING_SCHEDULE_CHANGED";
    public static final String EXTRA_RECORDING_SCHEDULE_END_TS = "com.talvario.extra.EXTRA_RECORDING_SCHEDULE_END_TS";
    public static final String EXTRA_RECORDING_SCHEDULE_IN_STANDBY = "com.talvario.extra.EXTRA_RECORDING_SCHEDULE_IN_STANDBY";
    public static final String EXTRA_RECORDING_TAG_MAC_ADDRESS = "com.talvario.extra.EXTRA_RECORDING_TAG_MAC_ADDRESS";
    public static final String EXTRA_RECORDING_TAG_TRIP_NUMBER = "com.talvario.extra.EXTRA_RECORDING_TAG_TRIP_NUMBER";
    /**
     * A warning notification is described by the four extras that follow: display, extra, type and
     * an integer extra.
     */
    public static final String ACTION_WARNING_NOTIFICATION = "com.talvario.action.WARNING_NOTIFICATION";
    public static final String EXTRA_WARNING_NOTIFICATION_DISPLAY = "com.talvario.extra.EXTRA_WARNING_NOTIFICATION_DISPLAY";
    public static final String EXTRA_WARNING_NOTIFICATION_EXTRA = "com.talvario.extra.EXTRA_WARNING_NOTIFICATION_EXTRA";
    public static final String EXTRA_WARNING_NOTIFICATION_TYPE = "com.talvario.extra.EXTRA_WARNING_NOTIFICATION_TYPE";
    public static final String EXTRA_WARNING_NOTIFICATION_INT_EXTRA = "com.talvario.extra.EXTRA_WARNING_NOTIFICATION_INT_EXTRA";

    /**
     * Service running state travels under the extra that follows.
     */
    public static final String ACTION_SERVICE_RUNNING = "com.talvario.action.ACTION_SERVICE_RUNNING";
    public static final String EXTRA_IS_SERVICE_RUNNING = "com.talvario.extra.EXTRA_IS_SERVICE_RUNNING";

    /**
     * The changed battery-optimization setting travels under the extra that follows.
     */
    public static final String ACTION_IGNORE_BATTERY_OPTIMIZATION_CHANGED = "com.talvario.action.ACTION_IGNORE_BATTERY_OPTIMIZATION_CHANGED";
    public static final String EXTRA_IGNORE_BATTERY_OPTIMIZATION_VALUE = "com.talvario.extra.EXTRA_IGNORE_BATTERY_OPTIMIZATION_VALUE";

    /**
     * Unlike most actions here, this one has no com.talvario prefix.
     */
    public static final String ACTION_BATTERY_STATUS = "action.ACTION_BATTERY_STATUS";

    public static final String ACTION_BACKGROUND_GPS_PERMISSION_MISSING = "com.talvario.action.ACTION_BACKGROUND_GPS_PERMISSION_MISSING";
    public static final String ACTION_GPS_PERMISSIONS_MISSING = "com.talvario.action.ACTION_GPS_PERMISSIONS_MISSING";
    public static final String ACTION_LOCATION_PERMISSION_CHANGED = "com.talvario.action.ACTION_LOCATION_PERMISSION_CHANGED";
    /**
     * An alias holding the same string as ACTION_LOCATION_PERMISSION_CHANGED, so code registered
     * under either name sees the same broadcasts.
     */
    @Deprecated
    public static final String ACTION_GPS_PERMISSION_GRANTED = ACTION_LOCATION_PERMISSION_CHANGED;
    public static final String ACTION_ACTIVITY_RECOGNITION_PERMISSION_CHANGED = "com.talvario.action.ACTION_ACTIVITY_RECOGNITION_PERMISSION_CHANGED";

    /**
     * These extras also have no com.talvario prefix.
     */
    public static final String EXTRA_TAG_CONNECTED_MAC = "extra.TAG_CONNECTED_MAC";
    public static final String EXTRA_TAG_CONNECTED_STATE = "extra.TAG_CONNECTED_STATE";
    public static final String EXTRA_IS_RECORDING_ACTIVE = "extra.EXTRA_IS_RECORDING_ACTIVE";

    public static final String ACTION_BLUETOOTH_PERMISSION_CHANGED = "com.talvario.action.ACTION_BLUETOOTH_PERMISSION_CHANGED";

    /**
     * Despite the ACTION_ name, this holds a market URI for the Play Services store page rather
     * than an action string.
     */
    public static final String ACTION_OPEN_GOOGLE_PLAY_SERVICES = "market://details?id=com.google.android.gms";
    /**
     * Codes for a failed versus a suspended Play Services connection; they differ in sign.
     */
    public static final int GOOGLE_PLAY_SERVICES_CONNECTION_FAILED = -1;
    public static final int GOOGLE_PLAY_SERVICES_CONNECTION_SUSPENDED = 1;
}
