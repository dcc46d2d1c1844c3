package com.talvario.sdk.internal.types;

public enum PhoneOnlyStartReason {
    GEOFENCE, PASSIVE_GPS, GPS_BURST, USER_ACTIVITY, UA_TRANSITION, BT_AUTO, DOCKED_AUTO, TEST
}
