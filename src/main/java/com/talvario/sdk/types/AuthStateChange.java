package com.talvario.sdk.types;

public enum AuthStateChange {
    AUTHENTICATED, DEREGISTERED
}
