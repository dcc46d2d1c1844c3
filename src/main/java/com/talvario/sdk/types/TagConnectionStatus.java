package com.talvario.sdk.types;

public enum TagConnectionStatus {
    CONNECTED, DISCONNECTED, POOR_CONNECTION
}
