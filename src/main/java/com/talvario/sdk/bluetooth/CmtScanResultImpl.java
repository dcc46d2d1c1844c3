package com.talvario.sdk.bluetooth;

import android.bluetooth.le.ScanResult;

/**
 * CmtScanResult over a platform scan result.
 */
public class CmtScanResultImpl implements CmtScanResult {
    private final ScanResult result;
    private final BtScanVersion version;

    public CmtScanResultImpl(ScanResult result, BtScanVersion version) {
        this.result = result;
        this.version = version;
    }

    @Override
    public BtScanVersion getBtScanVersion() {
        return version;
    }

    @Override
    public CmtBluetoothDevice getDevice() {
        return new CmtBluetoothDeviceImpl(result.getDevice());
    }

    @Override
    public int getRssi() {
        return result.getRssi();
    }

    @Override
    public CmtScanRecord getScanRecord() {
        final byte[] bytes = result.getScanRecord() != null ? result.getScanRecord().getBytes() : null;
        return () -> bytes;
    }

    @Override
    public String toString() {
        return "CmtScanResult{" + version + " " + result + '}';
    }
}
