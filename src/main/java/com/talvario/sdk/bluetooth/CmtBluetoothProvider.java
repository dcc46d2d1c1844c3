/*
 * Holds one process-wide CmtBluetoothManager and the fixed host, ports and keys that the mock
 * classes use to reach their server. getCmtBluetoothManager builds the manager once, either as a
 * mock or as a wrapper around the system BluetoothManager, and returns the cached one on later
 * calls. reset and setCmtBluetoothManager replace it under the same lock. The permission helpers
 * choose which Android permissions to check by API level, and the static initializer fills
 * LOCAL_MAC_ADDRESS when the class loads.
 */
package com.talvario.sdk.bluetooth;

import android.Manifest;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

import androidx.core.content.ContextCompat;
import java.net.NetworkInterface;
import java.net.SocketException;

/**
 * An entry point for retrieving the {@link CmtBluetoothManager}.
 */
public final class CmtBluetoothProvider {
    private CmtBluetoothProvider() {
    }

    public static final String HOST = "10.0.2.2";
    public static final int BT_PORT = 20004;
    public static final String SCAN_RESULT_MOCK_KEY = "scan_result_mock_key";
    private static CmtBluetoothManager manager = null;
    public static String LOCAL_MAC_ADDRESS = null;

    public static final int CC_PORT = 20005;
    public static final int C_PORT_VALUE = 1001;

    static {
        byte[] hwAddr = null;
        try {
            // Only the first interface the system lists is used; a SocketException leaves hwAddr
            // null, so the fixed fallback below applies.
            NetworkInterface intf = NetworkInterface.getNetworkInterfaces().nextElement();
            hwAddr = intf.getHardwareAddress();
        } catch (SocketException e) {
            Log.e("CmtBluetoothProvider", e.getMessage());
        }
        if (hwAddr == null) {
            LOCAL_MAC_ADDRESS = "de:ad:be:ef:00:00";
        } else {
            // The address is formatted as uppercase hex pairs separated by colons, for example
            // bytes 0x0A 0xFF give "0A:FF".
            LOCAL_MAC_ADDRESS = StringUtil.getHex(hwAddr, ":");
        }
    }

    /**
     * Return an implementation of the {@link CmtBluetoothManager}.
     * If the Bluetooth permission has not been granted, this will return <code>null</code>.
     *
     * @param context the primary app context
     * @param type    the type of implementation to use
     * @return an implementation or <code>null</code> if the permission has not been granted
     */
    public static synchronized CmtBluetoothManager getCmtBluetoothManager(
        Context context,
        CmtBluetoothType type
    ) {
        // Once a manager is cached, it is returned even if a different type is asked for.
        if (manager != null) {
            return manager;
        }

        switch (type) {
            case MOCK:
                manager = new CmtBluetoothManagerMock(context);
                break;
            case REAL:
                BluetoothManager systemManager = getManager(context);
                // Without the connect permission the manager stays null, so a later call made
                // after the permission is granted will try again.
                manager = systemManager == null ? null : new CmtBluetoothManagerImpl(systemManager);
                break;
            default:
                break;
        }

        return manager;
    }

    public static BluetoothManager getManager(Context context) {
        if (!hasBluetoothConnectPermission(context)) {
            return null;
        }
        return (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
    }

    public static boolean hasBluetoothConnectPermission(Context context) {
        // Below API level S the legacy BLUETOOTH permission is checked; from S on,
        // BLUETOOTH_CONNECT is checked instead.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.BLUETOOTH) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        } else {
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
    public static boolean hasBluetoothScanPermission(Context context) {
        // Coarse location is required at every API level.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            // continue
        } else {
            return false;
        }

        // Below S, BLUETOOTH_ADMIN is also needed; from S on, both BLUETOOTH_SCAN and fine
        // location must be granted.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.BLUETOOTH_ADMIN) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        } else {
            String accessFineLoc = Manifest.permission.ACCESS_FINE_LOCATION;

            if (( ContextCompat.checkSelfPermission(context, Manifest.permission.BLUETOOTH_SCAN) == PackageManager.PERMISSION_GRANTED)
                    && (ContextCompat.checkSelfPermission(context, accessFineLoc) == PackageManager.PERMISSION_GRANTED)) {
                // continue
            } else {
                return false;
            }
        }
        return true;
    }

    /**
     * Clear the existing instance.
     */
    public static synchronized void reset() {
        manager = null;
    }

    /**
     * Set the existing instance.
     */
    public static synchronized void setCmtBluetoothManager(CmtBluetoothManager testManager) {
        // Tests can inject any manager here, and getCmtBluetoothManager then returns it for every
        // type.
        manager = testManager;
    }
}
