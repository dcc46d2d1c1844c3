/*
 * Receives scan results and failures for one scan type. Each result that has a record and a device
 * address becomes a BtScanRecord for the tag handler. It also keeps failure and retry state that a
 * registrar reads through hasFailed, isBackoffElapsed and recordAttempt. A failure sets a flag
 * that stays until a later result or attempt clears it. Only the first failure of such a run may
 * toggle Bluetooth through the restarter, at most once per configured interval.
 */
package com.talvario.sdk;

import android.bluetooth.le.ScanCallback;
import android.os.SystemClock;

import com.talvario.sdk.bluetooth.CmtScanCallback;
import com.talvario.sdk.bluetooth.CmtScanRecord;
import com.talvario.sdk.bluetooth.CmtScanResult;

import java.util.List;
import java.util.Locale;

class Bt5ScanCallback extends CmtScanCallback {

    private final TagCallback tagHandler;
    private boolean failed = false;
    private static int i = 0; // only increments
    private final int serial;
    private final InternalConfiguration configuration;

    private final BtScanType type;
    private long lastRetryTime = 0;
    private int retryCount = 0;
    private long lastRestartTime = 0;
    private final BtScanBootstraper restarter;

    public Bt5ScanCallback(BtScanType type, TagCallback tagHandler, InternalConfiguration configuration, BtScanBootstraper restarter) {
        this.type = type;
        this.serial = i++ ;
        this.tagHandler = tagHandler;
        this.configuration=configuration;
        this.restarter=restarter;
    }

    /**
     * The delay grows 5% per recorded attempt from a 60 s base: retryCount 0 gives 60000 ms, and
     * 10 gives about 97733 ms. retryCount is only ever incremented, so the delay never shrinks.
     */
    public boolean isBackoffElapsed() {
        long retryDelayInMs = (long) (60000 * Math.pow(1.05, retryCount));
        long now = SystemClock.elapsedRealtime();
        return ((now - lastRetryTime) > retryDelayInMs);
    }

    /**
     * Called after each successful registration; it restarts the backoff clock.
     */
    public void recordAttempt() {
        failed = false;
        retryCount ++;
        lastRetryTime = SystemClock.elapsedRealtime();
    }

    public boolean hasFailed() {
        return failed;
    }

    @Override
    public void onBatchScanResults(List<CmtScanResult> results) {
        super.onBatchScanResults(results);
        CLog.v("BtScan5Callback", "onBatchScanResults " + results);

    }

    @Override
    public void onScanFailed(int errorCode) {
        super.onScanFailed(errorCode);

        // An already-started error leaves the scan running, so it neither sets the flag nor
        // toggles Bluetooth.
        switch (errorCode) {
            case ScanCallback.SCAN_FAILED_ALREADY_STARTED:
                return; // don't notify this failure
        }

        if (failed) {
            return;
        }
        CLog.e("BtScan5Callback", "onScanFailed " + errorCode);
        failed = true;
        if (restarter != null) {
            long intervalMs = configuration.getToggleBluetoothOnScanFailedIntervalMs();
            // An interval of zero or less disables toggling. lastRestartTime starts at 0, so the
            // first toggle needs uptime beyond the interval.
            if (intervalMs > 0) {
                long now = SystemClock.uptimeMillis();
                if (now - lastRestartTime > intervalMs) {
                    restarter.toggleBluetooth("onScanFailed", 3000L);
                    lastRestartTime = now;
                } else {
                    CLog.di("BtScan5Callback", "onScanFailed", "Too soon since Bluetooth was toggled");
                }
            } else {
                CLog.di("BtScan5Callback", "onScanFailed", "Restarting Bluetooth on scan failed not allowed");
            }
        }
    }

    @Override
    public void onScanResult(int callbackType, CmtScanResult result) {
        super.onScanResult(callbackType, result);
        CLog.v("BtScan5Callback", "onScanResult");

        CmtScanRecord record = result.getScanRecord();
        if (record == null) {
            CLog.w("BtScan5Callback", "Scan record is null");
            return;
        }

        if (result.getDevice() == null || result.getDevice().getAddress() == null) {
            CLog.w("BtScan5Callback", "Bluetooth device or bluetooth device's address is null");
            return;
        }

        // A usable result means scanning works again, so the failure flag is cleared.
        failed = false;
        // Lowercasing with a fixed locale gives the same address string for a device whatever the
        // default locale is.
        BtScanRecord btScanRecord =
                new BtScanRecord(result.getDevice().getAddress().toLowerCase(Locale.US),
                        record.getBytes(), result.getRssi(), result.getBtScanVersion());
        CLog.v("BtScan5Callback", "onScanResult " + btScanRecord);
        tagHandler.handleTag(btScanRecord);

    }

    @Override
    public String toString() {
        return "[" + type + '-' + serial + ']';
    }
}
