package com.talvario.sdk.bluetooth;

import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;

import java.util.UUID;

/**
 * A GATT connection to a tag.
 */
public interface CmtBluetoothGatt {
    boolean connect();

    void disconnect();

    void close();

    boolean requestConnectionPriority(int connectionPriority);

    boolean readCharacteristic(BluetoothGattCharacteristic characteristic);

    boolean writeCharacteristic(BluetoothGattCharacteristic characteristic);

    boolean discoverServices();

    CmtBluetoothDevice getDevice();

    BluetoothGattService getService(UUID serviceUuid);

    boolean setCharacteristicNotification(BluetoothGattCharacteristic characteristic, boolean enable);
}
