package com.talvario.sdk.bluetooth;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.content.Context;

/**
 * CmtBluetoothDevice over a platform device; its GATT callbacks are relayed to the SDK callback.
 */
@SuppressLint("MissingPermission")
public class CmtBluetoothDeviceImpl implements CmtBluetoothDevice {
    final BluetoothDevice device;

    public CmtBluetoothDeviceImpl(BluetoothDevice device) {
        this.device = device;
    }

    @Override
    public String getAddress() {
        return device.getAddress();
    }

    @Override
    public int getType() {
        return device.getType();
    }

    @Override
    public CmtBluetoothGatt connectGatt(Context context, boolean autoConnect, final CmtBluetoothGattCallback callback) {
        final CmtBluetoothGattImpl[] holder = new CmtBluetoothGattImpl[1];
        BluetoothGattCallback relay = new BluetoothGattCallback() {
            private CmtBluetoothGatt wrap(BluetoothGatt gatt) {
                synchronized (holder) {
                    if (holder[0] == null) {
                        holder[0] = new CmtBluetoothGattImpl(gatt, CmtBluetoothDeviceImpl.this);
                    }
                    return holder[0];
                }
            }

            @Override
            public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
                callback.onConnectionStateChange(wrap(gatt), status, newState);
            }

            @Override
            public void onServicesDiscovered(BluetoothGatt gatt, int status) {
                callback.onServicesDiscovered(wrap(gatt), status);
            }

            @Override
            public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
                callback.onCharacteristicRead(wrap(gatt), characteristic, status);
            }

            @Override
            public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
                callback.onCharacteristicWrite(wrap(gatt), characteristic, status);
            }

            @Override
            public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
                callback.onCharacteristicChanged(wrap(gatt), characteristic);
            }

            @Override
            public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
                callback.onDescriptorWrite(wrap(gatt), descriptor, status);
            }

            @Override
            public void onReadRemoteRssi(BluetoothGatt gatt, int rssi, int status) {
                callback.onReadRemoteRssi(wrap(gatt), rssi, status);
            }
        };
        BluetoothGatt gatt = device.connectGatt(context, autoConnect, relay, BluetoothDevice.TRANSPORT_LE);
        if (gatt == null) {
            return null;
        }
        synchronized (holder) {
            if (holder[0] == null) {
                holder[0] = new CmtBluetoothGattImpl(gatt, this);
            }
            return holder[0];
        }
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof CmtBluetoothDeviceImpl && device.equals(((CmtBluetoothDeviceImpl) o).device);
    }

    @Override
    public int hashCode() {
        return device.hashCode();
    }

    @Override
    public String toString() {
        return device.getAddress();
    }
}
