/*
 * Routes Bluetooth LE scan broadcasts that carry BluetoothLeScanner extras to the callback of
 * either the tag or the SVR registrar. The action string picks the registrar from the
 * BtScanBootstraper singleton. An error code is reported as a scan failure, and broadcasts that
 * arrive while Bluetooth scanning is not possible are dropped. Otherwise each platform ScanResult
 * is wrapped as a BT8 CmtScanResultImpl and delivered, or a ready-made CmtScanResult under the
 * mock key is delivered as is.
 */
package com.talvario.sdk;

import android.annotation.TargetApi;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import com.talvario.sdk.bluetooth.BtScanVersion;
import com.talvario.sdk.bluetooth.CmtScanResult;
import com.talvario.sdk.bluetooth.CmtScanResultImpl;
import com.talvario.sdk.util.TagUtils;

import java.util.List;

@TargetApi(Build.VERSION_CODES.O)
public class BtScan8Receiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // Without an initialized SDK the registrars cannot be used, so the broadcast is discarded
        // after a warning.
        if (!Sdk.isInitialized()) {
            Log.w("BtScan8Receiver", "SDK is not initialized");
            return;
        }
        Context appContext = context.getApplicationContext();
        String action = intent.getAction();
        BtScanBootstraper bootstraper = BtScanBootstraper.get(appContext);
        BtScanRegistrar reg = null;
        // Only these two actions are accepted; any other action is logged as an error and ignored.
        if ("com.talvario.btscan.action.ACTION_TAG_CALLBACK".equals(action)) {
            CLog.di("BtScan8Receiver", "onReceive", "Received tag callback intent");
            reg = bootstraper.getTagRegistrar();
        } else if ("com.talvario.btscan.action.ACTION_SVR_CALLBACK".equals(action)) {
            CLog.di("BtScan8Receiver", "onReceive", "Received SVR callback intent");
            reg = bootstraper.getSvrRegistrar();
        } else {
            CLog.e("BtScan8Receiver", "onReceive unexpected " + action);
            return;
        }
        if (reg == null) {
            CLog.di("BtScan8Receiver", "onReceive", "Could not access registrar for " + action);
            return;
        }
        // A missing extra reads as 0, and only positive values count as failures. This check runs
        // before the Bluetooth check, so failures are reported even while Bluetooth is off.
        final int errorCode = intent.getIntExtra(BluetoothLeScanner.EXTRA_ERROR_CODE, 0);
        if (errorCode > 0) {
            CLog.w("BtScan8Receiver", "error code=" + errorCode);
            reg.getCallback().onScanFailed(errorCode);
            return;
        }

        if (!TagUtils.canBtScan(appContext)) {
            // note we handle null reg above
            CLog.di("BtScan8Receiver", "onReceive", "Received while BT is off");
            return;
        }

        if (intent.hasExtra(BluetoothLeScanner.EXTRA_LIST_SCAN_RESULT)) {
            List<ScanResult> results = intent.getParcelableArrayListExtra(BluetoothLeScanner.EXTRA_LIST_SCAN_RESULT);
            // Defaults to 0 when the broadcast carries no callback type; the same value is passed
            // with every result in the batch.
            int callbackType = intent.getIntExtra(BluetoothLeScanner.EXTRA_CALLBACK_TYPE, 0);
            if (results != null) {
                CLog.v("BtScan8Receiver", "onReceive " + reg.getType() + " results=" + results.size());
                for (ScanResult result : results) {
                    // Each result in the batch is wrapped and delivered one at a time, in list
                    // order.
                    CmtScanResult cmtResult = new CmtScanResultImpl(result, BtScanVersion.BT8);
                    reg.getCallback().onScanResult(callbackType, cmtResult);
                }
            }
        } else if (intent.hasExtra("scan_result_mock_key")) {
            CLog.v("BtScan8Receiver", "onReceive: receive mock scan result");
            // The mock payload is already a CmtScanResult and has no callback type extra, so it is
            // delivered as an all-matches callback.
            CmtScanResult mockCmtResult = intent.getParcelableExtra("scan_result_mock_key");
            if (mockCmtResult != null) {
                reg.getCallback().onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, mockCmtResult);
            }
        }
    }
}
