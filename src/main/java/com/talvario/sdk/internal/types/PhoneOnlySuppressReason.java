package com.talvario.sdk.internal.types;

public enum PhoneOnlySuppressReason {
    WIFI, NET, PHANTOM
}
