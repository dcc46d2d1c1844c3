/*
 * Gives SDK code one object, built from an Android Context, for reaching the Bluetooth adapters
 * and managers, permission checks, and shared singletons such as the stillness detector, tag
 * handler and tag controller. Most methods pass the stored context to a TagUtils helper or to a
 * static get/getInstance, so callers never handle the context themselves.
 */
package com.talvario.sdk;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.content.ContextCompat;

import com.talvario.sdk.bluetooth.CmtBluetoothAdapter;
import com.talvario.sdk.bluetooth.CmtBluetoothManager;
import com.talvario.sdk.util.TagUtils;

class TagEnvironment {
    private final Context context;

    public TagEnvironment(Context context) {
        this.context = context;
    }

    public boolean canScanBluetooth() {
        return TagUtils.canBtScan(context);
    }

    public BluetoothAdapter getBluetoothAdapter() {
        return TagUtils.getAdapter(context);
    }

    public CmtBluetoothAdapter getCmtBluetoothAdapter() {
        return TagUtils.getCmtBluetoothAdapter(context);
    }

    public CmtBluetoothManager getCmtBluetoothManager() {
        return TagUtils.getCmtBluetoothManager(context);
    }

    public StillnessDetector getStillnessDetector() {
        return StillnessDetector.get(context);
    }

    public SvrTagHandler getTagHelper() {
        return SvrTagHandler.getInstance(context);
    }

    public TagController getTagController() {
        return TagController.get(context);
    }

    /**
     * Android 12 (API 31) split the Bluetooth permissions. Below it only BLUETOOTH_ADMIN is
     * checked; from it on, both BLUETOOTH_SCAN and BLUETOOTH_CONNECT must be granted, and either
     * one missing gives false.
     */
    public boolean hasBluetoothPermissions() {
        if (Build.VERSION.SDK_INT < 31) {
            int adminCode = ContextCompat.checkSelfPermission(context, Manifest.permission.BLUETOOTH_ADMIN);
            return (adminCode == PackageManager.PERMISSION_GRANTED);
        } else {
            int scanCode = ContextCompat.checkSelfPermission(context, Manifest.permission.BLUETOOTH_SCAN);
            int connectCode = ContextCompat.checkSelfPermission(context, Manifest.permission.BLUETOOTH_CONNECT);
            return (scanCode == PackageManager.PERMISSION_GRANTED)
                    && (connectCode == PackageManager.PERMISSION_GRANTED);
        }
    }

    public boolean hasTagBluetoothPermissions() {
        return TagUtils.hasTagBluetoothPermissions(context);
    }

    /**
     * Needs no context; the id goes straight to TagUtils.
     */
    public byte[] getCompanyUuid(short companyId) {
        return TagUtils.getCompanyUuid(companyId);
    }
}
