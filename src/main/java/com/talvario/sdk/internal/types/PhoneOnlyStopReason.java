package com.talvario.sdk.internal.types;

public enum PhoneOnlyStopReason {
    USER_ACTIVITY, SPEED, DISTANCE, NO_LOCATION, TOO_FAST, LOW_BATTERY, AIRPLANE_MODE
}
