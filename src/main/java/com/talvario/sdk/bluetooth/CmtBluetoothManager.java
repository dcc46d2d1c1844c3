package com.talvario.sdk.bluetooth;

import java.util.List;

/**
 * The SDK's view of the Bluetooth service, so the real radio or the emulator shim can back it.
 */
public interface CmtBluetoothManager {
    CmtBluetoothAdapter getAdapter();

    List<CmtBluetoothDevice> getConnectedDevices(int profile);

    int getConnectionState(CmtBluetoothDevice device, int profile);
}
