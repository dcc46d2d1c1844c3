/*
 * A Parcelable scan result made of a scan record, a signal strength and a device, all fixed at
 * construction. equals and hashCode both use all three fields, and the record may be null. The
 * result always reports BtScanVersion.MOCK. It parcels the record and the device as their mock
 * classes, so the result can travel as an intent extra.
 */
package com.talvario.sdk.bluetooth;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Mock implementation for a {@link CmtScanResult}.
 */
public class CmtScanResultMock implements CmtScanResult, Parcelable {
    private final CmtScanRecord scanRecord;
    private final int rssi;
    private final CmtBluetoothDevice device;

    public CmtScanResultMock(CmtScanRecord scanRecord, int rssi, CmtBluetoothDevice device) {
        this.scanRecord = scanRecord;
        this.rssi = rssi;
        this.device = device;
    }

    @Override
    public boolean equals(Object otherObject) {
        if (otherObject == null) {
            return false;
        }
        if (!(otherObject instanceof CmtScanResultMock)) {
            return false;
        }
        final CmtScanResultMock otherScanResult = (CmtScanResultMock) otherObject;
        if (rssi != otherScanResult.rssi) {
            return false;
        }
        // The device must be non-null, because equals is called on it directly.
        if (!device.equals(otherScanResult.device)) {
            return false;
        }
        if (scanRecord == null && otherScanResult.scanRecord == null) {
            return true;
        }
        if (scanRecord == null || otherScanResult.scanRecord == null) {
            return false;
        }
        return scanRecord.equals(otherScanResult.scanRecord);
    }

    @Override
    public BtScanVersion getBtScanVersion() {
        return BtScanVersion.MOCK;
    }

    @Override
    public CmtBluetoothDevice getDevice() {
        return device;
    }

    @Override
    public int getRssi() {
        return rssi;
    }

    @Override
    public CmtScanRecord getScanRecord() {
        return scanRecord;
    }

    @Override
    public int hashCode() {
        // Example: a null record, an rssi of -60 and a device hash of 7 give (0 * 31 - 60) * 31 +
        // 7 = -1853.
        int result = scanRecord == null ? 0 : scanRecord.hashCode();
        result = result * 31 + rssi;
        result = result * 31 + device.hashCode();
        return result;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The casts require the record and the device to be the mock classes or null; the Parcel
        // constructor must read in the same order: record, rssi, device.
        dest.writeParcelable((CmtScanRecordMock) scanRecord, flags);
        dest.writeInt(rssi);
        dest.writeParcelable((CmtBluetoothDeviceMock) device, flags);
    }

    public CmtScanResultMock(Parcel in) {
        // Each class loader is that of the expected mock type, so readParcelable can find its
        // CREATOR.
        this.scanRecord = in.readParcelable(CmtScanRecordMock.class.getClassLoader());
        this.rssi = in.readInt();
        this.device = in.readParcelable(CmtBluetoothDeviceMock.class.getClassLoader());
    }

    public static final Creator<CmtScanResultMock> CREATOR = new Creator<CmtScanResultMock>() {
        @Override
        public CmtScanResultMock createFromParcel(Parcel source) {
            return new CmtScanResultMock(source);
        }

        @Override
        public CmtScanResultMock[] newArray(int size) {
            return new CmtScanResultMock[size];
        }
    };
}
