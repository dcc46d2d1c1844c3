/*
 * Finds tags by matching BLE advertisement bytes against a list of UUIDs and reports each new
 * address once to a TagScannerCallback on the main thread. A background thread alternates 14
 * seconds of scanning with 1 second of rest, and at the start of each cycle it also reports the
 * tag that TagStatusManager says is connected. Both paths share the seenAddresses set, which is
 * locked on itself because BLE callbacks, the duty-cycle thread and reset run on different
 * threads. An address is reported again only after reset clears it, and startTagScan and
 * stopTagScan manage the thread under lock.
 */
package com.talvario.sdk;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.talvario.sdk.bluetooth.CmtBluetoothAdapter;
import com.talvario.sdk.bluetooth.CmtBluetoothDevice;
import com.talvario.sdk.bluetooth.CmtBluetoothManager;
import com.talvario.sdk.bluetooth.CmtBluetoothProvider;
import com.talvario.sdk.bluetooth.CmtBluetoothType;
import com.talvario.sdk.internal.types.TagScannerCallback;
import com.talvario.sdk.util.StringUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * Class for scanning and notifying of tag devices.
 */
public class TagScanner {

    /**
     * Runs until interrupted; an interrupt during either sleep ends the loop through the catch,
     * possibly while a scan is still running, which stopTagScan then stops.
     */
    public class DutyCycleRunnable implements Runnable {
        @Override
        public void run() {
            CLog.i("TagScanner", "BluetoothDutyCycleThread: starting");
            try {
                while (!Thread.interrupted()) {
                    CLog.v("TagScanner", "BluetoothDutyCycleThread on");
                    checkConnectedTag();
                    startStopScan(true);
                    Thread.sleep(14000);
                    CLog.v("TagScanner", "BluetoothDutyCycleThread off");
                    startStopScan(false);
                    Thread.sleep(1000);
                }
            } catch (InterruptedException e) {
                CLog.v("TagScanner", "BluetoothDutyCycleThread " + e);
            }
            CLog.i("TagScanner", "BluetoothDutyCycleThread: exiting");
        }
    }

    /**
     * Holds only references passed in, including the scanner's own seenAddresses, so a fresh
     * instance per scan start still suppresses addresses found earlier.
     */
    public static class TagScanCallback implements CmtBluetoothAdapter.LeScanCallback {

        public TagScanCallback(List<byte[]> uuids, boolean matchGenericBeacon, Set<String> seenAddresses, Handler outputThreadHandler, TagScannerCallback callback) {
            this.uuids = uuids;
            this.matchGenericBeacon = matchGenericBeacon;
            this.seenAddresses = seenAddresses;
            this.callback = callback;
            this.outputThreadHandler = outputThreadHandler;
        }

        private final List<byte[]> uuids;
        private final boolean matchGenericBeacon;
        private final Set<String> seenAddresses;
        private final TagScannerCallback callback;
        private final Handler outputThreadHandler;

        private void handleTag(String address) {
            callback.handleTag(address);
        }

        // callback from the BLE stack
        @Override
        public void onLeScan(CmtBluetoothDevice device, final int rssi, final byte[] scanRecord) {
            final String logPrefix = "checking ";

            CLog.v("TagScanner", logPrefix + StringUtils.getHex(scanRecord, ":"));

            // Each UUID is compared with scanRecord bytes 9 to 24, so the record must hold at
            // least 25 bytes; the first UUID whose 16 bytes all match ends the search.
            boolean match = false;
            for (byte[] uuid : uuids) {
                match = true;
                for (int scanRecordIndexForStartUuid = 9;
                     match && scanRecordIndexForStartUuid < 25;
                     scanRecordIndexForStartUuid++) {
                    if (scanRecord[scanRecordIndexForStartUuid] != uuid[scanRecordIndexForStartUuid - 9]) {
                        match = false;
                    }
                }
                if (match) {
                    break;
                }
            }

            // Runs only when no exact match was found, and accepts records that equal the generic
            // UUID everywhere except the skipped positions.
            if (!match && matchGenericBeacon) {
                match = true;
                // the second and third UUID bytes are not compared
                for (int scanRecordIndexForStartUuid = 9;
                     match && scanRecordIndexForStartUuid < 25;
                     scanRecordIndexForStartUuid++) {
                    if (scanRecord[scanRecordIndexForStartUuid]
                            != TagConstants.DRIVEWELL_GENERIC_UUID[scanRecordIndexForStartUuid - 9]) {
                        match = false;
                        break;
                    }
                    // After index 9 is checked, the jump to 11 plus the loop's increment moves on
                    // to 12, so record bytes 10 and 11 (UUID indices 1 and 2) are never checked.
                    if (scanRecordIndexForStartUuid==9) scanRecordIndexForStartUuid = 11;
                }
            }

            if (match) {
                String address = device.getAddress().toLowerCase(Locale.US);
                LogHelper.logMessageVerbose("MATCH! ", address, "TagScanner");
                // The check and the insert happen under one lock, so two concurrent scan results
                // for the same device report it only once.
                synchronized (seenAddresses) {
                    if (seenAddresses.contains(address)) {
                        return; // already reported
                    } else {
                        seenAddresses.add(address);
                    }
                }
                // Delivery is posted to the main looper, so the callback never runs on the BLE
                // stack's thread.
                outputThreadHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        handleTag(address);
                    }
                });
            }
        }

    }

    private Thread scanThread;
    private final Handler outputThreadHandler; //deliver events on this thread
    private final Context context;
    private final TagScannerCallback callback;
    private final TagStatusManager statusManager;
    private final List<byte[]> uuids;
    /**
     * Callback passed to the latest startLeScan; it is needed to stop that same scan and is null
     * once stopped.
     */
    private TagScanCallback scanCallback;
    private final boolean matchGenericBeacon;
    private final Set<String> seenAddresses = new HashSet<>();
    private final Object lock = new Object();

    public TagScanner(Context context, List<byte[]> uuids, TagScannerCallback callback) {
        this.context = context;
        this.callback = callback;
        statusManager = TagStatusManager.get(new DefaultCoreEnv(context));
        outputThreadHandler = new Handler(Looper.getMainLooper());
        // Generic matching is on only when the caller's list contains the generic UUID by content;
        // a null or empty list falls back to the generic and LINKME UUIDs with generic matching
        // on.
        if (uuids != null && !uuids.isEmpty()) {
            this.uuids = uuids;
            boolean matchGenericUuid = false;
            for (byte[] uuidBytes : uuids) {
                if (Arrays.equals(uuidBytes, TagConstants.DRIVEWELL_GENERIC_UUID)) {
                    matchGenericUuid = true;
                    break;
                }
            }
            matchGenericBeacon = matchGenericUuid;
            CLog.d("TagScanner", "match generic beacon " + matchGenericBeacon);
        } else {
            this.uuids = new ArrayList<>();
            this.uuids.add(TagConstants.DRIVEWELL_GENERIC_UUID);
            this.uuids.add(TagConstants.LINKME_UUID);
            matchGenericBeacon = true;
        }
    }

    /**
     * Same once-per-address rule as onLeScan, applied to the connected tag found by
     * checkConnectedTag.
     */
    private void enqueueTag(final String address) {
        synchronized (seenAddresses) {
            if (seenAddresses.contains(address)) {
                return;
            }
            seenAddresses.add(address);
        }
        outputThreadHandler.post(() -> handleTag(address));
    }

    private void handleTag(String address) {
        callback.handleTag(address);
    }

    /**
     * Clearing the set lets every tag, including the connected one, be reported again on the next
     * cycle or scan result.
     */
    public void reset() {
        synchronized(seenAddresses) {
            seenAddresses.clear();
        }
    }

    public void startTagScan() {
        CLog.i("TagScanner", "startTagScan");
        synchronized(lock) {
            // A second call while the thread is alive does nothing, so only one duty cycle runs at
            // a time.
            if (scanThread == null || !scanThread.isAlive()) {
                scanThread = new Thread(new DutyCycleRunnable(), "BluetoothDutyCycleThread");
                scanThread.start();
            }
        }
    }

    public void stopTagScan() {
        CLog.i("TagScanner", "stopTagScan");
        synchronized(lock) {
            if (scanThread != null) {
                scanThread.interrupt();
                try {
                    // Joining waits for the thread to leave its loop, so it cannot start a new
                    // scan after the stop below.
                    scanThread.join();
                } catch (InterruptedException e) {
                    CLog.v("TagScanner", "stopTagScan " + e.getMessage());
                }
                scanThread = null;
            }
        }
        // Stops any scan the thread left running when it was interrupted mid-sleep; if none is
        // active, only a warning is logged.
        startStopScan(false);
    }

    @SuppressLint("MissingPermission")
    private void startStopScan(boolean start) {
        CLog.i("TagScanner", "startStopScan: start=" + start);

        CmtBluetoothManager mgr = CmtBluetoothProvider.getCmtBluetoothManager(context, CmtBluetoothType.REAL);
        CmtBluetoothAdapter adapter = mgr != null ? mgr.getAdapter() : null;
        // Without an adapter or either permission the call returns, so a start is skipped and a
        // running scan is not stopped.
        if (adapter == null) {
            CLog.w("TagScanner", "startStopScan: null adapter");
            return;
        } else if (!CmtBluetoothProvider.hasBluetoothConnectPermission(context)) {
            CLog.w("TagScanner", "startStopScan: missing BLUETOOTH_CONNECT permission");
            return;
        } else if (!CmtBluetoothProvider.hasBluetoothScanPermission(context)) {
            CLog.w("TagScanner", "startStopScan: missing BLUETOOTH_SCAN permission");
            return;
        }

        if (start) {
            // A new callback per start replaces the stored one, so a later stop targets only the
            // most recent scan.
            scanCallback =
                new TagScanCallback(uuids, matchGenericBeacon, seenAddresses, outputThreadHandler,
                        callback);
            adapter.startLeScan(scanCallback);
            CLog.v("TagScanner", "startStopScan: started");
        } else {
            if (scanCallback != null) {
                adapter.stopLeScan(scanCallback);
                scanCallback = null;
                CLog.v("TagScanner", "startStopScan: stopped");
            } else {
                CLog.w("TagScanner", "Cannot stop scanning when mScanResponseHandler is null");
            }
        }
    }

    /**
     * Runs each cycle; a connected tag is queued through enqueueTag and so is reported only once
     * until reset.
     */
    private void checkConnectedTag() {
        String address = statusManager.getConnectedTagMacAddress();
        if (address != null) {
            InfoLog.logInfoMessage("Connected to ", address, "TagScanner");
            enqueueTag(address);
        } else {
            CLog.d("TagScanner", "Not connected");
        }
    }
}
