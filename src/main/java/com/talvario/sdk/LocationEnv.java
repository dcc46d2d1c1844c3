/*
 * Reads device settings and the installed package list to report on the location environment:
 * airplane mode, whether mock locations are allowed, and whether other installed apps request the
 * mock location permission.
 */
package com.talvario.sdk;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.provider.Settings;

import java.util.List;

class LocationEnv {

    private final Context context;

    private static String logTag = "LocationEnv";

    public LocationEnv(Context context) {
        this.context = context;
    }

    /**
     * Counts installed apps other than this one that request the mock location permission; a
     * package that cannot be found during the scan is logged and skipped.
     */
    private boolean hasMockLocationApps()
    {
        PackageManager pm = context.getPackageManager();
        List<ApplicationInfo> apps = pm.getInstalledApplications(android.content.pm.PackageManager.GET_META_DATA);
        String perm = "android.permission.ACCESS_MOCK_LOCATION";
        int mockPermissionAppsCount = 0;
        for (ApplicationInfo app : apps) {
            try {
                PackageInfo packageInfo = pm.getPackageInfo(app.packageName, PackageManager.GET_PERMISSIONS);
                String[] permissions = packageInfo.requestedPermissions;
                if (permissions != null) {
                    for (String p : permissions) {
                        if (perm.equals(p)) {
                            if (!app.packageName.equals(context.getPackageName())) {
                                mockPermissionAppsCount++;
                            }
                        }
                    }
                }
            } catch (android.content.pm.PackageManager.NameNotFoundException e) {
                CLog.w(logTag, "areThereMockPermissionApps " + e.getMessage());
            }
        }
        return mockPermissionAppsCount > 0;
    }

    public boolean isAirplaneModeOn() {
        // Any nonzero value counts as on; a missing setting reads as 0.
        int ams = Settings.Global.getInt(context.getContentResolver(), Settings.Global.AIRPLANE_MODE_ON, 0);
        boolean amsb = ams != 0;
        return amsb;
    }

    public boolean isMockLocationEnabled() {
        // Any stored value other than "0" counts as enabled.
        return !android.provider.Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ALLOW_MOCK_LOCATION).equals("0");
    }

    public boolean isSimulatorEnvironment() {
        // Always reports false.
        return false;
    }
}
