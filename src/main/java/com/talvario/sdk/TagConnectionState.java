package com.talvario.sdk;

public enum TagConnectionState {
    DISCONNECTED, CONNECTING, DISCOVERING, INITIALIZING, CONNECTED, DISCONNECTING
}
