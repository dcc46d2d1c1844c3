package com.talvario.sdk.clog;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.os.Process;

import com.talvario.sdk.core.BuildConfig;

/**
 * Device and build facts stamped on every device log line.
 */
public class DeviceInfo {
    public final String deviceId;
    public final String appVersion;
    public final String libraryVersion;
    public final String osVersion;
    public final String osBuildVersion;
    public final String osType;
    public final int processId;

    public DeviceInfo(String deviceId, String appVersion, String libraryVersion, String osVersion,
                      String osBuildVersion, String osType, int processId) {
        this.deviceId = deviceId;
        this.appVersion = appVersion;
        this.libraryVersion = libraryVersion;
        this.osVersion = osVersion;
        this.osBuildVersion = osBuildVersion;
        this.osType = osType;
        this.processId = processId;
    }

    /**
     * Reads the facts from the package manager, the OS build and the SDK preferences.
     */
    public static DeviceInfo create(Context context, SharedPreferences prefs) {
        String appVersion = null;
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            appVersion = info.versionName;
        } catch (Exception e) {
            // unknown package: no version
        }
        return new DeviceInfo(prefs.getString("device_id", null), appVersion, BuildConfig.VERSION_NAME,
                Build.VERSION.RELEASE, Build.DISPLAY, "android", Process.myPid());
    }
}
