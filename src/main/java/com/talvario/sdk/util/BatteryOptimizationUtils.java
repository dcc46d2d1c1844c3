/*
 * Static helpers that ask Android system services how the OS is currently throttling this app: its
 * process importance, standby bucket, battery-optimization exemption, inactivity, background
 * restriction, doze and power-saver state. The methods share no state and can be called in any
 * order. Most wrap the service call in try/catch, log the failure through CLog and return a
 * fallback: null for the boxed Boolean and String results, false for the primitive one. The doze
 * check has no guard.
 */
package com.talvario.sdk.util;

import android.app.ActivityManager;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.os.Build;
import android.os.PowerManager;

import com.talvario.sdk.CLog;
import com.talvario.sdk.types.AppImportance;

public class BatteryOptimizationUtils {

    private static final String TAG = "BatteryOptimizationUtils";

    /**
     * Needs no Context, because the static getMyMemoryState fills a fresh RunningAppProcessInfo
     * with the calling process's own state; only its importance int is passed to AppImportance for
     * mapping.
     */
    public static AppImportance getAppImportance() {
        ActivityManager.RunningAppProcessInfo myProcess = new ActivityManager.RunningAppProcessInfo();
        ActivityManager.getMyMemoryState(myProcess);
        CLog.v(TAG, "getAppImportance " + myProcess);
        return AppImportance.getAppImportance(myProcess.importance);
    }

    /**
     * Returns null below API 28 (P) or when the lookup throws, and a lowercase label otherwise.
     */
    public static String getAppStandbyBucket(Context context) {
        String result=null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            try {
                UsageStatsManager usageStatsManager = (UsageStatsManager) context.getSystemService(
                        Context.USAGE_STATS_SERVICE);
                int AppStandbyBucket = usageStatsManager.getAppStandbyBucket();
                switch (AppStandbyBucket) {
                    case UsageStatsManager.STANDBY_BUCKET_ACTIVE:
                        result = "active";
                        break;
                    case UsageStatsManager.STANDBY_BUCKET_FREQUENT:
                        result = "frequent";
                        break;
                    case UsageStatsManager.STANDBY_BUCKET_RARE:
                        result = "rare";
                        break;
                    case UsageStatsManager.STANDBY_BUCKET_RESTRICTED:
                        result = "restricted";
                        break;
                    case UsageStatsManager.STANDBY_BUCKET_WORKING_SET:
                        result = "workingSet";
                        break;
                    // Any unmatched bucket value yields "unknown", so a null result means only
                    // that the query was unavailable or failed.
                    default:
                        result = "unknown";
                }
            } catch (Exception e) {
                CLog.e(TAG, "getAppStandbyBucket", e);
            }
        }
        return result;
    }

    /**
     * Boxed so that a failed lookup comes back as null, distinct from a real false; true means
     * this package is exempt from battery optimizations.
     */
    public static Boolean getIsIgnoringBatteryOptimizations(Context context) {
        Boolean result = null;
        try {
            PowerManager pm = (PowerManager)context.getSystemService(Context.POWER_SERVICE);
            result = pm.isIgnoringBatteryOptimizations(context.getPackageName());
        } catch (Exception e) {
            CLog.e(TAG, "getIsIgnoringBatteryOptimizations", e);
        }
        return result;
    }

    /**
     * Null means the service lookup or the call threw; otherwise this is the system's inactive
     * flag for this package.
     */
    public static Boolean isAppInactive(Context context) {
        Boolean result = null;
        try {
            UsageStatsManager usageStatsManager =
                    (UsageStatsManager) context.getSystemService(Context.USAGE_STATS_SERVICE);
            result = usageStatsManager.isAppInactive(context.getPackageName());
        } catch (Exception e) {
            CLog.e(TAG, "isAppInactive", e);
        }
        return result;
    }

    /**
     * Null covers both API levels below 28 and a thrown lookup, so the result alone does not tell
     * them apart.
     */
    public static Boolean isBackgroundRestricted(Context context) {
        Boolean result = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            try {
                final ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
                result = activityManager.isBackgroundRestricted();
            } catch (Exception e) {
                CLog.e(TAG, "isBackgroundRestricted", e);
            }
        }
        return result;
    }

    /**
     * No try/catch here, so any exception from the service lookup or call reaches the caller.
     */
    public static boolean isInDozeMode(Context context) {
        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        return pm.isDeviceIdleMode();
    }

    /**
     * False both when power saver is off and when the query throws; the error is logged under the
     * label "isPowerSaveMode".
     */
    public static boolean isInPowerSave(Context context) {
        boolean result = false;
        try {
            PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
            result = pm.isPowerSaveMode();
        } catch (Exception e) {
            CLog.e(TAG, "isPowerSaveMode", e);
        }
        return result;
    }

}
