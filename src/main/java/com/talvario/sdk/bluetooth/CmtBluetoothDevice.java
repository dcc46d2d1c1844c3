package com.talvario.sdk.bluetooth;

import android.content.Context;

/**
 * A remote Bluetooth device (a tag) the SDK can open a GATT connection to.
 */
public interface CmtBluetoothDevice {
    String getAddress();

    /**
     * BluetoothDevice.DEVICE_TYPE_*.
     */
    int getType();

    CmtBluetoothGatt connectGatt(Context context, boolean autoConnect, CmtBluetoothGattCallback callback);
}
