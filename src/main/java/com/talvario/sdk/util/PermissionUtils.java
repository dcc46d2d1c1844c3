/*
 * Answers Android permission and location-provider questions with static checks combining runtime
 * permission grants, the device API level and LocationManager provider state. The has methods
 * query ContextCompat.checkSelfPermission, the isEnabled methods query LocationManager providers,
 * and the canBeUsed methods need both. Background location is required only from Q on, so the same
 * method demands fewer grants on older devices. The get...State methods fold these booleans into
 * Device's state enums and into NotificationPermissionState. Nothing is cached, so each call reads
 * current system state.
 */
package com.talvario.sdk.util;

import static android.Manifest.permission.ACCESS_BACKGROUND_LOCATION;
import static android.Manifest.permission.ACCESS_COARSE_LOCATION;
import static android.Manifest.permission.ACCESS_FINE_LOCATION;
import static android.Manifest.permission.ACTIVITY_RECOGNITION;
import static android.Manifest.permission.BLUETOOTH_CONNECT;
import static android.Manifest.permission.BLUETOOTH_SCAN;

import android.app.Activity;
import android.app.NotificationChannel;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Build;

import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;
import com.talvario.sdk.CmtService;
import com.talvario.sdk.internal.types.NotificationPermissionState;
import com.talvario.sdk.types.Device;

import java.util.Collections;
import java.util.List;

public final class PermissionUtils {

    /**
     * Checked instead of ACTIVITY_RECOGNITION below Q, where that platform permission is not
     * defined.
     */
    public static String LEGACY_ACTIVITY_RECOGNITION_PERMISSION = "com.google.android.gms.permission.ACTIVITY_RECOGNITION";

    /**
     * Lower API bound for the fine and coarse checks in the canRequest methods; below it they
     * return false.
     */
    private static final int minSdk = 18;

    public static boolean canRequestForegroundLocationPermissions(Activity a) {
        return canRequestPermission(a, ACCESS_FINE_LOCATION, minSdk);
    }

    /**
     * Coarse and fine must both pass, and the background check is added only from Q.
     */
    public static boolean canRequestFullLocationPermissions(Activity a) {
        if (!canRequestPermission(a, ACCESS_COARSE_LOCATION, minSdk)) {
            return false;
        }
        if (!canRequestPermission(a, ACCESS_FINE_LOCATION, minSdk)) {
            return false;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
                && !canRequestPermission(a, ACCESS_BACKGROUND_LOCATION, Build.VERSION_CODES.Q)) {
            return false;
        }
        return true;
    }

    /**
     * Below Q there is no separate background grant, so this returns true without asking the
     * Activity.
     */
    public static boolean canRequestBackgroundLocationPermissions(Activity a) {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.Q
                || canRequestPermission(a, ACCESS_BACKGROUND_LOCATION, Build.VERSION_CODES.Q);
    }

    /**
     * Activity recognition is a runtime permission only from Q, so below Q this returns false.
     */
    public static boolean canRequestUserActivityPermissions(Activity a) {
        return canRequestPermission(a, ACTIVITY_RECOGNITION, Build.VERSION_CODES.Q);
    }

    /**
     * Returns what Activity.shouldShowRequestPermissionRationale reports, which is true after an
     * earlier denial without "don't ask again" and false on the first request.
     */
    private static boolean canRequestPermission(Activity a, String permission, int minReqSdkVer) {
        if (Build.VERSION.SDK_INT < minReqSdkVer) {
            return false;
        }
        return a.shouldShowRequestPermissionRationale(permission);
    }

    public static boolean hasUserActivityPermissions(Context context) {
        // ACTIVITY_RECOGNITION is checked from Q on; earlier versions use the gms permission string instead.
        final boolean granted;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            granted = ContextCompat.checkSelfPermission(context,
                    ACTIVITY_RECOGNITION) == PackageManager.PERMISSION_GRANTED;
        } else {
            granted = ContextCompat.checkSelfPermission(context,
                    LEGACY_ACTIVITY_RECOGNITION_PERMISSION) == PackageManager.PERMISSION_GRANTED;
        }
        return granted;
    }

    /**
     * Needs both fine and coarse, but unlike hasFullLocationPermissions it never checks background
     * location.
     */
    public static boolean hasMinimalLocationPermission(Context context) {
        return hasMinimalGpsPermission(context)
                && hasMinimalNetLocPermission(context);
    }

    public static boolean hasFullLocationPermissions(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            return hasMinimalNetLocPermission(context)
                    && hasMinimalGpsPermission(context);
        } else {
            // From Q on, background location is needed too, so a user who allowed location only
            // while in use fails this check.
            return hasMinimalNetLocPermission(context)
                    && hasMinimalGpsPermission(context)
                    && hasBackgroundLocationPermission(context);
        }
    }

    public static boolean hasFullGpsPermissions(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            return hasMinimalGpsPermission(context);
        } else {
            return hasMinimalGpsPermission(context)
                    && hasBackgroundLocationPermission(context);
        }
    }

    public static boolean hasMinimalGpsPermission(Context context) {
        return ContextCompat.checkSelfPermission(
                context, ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean hasFullNetLocPermissions(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            return hasMinimalNetLocPermission(context);
        } else {
            return hasMinimalNetLocPermission(context)
                    && hasBackgroundLocationPermission(context);
        }
    }

    /**
     * Needs coarse granted and the network provider enabled, plus background location from Q on;
     * GPS state is not consulted.
     */
    public static boolean hasGeofencePermissions(Context context) {
        return canNetLocBeUsed(context)
                && (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q
                        || ContextCompat.checkSelfPermission(context,
                                ACCESS_BACKGROUND_LOCATION)
                                == PackageManager.PERMISSION_GRANTED);
    }

    public static boolean hasMinimalNetLocPermission(Context context) {
        return ContextCompat.checkSelfPermission(
                context, ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    private static boolean hasBackgroundLocationPermission(Context context) {
        return ContextCompat.checkSelfPermission(
                context, ACCESS_BACKGROUND_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean isGpsEnabled(LocationManager lm) {
        // getSystemService can return null, so a missing LocationManager counts as disabled.
        if (lm == null) {
            return false;
        }
        if (!lm.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            return false;
        }
        return true;
    }

    public static boolean isNetLocEnabled(LocationManager lm) {
        if (lm == null) {
            return false;
        }
        if (!lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
            return false;
        }
        return true;
    }

    /**
     * Both providers must be on; a device with only GPS enabled reports false.
     */
    public static boolean isLocationEnabled(Context context) {
        return isGpsEnabled(context) && isNetLocEnabled(context);
    }

    public static boolean isGpsEnabled(Context context) {
        return isGpsEnabled((LocationManager) context.getSystemService(Context.LOCATION_SERVICE));
    }

    public static boolean isNetLocEnabled(Context context) {
        return isNetLocEnabled((LocationManager) context.getSystemService(Context.LOCATION_SERVICE));
    }

    /**
     * Combines full grants, which include background location from Q on, with both providers
     * enabled.
     */
    public static boolean canLocationBeUsed(Context context) {
        return hasFullLocationPermissions(context) && isLocationEnabled(context);
    }

    /**
     * Only the fine grant and the GPS provider matter here, with no background check.
     */
    public static boolean canGpsBeUsed(Context context) {
        return hasMinimalGpsPermission(context) && isGpsEnabled(context);
    }

    public static boolean canNetLocBeUsed(Context context) {
        return hasMinimalNetLocPermission(context) && isNetLocEnabled(context);
    }

    /**
     * From S on, both BLUETOOTH_SCAN and BLUETOOTH_CONNECT must be granted.
     */
    public static boolean hasBluetoothScanPermissions(Context context) {
        // BLUETOOTH_SCAN and BLUETOOTH_CONNECT are runtime permissions only from S, so earlier
        // versions return true.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            return true;
        }
        return ContextCompat.checkSelfPermission(context , BLUETOOTH_SCAN) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(context, BLUETOOTH_CONNECT) == PackageManager.PERMISSION_GRANTED;
    }

    public static Device.BluetoothPermissionState getBluetoothScanPermissionState(Context context) {
        return hasBluetoothScanPermissions(context)
                ? Device.BluetoothPermissionState.GRANTED
                : Device.BluetoothPermissionState.DENIED;
    }

    public static Device.ActivityRecognitionPermissionState getActivityRecognitionPermissionState(Context context) {
        return hasUserActivityPermissions(context)
                ? Device.ActivityRecognitionPermissionState.GRANTED
                : Device.ActivityRecognitionPermissionState.DENIED;
    }

    /**
     * Below Q, always stays true, so a fine grant maps to ALWAYS. From Q: fine with background
     * gives ALWAYS, fine without background gives WHEN_IN_USE, and no fine grant gives
     * PERMISSION_DENIED whatever the background grant.
     */
    public static Device.LocationPermissionState getGpsPermissionState(Context context) {
        boolean granted = hasMinimalGpsPermission(context);
        boolean always = true;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            always = hasBackgroundLocationPermission(context);
        }
        if (granted && always) {
            return Device.LocationPermissionState.ALWAYS;
        } else if (granted && !always){
            return Device.LocationPermissionState.WHEN_IN_USE;
        } else {
            return Device.LocationPermissionState.PERMISSION_DENIED;
        }
    }

    /**
     * Same mapping as getGpsPermissionState, with coarse location in place of fine.
     */
    public static Device.LocationPermissionState getNetLocPermissionState(Context context) {
        boolean granted = hasMinimalNetLocPermission(context);
        boolean always = true;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            always = hasBackgroundLocationPermission(context);
        }
        if (granted && always) {
            return Device.LocationPermissionState.ALWAYS;
        } else if (granted && !always){
            return Device.LocationPermissionState.WHEN_IN_USE;
        } else {
            return Device.LocationPermissionState.PERMISSION_DENIED;
        }
    }

    /**
     * Reflects the app-wide notification switch as reported by NotificationManagerCompat, not any
     * single channel.
     */
    public static boolean hasNotificationPermission(Context context) {
        NotificationManagerCompat managerCompat = NotificationManagerCompat.from(context);
        return managerCompat.areNotificationsEnabled();
    }

    public static NotificationPermissionState getNotificationPermissionState(Context context) {
        boolean packageLevelPermissionState = hasNotificationPermission(context);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            // notification channels exist only from O on
            return new NotificationPermissionState(packageLevelPermissionState);
        }

        // From O on, the channel list and CmtService's listener channel id are passed to
        // NotificationPermissionState along with the package-level flag.
        NotificationManagerCompat managerCompat = NotificationManagerCompat.from(context);
        List<NotificationChannel> channels = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? managerCompat.getNotificationChannels()
                : Collections.<NotificationChannel>emptyList();
        String cmtChannelId = CmtService.getListenerNotificationChannelId();
        return new NotificationPermissionState(packageLevelPermissionState, channels, cmtChannelId);
    }
}
