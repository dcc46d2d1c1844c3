package com.talvario.sdk.internal.types;

public enum NetworkResultStatus {
    SUCCESS, NO_ACTION, NO_NETWORK, NETWORK_FAILURE, LOCAL_FAILURE, CLIENT_ERROR, CREDENTIALS_EXPIRED
}
