package com.talvario.sdk.bluetooth;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;

import java.util.ArrayList;
import java.util.List;

/**
 * CmtBluetoothManager over the phone's Bluetooth service.
 */
@SuppressLint("MissingPermission")
public class CmtBluetoothManagerImpl implements CmtBluetoothManager {
    private final BluetoothManager manager;

    public CmtBluetoothManagerImpl(BluetoothManager manager) {
        this.manager = manager;
    }

    @Override
    public CmtBluetoothAdapter getAdapter() {
        return manager.getAdapter() == null ? null : new CmtBluetoothAdapterImpl(manager.getAdapter());
    }

    @Override
    public List<CmtBluetoothDevice> getConnectedDevices(int profile) {
        List<CmtBluetoothDevice> result = new ArrayList<>();
        for (BluetoothDevice d : manager.getConnectedDevices(profile)) {
            result.add(new CmtBluetoothDeviceImpl(d));
        }
        return result;
    }

    @Override
    public int getConnectionState(CmtBluetoothDevice device, int profile) {
        return manager.getConnectionState(((CmtBluetoothDeviceImpl) device).device, profile);
    }
}
