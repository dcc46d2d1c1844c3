package com.talvario.sdk.bluetooth;

public enum CmtBluetoothType {
    REAL, MOCK
}
