package com.talvario.sdk.bluetooth;

public enum BtScanVersion {
    BT4, BT5, BT8, MOCK, RESUMED, TEST
}
