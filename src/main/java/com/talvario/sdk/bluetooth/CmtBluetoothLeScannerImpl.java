package com.talvario.sdk.bluetooth;

import android.annotation.SuppressLint;
import android.app.PendingIntent;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * CmtBluetoothLeScanner over the platform LE scanner; callback results are reported as BT5 and
 * PendingIntent results arrive at BtScan8Receiver.
 */
@SuppressLint("MissingPermission")
public class CmtBluetoothLeScannerImpl implements CmtBluetoothLeScanner {
    private final BluetoothLeScanner scanner;
    private final Map<CmtScanCallback, ScanCallback> callbacks = new ConcurrentHashMap<>();

    public CmtBluetoothLeScannerImpl(BluetoothLeScanner scanner) {
        this.scanner = scanner;
    }

    @Override
    public int startScan(List<ScanFilter> filters, ScanSettings settings, PendingIntent callbackIntent) {
        return scanner.startScan(filters, settings, callbackIntent);
    }

    @Override
    public void startScan(List<ScanFilter> filters, ScanSettings settings, final CmtScanCallback callback) {
        ScanCallback platform = new ScanCallback() {
            @Override
            public void onScanResult(int callbackType, ScanResult result) {
                callback.onScanResult(callbackType, new CmtScanResultImpl(result, BtScanVersion.BT5));
            }

            @Override
            public void onBatchScanResults(List<ScanResult> results) {
                List<CmtScanResult> out = new ArrayList<>();
                for (ScanResult r : results) {
                    out.add(new CmtScanResultImpl(r, BtScanVersion.BT5));
                }
                callback.onBatchScanResults(out);
            }

            @Override
            public void onScanFailed(int errorCode) {
                callback.onScanFailed(errorCode);
            }
        };
        callbacks.put(callback, platform);
        scanner.startScan(filters, settings, platform);
    }

    @Override
    public void stopScan(CmtScanCallback callback) {
        ScanCallback platform = callbacks.remove(callback);
        if (platform != null) {
            scanner.stopScan(platform);
        }
    }

    @Override
    public void stopScan(PendingIntent callbackIntent) {
        scanner.stopScan(callbackIntent);
    }
}
