package com.talvario.sdk;

/**
 * Told whether registering or unregistering a background BLE scan worked.
 */
interface BtScanSetupCallback {
    void onSuccess();

    void onFailure(Exception e);
}
