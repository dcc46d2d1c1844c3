package com.talvario.sdk.types;

public enum ServiceState {
    NO_AUTH, ACTIVE_IDLE, ACTIVE_SEARCHING, ACTIVE_RECORDING, ON_DESTROY
}
