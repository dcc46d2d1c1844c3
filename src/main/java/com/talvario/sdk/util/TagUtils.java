/*
 * Provides static helpers for Bluetooth tag work: permission checks, adapter lookup, and builders
 * and readers for fixed byte layouts in tag advertising data. Access checks are layered. canBtScan
 * needs both scan and connect permission, then asks isBtEnabled. isBtEnabled gets its adapter
 * through getCmtBluetoothManager, which returns null whenever the connect permission is missing,
 * and that null becomes false. The byte helpers share no state and touch no Android APIs; each
 * writes or reads little-endian fields at fixed offsets.
 */
package com.talvario.sdk.util;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.core.content.ContextCompat;
import com.talvario.sdk.CLog;
import com.talvario.sdk.TagConstants;
import com.talvario.sdk.bluetooth.CmtBluetoothAdapter;
import com.talvario.sdk.bluetooth.CmtBluetoothManager;
import com.talvario.sdk.bluetooth.CmtBluetoothProvider;
import com.talvario.sdk.bluetooth.CmtBluetoothType;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;

public final class TagUtils {
    public static final String TAG = "TagUtils";
    /**
     * Enum.valueOf throws IllegalArgumentException during class initialisation if no constant is
     * named REAL. With this value, isMockMode returns false and getCmtBluetoothManager asks the
     * provider for the REAL kind.
     */
    public static final CmtBluetoothType CMT_BLUETOOTH_TYPE = CmtBluetoothType.valueOf("REAL");

    public static boolean isMockMode() {
        return CMT_BLUETOOTH_TYPE == CmtBluetoothType.MOCK;
    }

    /**
     * Returns true unconditionally; no device or version check stands behind it.
     */
    public static boolean useBt5Apis() {
        return true;
    }

    public static boolean deviceSupportsBTLE(@NonNull Context context) {
        // The two branches answer different questions. Below Android 12 (S) the result is whether
        // both BLUETOOTH and BLUETOOTH_ADMIN are granted, with no feature check. From S on it is
        // whether the device declares FEATURE_BLUETOOTH_LE, with no permission check.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            return ContextCompat.checkSelfPermission(context, Manifest.permission.BLUETOOTH) == PackageManager.PERMISSION_GRANTED &&
                    ContextCompat.checkSelfPermission(context, Manifest.permission.BLUETOOTH_ADMIN) == PackageManager.PERMISSION_GRANTED;

        } else {
            PackageManager pm = context.getPackageManager();
            return pm.hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE);

        }
    }

    /**
     * Both scan and connect permission must be granted; either one missing gives false.
     */
    public static boolean hasTagBluetoothPermissions(@NonNull Context context) {
        boolean hasScanPermission = CmtBluetoothProvider.hasBluetoothScanPermission(context);
        boolean hasConnectPermission = CmtBluetoothProvider.hasBluetoothConnectPermission(context);
        return hasScanPermission && hasConnectPermission;
    }

    @Nullable
    public static CmtBluetoothAdapter getCmtBluetoothAdapter(@NonNull Context context) {
        // A null manager means the connect permission is missing or the provider returned none,
        // and it passes through as a null adapter.
        CmtBluetoothManager buttonServicesBluetoothManager = getCmtBluetoothManager(context);
        if (buttonServicesBluetoothManager == null){
            return null;
        }
        return buttonServicesBluetoothManager.getAdapter();
    }

    public static boolean isBtEnabled(@NonNull Context context) {
        CmtBluetoothAdapter btAdapter = getCmtBluetoothAdapter(context);
        if (btAdapter == null) {
            CLog.v(TAG, "canBtScan: null adapter");
            return false;
        }
        boolean enabled = btAdapter.isEnabled();
        CLog.v(TAG, "canBtScan: enabled=" + enabled);
        return enabled;

    }

    public static boolean canBtScan(@NonNull Context context) {
        // Permissions are checked before any adapter lookup, so a missing permission returns false
        // without touching Bluetooth.
        if (!hasTagBluetoothPermissions(context)) {
            CLog.v(TAG, "canBtScan: missing permissions");
            return false;
        }

        return isBtEnabled(context);
    }

    @Nullable
    public static CmtBluetoothManager getCmtBluetoothManager(@NonNull Context context) {
        // The connect permission is the only gate here; scan permission is not required to get a
        // manager.
        if (!CmtBluetoothProvider.hasBluetoothConnectPermission(context)) {
            return null;
        }
        return CmtBluetoothProvider.getCmtBluetoothManager(context, CMT_BLUETOOTH_TYPE);
    }

    public static BluetoothManager getManager(@NonNull Context context) {
        if (!CmtBluetoothProvider.hasBluetoothConnectPermission(context)) {
            return null;
        }
        // Returns null without connect permission. getSystemService can also return null, so
        // callers must handle null despite the missing annotation.
        return (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
    }

    @Nullable
    public static BluetoothAdapter getAdapter(@NonNull Context context) {
        if (!CmtBluetoothProvider.hasBluetoothConnectPermission(context)) {
            return null;
        }

        BluetoothManager btManager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        if (btManager == null) {
            return null;
        }
        // BluetoothManager.getAdapter returns null on devices without Bluetooth, so null can come
        // from three places: permission, service or hardware.
        BluetoothAdapter btAdapter = btManager.getAdapter();
        return btAdapter;
    }

    /**
     * The result is always two bytes longer than the input. A null input gives null, and an empty
     * input gives only the two header bytes. For example, {7, 9} becomes {2, 21, 7, 9}.
     */
    public static byte[] getManufactureData(byte [] driveWellData) {
        if (driveWellData == null) return null;

        // two header bytes followed by the DriveWell data
        byte[] manufactureData = new byte[2 + driveWellData.length];
        manufactureData[0] = 2;
        manufactureData[1] = 21;

        for (int i = 0; i < driveWellData.length; i++) {
            manufactureData[i + 2] = driveWellData[i];
        }

        return manufactureData;
    }

    public static short getCompanyId(byte[] scanData) {
        // the company id is stored little-endian in bytes 10 and 11
        final int COMPANY_ID_OFFSET = 10;
        // Needs at least 12 bytes so that index 11 exists; anything shorter, or null, returns -1.
        if (scanData == null || scanData.length < COMPANY_ID_OFFSET+2) {
            return -1;
        }
        ByteBuffer buffer = ByteBuffer.allocate(2);
        buffer.order(ByteOrder.LITTLE_ENDIAN);
        buffer.put(scanData[COMPANY_ID_OFFSET]);
        buffer.put(scanData[COMPANY_ID_OFFSET+1]);
        // The absolute read at index 0 is required: after two puts the position is 2, so a
        // relative getShort would underflow. For example, byte 10 = 0x34 and byte 11 = 0x12 give
        // 0x1234 (4660).
        return buffer.getShort(0);
    }

    /**
     * Null or 0 returns the constant array object itself, not a copy. Because the id is a signed
     * short, only 1 through 32767 reach the customised path; values 0x8000 and above arrive
     * negative and throw.
     */
    public static byte[] getCompanyUuid(@Nullable Short companyId) {
        if (companyId == null || companyId == 0) {
            return TagConstants.DRIVEWELL_GENERIC_UUID;
        }
        if (companyId < 0) {
            throw new RuntimeException("getCompanyUuid: cannot be negative " + companyId);
        }
        // The copy keeps the shared constant unchanged. The constant must hold at least 3 bytes
        // for index 2 to be valid.
        byte[] uuid = Arrays.copyOf(TagConstants.DRIVEWELL_GENERIC_UUID, TagConstants.DRIVEWELL_GENERIC_UUID.length);
        // bytes 1 and 2 hold the company id, low byte first
        uuid[1] = (byte) (companyId & 0xff);
        // Example: companyId 0x0123 writes 0x23 at index 1 and 0x01 at index 2.
        uuid[2] = (byte) ((companyId >> 8) & 0xff);
        return uuid;
    }

    public static byte[] getMacFromMajorMinor(short major, short minor) {
        ByteBuffer buffer = ByteBuffer.allocate(6);
        // The byte order has no effect on single-byte puts. The little-endian layout comes from
        // the manual low-then-high splits below.
        buffer.order(ByteOrder.LITTLE_ENDIAN);

        // write the 2 non-major-minor bytes at the beginning.
        buffer.put((byte) 0x4c);
        buffer.put((byte) 0xb8);

        buffer.put((byte) (major & 0xff));
        // The short is widened to int before masking, so the mask-then-shift yields the high byte
        // even for negatives. For example, major 0x1234 and minor 0x5678 produce 4C B8 34 12 78
        // 56.
        buffer.put((byte) ((major & 0xff00) >> 8));
        buffer.put((byte) (minor & 0xff));
        buffer.put((byte) ((minor & 0xff00) >> 8));

        // array() returns the buffer's full six-byte backing array.
        return buffer.array();
    }

    /**
     * Formats through StringUtils.getHex with colon separators between bytes.
     */
    public static String getHexString(byte [] b) {
        return StringUtils.getHex(b, ":");
    }
}
