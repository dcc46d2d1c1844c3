/*
 * Names the categories of device state and the values each category can take. Every nested enum
 * implements DeviceStateChange and returns one of the string constants, so any value can be passed
 * around as a DeviceStateChange and its category read back with getDeviceStateType. A separate
 * static flag records whether the code runs in a fake environment. That flag is shared by the
 * whole process and stays false until setIsFakeEnvironment changes it.
 */
package com.talvario.sdk.types;

public class Device {
    /**
     * Static, so one value applies to every caller in the process.
     */
    private static boolean isFakeEnvironment = false;

    public static boolean isFakeEnvironment() {
        return isFakeEnvironment;
    }

    /**
     * Synchronized on the Device class object, so concurrent setters run one at a time.
     */
    public static synchronized void setIsFakeEnvironment(boolean isFakeEnvironment) {
        Device.isFakeEnvironment = isFakeEnvironment;
    }

    /**
     * Category keys returned by getDeviceStateType; each enum below returns exactly one of them,
     * and no two enums share a key.
     */
    public static final String DEVICE_STATE_TYPE_BLUETOOTH = "bluetooth_state";

    public static final String DEVICE_STATE_TYPE_WIFI = "WiFi_state";

    public static final String DEVICE_STATE_TYPE_NETWORK = "network_state";

    public static final String DEVICE_STATE_TYPE_LOCATION_PERMISSION = "gps_permission_state";

    public static final String DEVICE_STATE_TYPE_GPS_PROVIDER = "gps_provider_state";

    public static final String DEVICE_STATE_TYPE_NETLOC_PROVIDER = "netloc_provider_state";

    public static final String DEVICE_STATE_TYPE_BLUETOOTH_PERMISSION = "bluetooth_permission_state";

    public static final String DEVICE_STATE_TYPE_ACTIVITY_RECOGNITION_PERMISSION = "activity_recognition_permission_state";

    public static final String DEVICE_STATE_TYPE_IGNORE_BATTERY_OPTIMIZATION = "ignore_battery_optimization_state";

    /**
     * Lets values of different enums travel through one type while still telling which state
     * category they belong to.
     */
    public interface DeviceStateChange {
        public String getDeviceStateType();
    }

    public enum BluetoothState implements DeviceStateChange {
        ON, OFF;

        @Override
        public String getDeviceStateType() {
            return DEVICE_STATE_TYPE_BLUETOOTH;
        }
    }

    public enum WiFiState implements DeviceStateChange {
        ON, OFF, UNKNOWN;

        @Override
        public String getDeviceStateType() {
            return DEVICE_STATE_TYPE_WIFI;
        }
    }

    public enum NetworkState implements DeviceStateChange {
        CONNECTED, DISCONNECTED;

        @Override
        public String getDeviceStateType() {
            return DEVICE_STATE_TYPE_NETWORK;
        }
    }

    /**
     * Has four outcomes for location access, unlike the two-valued permission enums below.
     */
    public enum LocationPermissionState implements DeviceStateChange {
        ALWAYS, WHEN_IN_USE, PERMISSION_DENIED, SYSTEM_DISABLED;

        @Override
        public String getDeviceStateType() {
            return DEVICE_STATE_TYPE_LOCATION_PERMISSION;
        }
    }

    public enum BluetoothPermissionState implements DeviceStateChange {
        DENIED, GRANTED;

        @Override
        public String getDeviceStateType() {
            return DEVICE_STATE_TYPE_BLUETOOTH_PERMISSION;
        }
    }

    public enum IgnoreBatteryOptimizationState implements DeviceStateChange {
        ON, OFF;

        @Override
        public String getDeviceStateType() {
            return DEVICE_STATE_TYPE_IGNORE_BATTERY_OPTIMIZATION;
        }
    }

    /**
     * ENABLED or DISABLED for the GPS location provider, reported under its own category, separate
     * from location permission.
     */
    public enum GPSProviderChange implements DeviceStateChange {
        ENABLED, DISABLED;

        @Override
        public String getDeviceStateType() {
            return DEVICE_STATE_TYPE_GPS_PROVIDER;
        }
    }

    public enum NetlocProviderChange implements DeviceStateChange {
        ENABLED, DISABLED;

        @Override
        public String getDeviceStateType() {
            return DEVICE_STATE_TYPE_NETLOC_PROVIDER;
        }
    }

    public enum ActivityRecognitionPermissionState implements DeviceStateChange {
        DENIED, GRANTED;

        @Override
        public String getDeviceStateType() {
            return DEVICE_STATE_TYPE_ACTIVITY_RECOGNITION_PERMISSION;
        }
    }
}
