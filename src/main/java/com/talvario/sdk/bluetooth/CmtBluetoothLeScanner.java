package com.talvario.sdk.bluetooth;

import android.app.PendingIntent;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanSettings;

import java.util.List;

/**
 * The SDK's view of the LE scanner (API 21+), by callback or by PendingIntent (API 26+).
 */
public interface CmtBluetoothLeScanner {
    int startScan(List<ScanFilter> filters, ScanSettings settings, PendingIntent callbackIntent);

    void startScan(List<ScanFilter> filters, ScanSettings settings, CmtScanCallback callback);

    void stopScan(CmtScanCallback callback);

    void stopScan(PendingIntent callbackIntent);
}
