package com.talvario.sdk.bluetooth;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothProfile;
import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

/**
 * CmtBluetoothManager backed by the Bluetooth emulator shim (BT_MODE MOCK): scans come from the
 * shim's LE scanner and connections go through CmtBluetoothGattMock.
 */
public class CmtBluetoothManagerMock implements CmtBluetoothManager {
    private final Context context;
    private final MockAdapter adapter = new MockAdapter();

    public CmtBluetoothManagerMock(Context context) {
        this.context = context;
    }

    @Override
    public CmtBluetoothAdapter getAdapter() {
        return adapter;
    }

    @Override
    public List<CmtBluetoothDevice> getConnectedDevices(int profile) {
        return new ArrayList<>();
    }

    @Override
    public int getConnectionState(CmtBluetoothDevice device, int profile) {
        return BluetoothProfile.STATE_DISCONNECTED;
    }

    private class MockAdapter implements CmtBluetoothAdapter {
        private volatile boolean enabled = true;

        @Override
        public boolean isEnabled() {
            return enabled;
        }

        @Override
        public boolean enable() {
            enabled = true;
            return true;
        }

        @Override
        public boolean disable() {
            enabled = false;
            return true;
        }

        @Override
        public CmtBluetoothLeScanner getBluetoothLeScanner() {
            return new CmtBluetoothLeScannerMock(context);
        }

        @Override
        public Set<BluetoothDevice> getBondedDevices() {
            return Collections.emptySet();
        }

        @Override
        public boolean getProfileProxy(Context context, BluetoothProfile.ServiceListener listener, int profile) {
            return false;
        }

        @Override
        public void closeProfileProxy(int profile, BluetoothProfile proxy) {
        }

        @Override
        public int getProfileConnectionState(int profile) {
            return BluetoothProfile.STATE_DISCONNECTED;
        }

        @Override
        public boolean startLeScan(LeScanCallback callback) {
            // the shim serves LE scans through getBluetoothLeScanner only
            return false;
        }

        @Override
        public void stopLeScan(LeScanCallback callback) {
        }

        @Override
        public CmtBluetoothDevice getRemoteDevice(String address) {
            return new CmtBluetoothDeviceMock(address);
        }
    }
}
