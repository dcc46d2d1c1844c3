/*
 * Holds one advertisement: the device address, the raw advertisement bytes, the signal strength
 * and the scan path that produced it, and logs the source category when built.
 */
package com.talvario.sdk;

import com.talvario.sdk.bluetooth.BtScanVersion;

import java.util.Arrays;

/**
 * Wrapper of BT5 {@link android.bluetooth.le.ScanRecord} or BT4 {@code byte[]}
 */
class BtScanRecord {
    public final String macAddress;
    public final byte[] scanRecord;
    public final int rssi;
    public final BtScanVersion btScanVersion;

    public BtScanRecord(String macAddress, byte[] scanRecord, int rssi, BtScanVersion btScanVersion) {
        this.macAddress = macAddress;
        // The array is stored as given, not copied, so later writes by the caller show in this
        // record.
        this.scanRecord = scanRecord;
        this.rssi = rssi;
        this.btScanVersion = btScanVersion;

        // Known scan versions and test sources are logged at debug level. Any other value,
        // including null, is logged as an error but still accepted.
        if (btScanVersion == BtScanVersion.BT4 || btScanVersion == BtScanVersion.BT5
                || btScanVersion == BtScanVersion.BT8) {
            CLog.d("BtScanRecord", "New record created from Bt" + btScanVersion + "scan version");
        } else if (btScanVersion == BtScanVersion.MOCK || btScanVersion == BtScanVersion.TEST) {
            CLog.d("BtScanRecord", "New record created from a test source");
        } else {
            CLog.e("BtScanRecord", "New record created from unknown source");
        }
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("BtScanRecord{");
        sb.append("tagMacAddress='").append(macAddress).append('\'');
        sb.append(", scanRecord=").append(Arrays.toString(scanRecord));
        sb.append(", rssi=").append(rssi);
        sb.append(", btScanVersion=").append(btScanVersion);
        sb.append('}');
        return sb.toString();
    }
}
