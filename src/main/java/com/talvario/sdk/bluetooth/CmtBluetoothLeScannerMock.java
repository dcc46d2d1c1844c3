/*
 * Simulates BLE scanning by opening socket connections to a mock server and turning its beacon
 * JSON messages into scan results. PendingIntent scans share one connection held in a field, so
 * only one can run at a time. Callback scans get one connection each, keyed by callback in a
 * concurrent map. PendingIntentScanHandler sends each result as a parcelled intent extra, while
 * CallbackScanHandler posts it to the main looper through ScanResultRunnable, and each stopScan
 * overload undoes only its own startScan overload.
 */
package com.talvario.sdk.bluetooth;

import android.app.Activity;
import android.app.PendingIntent;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.gson.JsonObject;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Mock implementation of a {@link CmtBluetoothLeScanner}.
 * Receives scan results from a mock server over a socket connection.
 */
public class CmtBluetoothLeScannerMock implements CmtBluetoothLeScanner {

    /**
     * The presence of a key marks a callback scan as running, so a repeated startScan with the
     * same callback is ignored.
     */
    private final ConcurrentHashMap<CmtScanCallback, BtShimSocketConnection> connectionsByCallback = new ConcurrentHashMap<>();
    private final Context context;
    /**
     * The single PendingIntent-mode connection; while it is non-null, startScan refuses a second
     * scan until stopScan(PendingIntent) clears it.
     */
    private BtShimSocketConnection connection;

    public CmtBluetoothLeScannerMock(Context context) {
        this.context = context;
    }

    @Override
    public int startScan(List<ScanFilter> filters, ScanSettings settings, PendingIntent callbackIntent) {
        // 2: no intent given, 1: a scan is already running, 0: started
        if (callbackIntent == null) {
            return 2;
        }
        if (connection != null) {
            return 1;
        }
        // Filters and settings are not used; every beacon from the server is forwarded to
        // callbackIntent.
        connection = new BtShimSocketConnection(CmtBluetoothProvider.HOST, CmtBluetoothProvider.BT_PORT, new PendingIntentScanHandler(callbackIntent, context));
        connection.connect();
        return 0;
    }

    @Override
    public void stopScan(CmtScanCallback callback) {
        // A null or unknown callback is ignored, so a second stop for the same callback does
        // nothing.
        if (callback == null || !connectionsByCallback.containsKey(callback)) return;
        BtShimSocketConnection connectionForCallback = connectionsByCallback.remove(callback);
        connectionForCallback.disconnect();
    }

    @Override
    public void startScan(List<ScanFilter> filters, ScanSettings settings, CmtScanCallback callback) {
        // A null callback or settings, or a callback already scanning, returns without starting
        // anything or reporting why.
        if (callback == null || settings == null || connectionsByCallback.containsKey(callback)) return;
        BtShimSocketConnection connectionForCallback = new BtShimSocketConnection(CmtBluetoothProvider.HOST, CmtBluetoothProvider.BT_PORT, new CallbackScanHandler(callback));
        connectionForCallback.connect();
        connectionsByCallback.put(callback, connectionForCallback);
    }

    @Override
    public void stopScan(PendingIntent callbackIntent) {
        // The intent argument is not compared, so any call stops the one PendingIntent scan;
        // clearing the field lets startScan run again.
        if (connection == null) return;
        connection.disconnect();
        connection = null;
    }

    public static class PendingIntentScanHandler implements BtShimSocketConnection.BtSocketCallback {

        private final PendingIntent pendingIntent;
        private final Context context;

        public PendingIntentScanHandler(PendingIntent pendingIntent, Context context) {
            this.pendingIntent = pendingIntent;
            this.context = context;
        }

        @Override
        public void onJSONReceived(JsonObject json) {
            if (BtJSONUtil.getTypeFromJson(json) != BtMessageType.BEACON) {
                return;
            }
            Intent callbackIntent = new Intent();
            // The cast requires getScanResultFromJson to return a CmtScanResultMock, because the
            // extra must be Parcelable.
            callbackIntent.putExtra(
                    CmtBluetoothProvider.SCAN_RESULT_MOCK_KEY,
                    (CmtScanResultMock) BtJSONUtil.getScanResultFromJson(json)
            );
            try {
                pendingIntent.send(context, Activity.RESULT_OK, callbackIntent);
            } catch (PendingIntent.CanceledException e) {
                // A cancelled intent only drops this result; the connection stays open, and later
                // beacons try again.
                Log.w("IntentScanHandler", "onJSONReceived: PendingIntent is no longer allowing more intents to be sent through it");
            }
        }
    }

    public static class CallbackScanHandler implements BtShimSocketConnection.BtSocketCallback {

        private final CmtScanCallback callback;

        public CallbackScanHandler(CmtScanCallback callback) {
            this.callback = callback;
        }

        private void notifyScanResult(int callbackType, CmtScanResult result) {
            callback.onScanResult(callbackType, result);
        }

        @Override
        public void onJSONReceived(JsonObject json) {
            if (BtJSONUtil.getTypeFromJson(json) != BtMessageType.BEACON) {
                return;
            }
            CmtScanResult result = BtJSONUtil.getScanResultFromJson(json);
            // Posting to the main looper makes the callback run on the main thread, whichever
            // thread delivered the JSON.
            Handler mainHandler = new Handler(Looper.getMainLooper());
            mainHandler.post(new ScanResultRunnable(this, ScanSettings.CALLBACK_TYPE_ALL_MATCHES, result));
        }

        public static void dispatchScanResult(CallbackScanHandler handler, int callbackType, CmtScanResult result) {
            handler.notifyScanResult(callbackType, result);
        }
    }
}
