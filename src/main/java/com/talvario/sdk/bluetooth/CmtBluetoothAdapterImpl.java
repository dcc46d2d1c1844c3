package com.talvario.sdk.bluetooth;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothProfile;
import android.content.Context;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * CmtBluetoothAdapter over the phone's adapter.
 */
@SuppressLint("MissingPermission")
public class CmtBluetoothAdapterImpl implements CmtBluetoothAdapter {
    private final BluetoothAdapter adapter;
    private final Map<LeScanCallback, BluetoothAdapter.LeScanCallback> leCallbacks = new ConcurrentHashMap<>();

    public CmtBluetoothAdapterImpl(BluetoothAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public boolean isEnabled() {
        return adapter.isEnabled();
    }

    @Override
    public boolean enable() {
        return adapter.enable();
    }

    @Override
    public boolean disable() {
        return adapter.disable();
    }

    @Override
    public CmtBluetoothLeScanner getBluetoothLeScanner() {
        return adapter.getBluetoothLeScanner() == null ? null : new CmtBluetoothLeScannerImpl(adapter.getBluetoothLeScanner());
    }

    @Override
    public Set<BluetoothDevice> getBondedDevices() {
        return adapter.getBondedDevices();
    }

    @Override
    public boolean getProfileProxy(Context context, BluetoothProfile.ServiceListener listener, int profile) {
        return adapter.getProfileProxy(context, listener, profile);
    }

    @Override
    public void closeProfileProxy(int profile, BluetoothProfile proxy) {
        adapter.closeProfileProxy(profile, proxy);
    }

    @Override
    public int getProfileConnectionState(int profile) {
        return adapter.getProfileConnectionState(profile);
    }

    @Override
    @SuppressWarnings("deprecation")
    public boolean startLeScan(final LeScanCallback callback) {
        BluetoothAdapter.LeScanCallback platform = (device, rssi, scanRecord) ->
                callback.onLeScan(new CmtBluetoothDeviceImpl(device), rssi, scanRecord);
        leCallbacks.put(callback, platform);
        return adapter.startLeScan(platform);
    }

    @Override
    @SuppressWarnings("deprecation")
    public void stopLeScan(LeScanCallback callback) {
        BluetoothAdapter.LeScanCallback platform = leCallbacks.remove(callback);
        if (platform != null) {
            adapter.stopLeScan(platform);
        }
    }

    @Override
    public CmtBluetoothDevice getRemoteDevice(String address) {
        return new CmtBluetoothDeviceImpl(adapter.getRemoteDevice(address));
    }
}
