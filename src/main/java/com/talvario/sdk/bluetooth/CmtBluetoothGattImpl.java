package com.talvario.sdk.bluetooth;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;

import java.util.UUID;

/**
 * CmtBluetoothGatt over a platform GATT connection.
 */
@SuppressLint("MissingPermission")
@SuppressWarnings("deprecation")
public class CmtBluetoothGattImpl implements CmtBluetoothGatt {
    private final BluetoothGatt gatt;
    private final CmtBluetoothDevice device;

    public CmtBluetoothGattImpl(BluetoothGatt gatt, CmtBluetoothDevice device) {
        this.gatt = gatt;
        this.device = device;
    }

    @Override
    public boolean connect() {
        return gatt.connect();
    }

    @Override
    public void disconnect() {
        gatt.disconnect();
    }

    @Override
    public void close() {
        gatt.close();
    }

    @Override
    public boolean requestConnectionPriority(int connectionPriority) {
        return gatt.requestConnectionPriority(connectionPriority);
    }

    @Override
    public boolean readCharacteristic(BluetoothGattCharacteristic characteristic) {
        return gatt.readCharacteristic(characteristic);
    }

    @Override
    public boolean writeCharacteristic(BluetoothGattCharacteristic characteristic) {
        return gatt.writeCharacteristic(characteristic);
    }

    @Override
    public boolean discoverServices() {
        return gatt.discoverServices();
    }

    @Override
    public CmtBluetoothDevice getDevice() {
        return device;
    }

    @Override
    public BluetoothGattService getService(UUID serviceUuid) {
        return gatt.getService(serviceUuid);
    }

    @Override
    public boolean setCharacteristicNotification(BluetoothGattCharacteristic characteristic, boolean enable) {
        return gatt.setCharacteristicNotification(characteristic, enable);
    }
}
