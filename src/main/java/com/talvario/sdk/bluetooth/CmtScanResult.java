package com.talvario.sdk.bluetooth;

/**
 * One device seen by an LE scan.
 */
public interface CmtScanResult {
    BtScanVersion getBtScanVersion();

    CmtBluetoothDevice getDevice();

    int getRssi();

    CmtScanRecord getScanRecord();
}
