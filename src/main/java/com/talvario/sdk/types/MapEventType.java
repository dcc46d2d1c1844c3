package com.talvario.sdk.types;

public enum MapEventType {
    UNKNOWN, PHONE_MOVED, HARD_BRAKE, HARD_TURN, HARD_ACCEL, SPEEDING, CALLING, TAPPING
}
