/*
 * Registers and unregisters low-power BLE scans filtered by manufacturer data, with subclasses
 * supplying the payloads through getManufacturerData. startScan and stopScan check permission and
 * fetch a scanner on the calling thread. They then post the actual registration to the main looper
 * and report the outcome through a BtScanSetupCallback, so callers learn the result only
 * asynchronously. On Android O and later, a PendingIntent scan delivering to BtScan8Receiver is
 * registered alongside the callback scan, or instead of it, depending on configuration.
 * reportScanFailure feeds a synthetic internal error into the same scan callback.
 */
package com.talvario.sdk;

import android.app.PendingIntent;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.talvario.sdk.bluetooth.CmtBluetoothAdapter;
import com.talvario.sdk.bluetooth.CmtBluetoothLeScanner;
import com.talvario.sdk.bluetooth.CmtScanCallback;
import com.talvario.sdk.util.TagUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Super class of the Bluetooth5 scanners
 */
abstract class BtLeScannerBase  {

    public final CoreEnv env;

    public final BtScanType type;

    private final int manufacturerId;

    /**
     * Receives direct scan results. The same field is used for both start and stop, so both calls
     * name the same callback instance.
     */
    private final CmtScanCallback callback;

    private final ScanSettings settings;

    public BtLeScannerBase(CoreEnv env, BtScanType type, CmtScanCallback callback) {
        this.env = env;
        this.type = type;
        this.settings = new ScanSettings.Builder().setScanMode(ScanSettings.SCAN_MODE_LOW_POWER).build();
        this.manufacturerId = 76; // Bluetooth SIG company identifier 0x004C
        this.callback = callback;
        CLog.v("BtScan5Scanner", "init " + type);
    }

    /**
     * @param requestId To identify requests in stdout while debugging
     * @param callback To report results or failures
     */
    public void startScan(final int requestId, final BtScanSetupCallback callback) {
        // One filter is built per payload, all with the fixed manufacturer ID; a device matching
        // any one filter is reported.
        final List<ScanFilter> filterList = new ArrayList<>();
        for (byte[] data : getManufacturerData()) {
            ScanFilter filter = new ScanFilter.Builder().setManufacturerData(manufacturerId, data).build();
            filterList.add(filter);
        }

        // The permission and scanner checks fail synchronously, calling onFailure before returning
        // and before anything is posted.
        if (!TagUtils.hasTagBluetoothPermissions(env.getContext())) {
            callback.onFailure(new Exception("Cannot register: missing permission"));
            return;
        }

        // Passing true requires the adapter to be enabled, so a disabled adapter ends here as "no
        // scanner".
        final CmtBluetoothLeScanner scanner = getScanner(env.getContext(), true);
        if (scanner == null) {
            callback.onFailure(new Exception("Cannot register: no scanner"));
            return;
        }

        final BtLeScannerBase self = this;

        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                int version = Build.VERSION.SDK_INT;
                // When the configuration restricts scanning to the PendingIntent path on O or
                // later, only that registration is made. Below O the flag is ignored and only the
                // callback scan is registered.
                boolean isRestrictedToBt8Only = (version >= Build.VERSION_CODES.O)
                        && env.getInternalConfiguration().isBt8ScanOnlyEnabled();
                synchronized (self) {
                    try {
                        if (version >= Build.VERSION_CODES.O) {
                            // Both registrations share the same filters and settings. If the first
                            // throws, the second is skipped and onFailure is reported.
                            scanner.startScan(filterList, settings, createPendingIntent());
                            CLog.v("BtScan5Scanner", requestId + " registered BT8");
                        }
                        if (!isRestrictedToBt8Only) {
                            scanner.startScan(filterList, settings, BtLeScannerBase.this.callback);
                            CLog.v("BtScan5Scanner", requestId + " registered BT5 " + callback);
                        }
                        callback.onSuccess();
                    } catch (IllegalStateException e) {
                        CLog.w("BtScan5Scanner", requestId + " Bluetooth is not turned on");
                        callback.onFailure(e);
                    } catch (Exception e) {
                        // registration failed. do not record registered state.
                        callback.onFailure(e);
                    }
                }
            }
        });
    }

    public void stopScan(final int requestId, final BtScanSetupCallback callback) {
        if (!TagUtils.hasTagBluetoothPermissions(env.getContext())) {
            callback.onFailure(new Exception("Cannot unregister: missing permission"));
            return;
        }

        // Passing false lets unregistering proceed even while the adapter is disabled.
        final CmtBluetoothLeScanner scanner = getScanner(env.getContext(), false);

        if (scanner == null) {
            callback.onFailure(new Exception("Cannot unregister: no scanner"));
            return;
        }

        final BtLeScannerBase self = this;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                synchronized (self) {
                    // always try to stop both scan methods
                    // you may not necessarily have had the
                    // same scan method that you are trying to stop now
                    try {
                        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            scanner.stopScan(createPendingIntent());
                            CLog.v("BtScan5Scanner", requestId + " unregistered BT8");
                        }
                        scanner.stopScan(BtLeScannerBase.this.callback);
                        CLog.v("BtScan5Scanner", requestId + " unregistered BT5 " + BtLeScannerBase.this.callback);
                        callback.onSuccess();
                    } catch (IllegalStateException e) {
                        CLog.w("BtScan5Scanner", requestId + " Bluetooth is not turned on");
                        callback.onFailure(e);
                    } catch (Exception e) {
                        CLog.e("BtScan5Scanner", requestId + " unregister", e);
                        callback.onFailure(e);
                    }
                }
            }
        });
    }

    /**
     * The intent names the receiver component, takes an action chosen by type and uses request
     * code 0. Rebuilding it in stopScan therefore yields a PendingIntent equal to the registered
     * one, which lets that scan be stopped. From Android S a mutability flag is mandatory, and the
     * system must fill in scan results, hence FLAG_MUTABLE.
     */
    private PendingIntent createPendingIntent() {
        int flags = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
                ? PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE
                : PendingIntent.FLAG_UPDATE_CURRENT;
        Intent intent = new Intent(env.getContext(),
                BtScan8Receiver.class)
                .setAction(type == BtScanType.SVR ? "com.talvario.btscan.action.ACTION_SVR_CALLBACK"
                        : "com.talvario.btscan.action.ACTION_TAG_CALLBACK");
        return PendingIntent.getBroadcast(env.getContext(), 0, intent, flags);
    }

    public abstract List<byte[]> getManufacturerData();

    /**
     * Posts to the main thread, like the registrations. With a Bt5ScanCallback this sets its
     * failed flag and may toggle Bluetooth.
     */
    public void reportScanFailure() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onScanFailed(ScanCallback.SCAN_FAILED_INTERNAL_ERROR);
            }
        });
    }

    /**
     * Returns null when there is no adapter, when scanRequired is true and the adapter is off, or
     * when the adapter gives no LE scanner. Callers turn null into onFailure.
     */
    private CmtBluetoothLeScanner getScanner(Context context, boolean scanRequired) {
        CmtBluetoothAdapter adapter = TagUtils.getCmtBluetoothAdapter(context);
        if (adapter == null) {
            CLog.d("BtScan5Scanner", "getScanner: adapter is null");
            return null;
        }
        if (scanRequired && !adapter.isEnabled()) {
            CLog.d("BtScan5Scanner", "getScanner: adapter is disabled");
            return null;
        }

        CmtBluetoothLeScanner scanner = adapter.getBluetoothLeScanner();
        if (scanner == null) {
            CLog.e("BtScan5Scanner", "Failed to getBluetoothLeScanner");
            return null;
        }
        return scanner;
    }
}
