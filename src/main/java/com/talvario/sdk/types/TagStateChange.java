package com.talvario.sdk.types;

public enum TagStateChange {
    CONNECTED, DISCONNECTED
}
