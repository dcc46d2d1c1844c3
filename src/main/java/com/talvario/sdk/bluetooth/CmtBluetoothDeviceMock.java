package com.talvario.sdk.bluetooth;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * A device of the Bluetooth emulator shim, known by its MAC address.
 */
public class CmtBluetoothDeviceMock implements CmtBluetoothDevice, Parcelable {
    private final String address;

    public CmtBluetoothDeviceMock(String address) {
        this.address = address;
    }

    protected CmtBluetoothDeviceMock(Parcel in) {
        address = in.readString();
    }

    @Override
    public String getAddress() {
        return address;
    }

    @Override
    public int getType() {
        // the shim emulates LE tags only
        return android.bluetooth.BluetoothDevice.DEVICE_TYPE_LE;
    }

    @Override
    public CmtBluetoothGatt connectGatt(Context context, boolean autoConnect, CmtBluetoothGattCallback callback) {
        CmtBluetoothGattMock gatt = new CmtBluetoothGattMock(callback, context);
        gatt.connect();
        return gatt;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof CmtBluetoothDeviceMock && address.equals(((CmtBluetoothDeviceMock) o).address);
    }

    @Override
    public int hashCode() {
        return address.hashCode();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(address);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<CmtBluetoothDeviceMock> CREATOR = new Creator<CmtBluetoothDeviceMock>() {
        @Override
        public CmtBluetoothDeviceMock createFromParcel(Parcel in) {
            return new CmtBluetoothDeviceMock(in);
        }

        @Override
        public CmtBluetoothDeviceMock[] newArray(int size) {
            return new CmtBluetoothDeviceMock[size];
        }
    };

    @Override
    public String toString() {
        return address;
    }
}
