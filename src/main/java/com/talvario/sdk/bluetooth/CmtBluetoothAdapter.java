package com.talvario.sdk.bluetooth;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothProfile;
import android.content.Context;

import java.util.Set;

/**
 * The SDK's view of the local Bluetooth adapter.
 */
public interface CmtBluetoothAdapter {
    /**
     * Receives the devices of a legacy (API 18) LE scan.
     */
    interface LeScanCallback {
        void onLeScan(CmtBluetoothDevice device, int rssi, byte[] scanRecord);
    }

    boolean isEnabled();

    boolean enable();

    boolean disable();

    CmtBluetoothLeScanner getBluetoothLeScanner();

    Set<BluetoothDevice> getBondedDevices();

    boolean getProfileProxy(Context context, BluetoothProfile.ServiceListener listener, int profile);

    void closeProfileProxy(int profile, BluetoothProfile proxy);

    int getProfileConnectionState(int profile);

    boolean startLeScan(LeScanCallback callback);

    void stopLeScan(LeScanCallback callback);

    CmtBluetoothDevice getRemoteDevice(String address);
}
