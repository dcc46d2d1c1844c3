package com.talvario.sdk.types;

public enum VehicleConnectionStatus {
    PRIMARY_DRIVER, SECONDARY_DRIVER, UNKNOWN_VEHICLE, BEFORE_START_RECORDING_DATE, AFTER_EXPIRATION_DATE
}
