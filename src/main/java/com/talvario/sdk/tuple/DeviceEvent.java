/*
 * Lists the kinds of device event, each with a fixed integer code, and converts a code back to its
 * constant. Codes run from -1 for TEST_EVENT through 64, and each is stored in value rather than
 * taken from ordinal. Because of that, the declaration order can change without changing any code.
 * At class load a static block fills a HashMap from code to constant, and valueOf(int) reads that
 * map.
 */
package com.talvario.sdk.tuple;

import java.util.HashMap;
import java.util.Map;

/*
*
*    device event types belong in this enum
* */
public enum DeviceEvent {
    /**
     * -1 sits outside the 0..64 run that the other constants use.
     */
    TEST_EVENT(-1),

    GPS_FAILURE(0),
    ACCEL_FAILURE(1),
    GYRO_FAILURE(2),
    MOCK_LOCATION_PROVIDER(3),
    LOCATION_SERVICES_OFF(4),
    LOCATION_SERVICES_ON(5),

    APP_INSTALLED(6),
    APP_LAUNCHED(7),
    FORCE_QUIT(8),

    TRIP_INTERRUPTED(9),

    LOW_BATTERY(10),
    OKAY_BATTERY(11),

    QUOTE_REQUESTED(12),
    USER_LABEL_WHILE_RECORDING(13),

    VALID_COUNTRY(14),
    INVALID_COUNTRY(15),

    BLUETOOTH_ON(16),
    BLUETOOTH_OFF(17),

    STANDBY_ON(18),
    STANDBY_OFF(19),
    POWER_SAVE_MODE_ON(20),
    POWER_SAVE_MODE_OFF(21),
    SVR_FOUND(22),
    UPLOAD_WIFI_ONLY_ON(23),
    UPLOAD_WIFI_ONLY_OFF(24),
    GOOGLE_PLAY_SERVICES_UNAVAILABLE(25),

    BTLE_CONNECT_FAILURE(26),
    BTLE_CONNECT_SUCCESS(27),

    PANIC_ALERT_ON(28),
    PANIC_ALERT_OFF(29),

    DEVICE_IS_JAILBROKEN(30),

    FOREGROUND_SERVICE_START(31),
    FOREGROUND_SERVICE_STOP(32),
    USER_PRESENT(33),

    DEVICE_LOW_BATTERY(34),
    DEVICE_OKAY_BATTERY(35),

    NETLOC_PERMISSION_MISSING(36),
    NETLOC_PERMISSION_GRANTED(37),


    GPS_PERMISSION_MISSING(38),
    GPS_BACKGROUND_PERMISSION_MISSING(39),
    GPS_PERMISSION_GRANTED(40),

    NETLOC_OFF(41),
    NETLOC_ON(42),

    GEOFENCING_ENABLED(43),
    GEOFENCING_DISABLED(44),

    LOCATION_SERVICES_MISSING(45),
    LOCATION_SERVICES_AVAILABLE(46),

    AIRPLANE_MODE_ON(47),
    AIRPLANE_MODE_OFF(48),

    ACTIVITY_RECOGNITION_PERMISSION_GRANTED(49),
    ACTIVITY_RECOGNITION_PERMISSION_MISSING(50),

    DOZE_MODE_ON(51),
    DOZE_MODE_OFF(52),

    LIBRARY_INITIALIZED(53),

    PUSH_NOTIFICATION_ON(54),
    PUSH_NOTIFICATION_OFF(55),
    PUSH_NOTIFICATION_RECEIVED(56),
    PUSH_NOTIFICATION_OPENED(57),
    PUSH_NOTIFICATION_DISMISSED(58),

    IGNORE_BATTERY_OPTIMIZATION_OFF(59),
    IGNORE_BATTERY_OPTIMIZATION_ON(60),

    BLUETOOTH_PERMISSION_GRANTED(61),
    BLUETOOTH_PERMISSION_MISSING(62),

    USER_ENABLED_NOLO(63),
    USER_DISABLED_NOLO(64);


    /**
     * This is the code returned by getValue and used as the key for reverse lookup.
     */
    private final int value;
    //Reverse-lookup map for getting an event from its value
    private static Map<Integer, DeviceEvent> map = new HashMap<>();

    DeviceEvent(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    static {
        // This runs after every constant exists and after map is initialised above. If map were
        // declared after this block, map would still be null here. With duplicate codes the later
        // constant would overwrite the earlier one; every code listed here is distinct.
        for (DeviceEvent ev : DeviceEvent.values())
            map.put(ev.value, ev);
    }

    /**
     * This overloads Enum.valueOf(String) by parameter type. An unknown code returns null rather
     * than throwing; for example, valueOf(65) gives null.
     */
    public static DeviceEvent valueOf(int ev) {
        return map.get(ev);
    }

}
