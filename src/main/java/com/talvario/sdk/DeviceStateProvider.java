/*
 * Builds an SdkConfigTuple snapshot of device and SDK state: GMS and HMS version codes and
 * statuses, app importance, location and activity permissions, battery optimization, doze, standby
 * and power-save state, stillness, battery level, background-trip timestamps and four optional
 * feature flags read from shared preferences. Dependencies come through the constructor or from
 * the getInstance singleton. logState writes a fresh snapshot to the log.
 */
package com.talvario.sdk;

import android.content.pm.PackageManager;
import android.os.Build;

import com.talvario.sdk.cms.CmsProvider;
import com.talvario.sdk.tuple.SdkConfigTuple;
import com.talvario.sdk.types.AppImportance;
import com.talvario.sdk.types.Device;
import com.talvario.sdk.util.BatteryOptimizationUtils;
import com.talvario.sdk.util.PermissionUtils;

/**
 * DeviceStateProvider provides a snapshot of the device state and SDK state.
 */
class DeviceStateProvider {

    /**
     * Built on the first getInstance call; CoreEnv arguments from later calls are ignored.
     */
    private static DeviceStateProvider instance;

    private final CoreEnv env;
    private final StillnessDetector stillnessDetector;
    private final BatteryMonitor batteryMonitor;
    
    private final CmsProvider cmsProvider;

    public DeviceStateProvider(CoreEnv env, BatteryMonitor batteryMonitor, StillnessDetector stillnessDetector, CmsProvider cmsProvider) {
        this.env = env;
        this.batteryMonitor = batteryMonitor;
        this.stillnessDetector = stillnessDetector;
        this.cmsProvider = cmsProvider;
    }

    public static synchronized DeviceStateProvider getInstance(CoreEnv coreEnv) {
        if(instance == null) {
            instance = new DeviceStateProvider(coreEnv, BatteryMonitor.get(coreEnv.getContext()), StillnessDetector.get(coreEnv.getContext()), new CmsProvider(coreEnv.getContext()));
        }
        return instance;
    }

    /**
     * Returns 0 when the key has never been written.
     */
    private long getUaReceivedMillis() {
        return env.getSp().getLong("BG_TRIP_UA_RECEIVED_MILLIS", 0L);
    }

    private long getLocationReceivedMillis() {
        return env.getSp().getLong("BG_TRIP_LOCATION_RECEIVED_MILLIS", 0L);
    }

    /**
     * Retrieve a snapshot of the state of the device.
     */
    public SdkConfigTuple snapshot()
    {
        // The app counts as running in the foreground for both FOREGROUND and FOREGROUND_SERVICE
        // importance.
        AppImportance appImportance = BatteryOptimizationUtils.getAppImportance();
        boolean isRunningInForeground = (appImportance == AppImportance.FOREGROUND ||
                appImportance == AppImportance.FOREGROUND_SERVICE);

        // show SYSTEM_DISABLED if the location provider is disabled
        Device.LocationPermissionState netLocPermissionState = PermissionUtils.getNetLocPermissionState(env.getContext());
        // A disabled location provider overrides the permission state read, so a granted
        // permission with the provider off reports SYSTEM_DISABLED.
        if (!PermissionUtils.isNetLocEnabled(env.getContext())) {
            netLocPermissionState = Device.LocationPermissionState.SYSTEM_DISABLED;
        }
        Device.LocationPermissionState gpsPermissionState = PermissionUtils.getGpsPermissionState(env.getContext());
        if (!PermissionUtils.isGpsEnabled(env.getContext())) {
            gpsPermissionState = Device.LocationPermissionState.SYSTEM_DISABLED;
        }

        // Stays null below API 30 (R), where PackageManager has no isAutoRevokeWhitelisted.
        Boolean isAppWhiteListedFromAutoRevoke = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            PackageManager packageManager = env.getContext().getPackageManager();
            isAppWhiteListedFromAutoRevoke = packageManager.isAutoRevokeWhitelisted();
        }
        
        // Each of these four flags stays null when its key is absent, so "never set" remains
        // distinct from false; the false default is never used.
        Boolean personalTimeVideoOutwardStatus = null;
        if (env.getSp().contains("GEMINI_ENABLE_PERSONAL_TIME_VIDEO_OUTWARD")) {
            personalTimeVideoOutwardStatus = env.getSp().getBoolean("GEMINI_ENABLE_PERSONAL_TIME_VIDEO_OUTWARD", false);
        }

        Boolean riderIncidentAutoRespondStatus = null;
        if (env.getSp().contains("GEMINI_ENABLE_RIDER_INCIDENT_AUTORESPOND")) {
            riderIncidentAutoRespondStatus = env.getSp().getBoolean("GEMINI_ENABLE_RIDER_INCIDENT_AUTORESPOND", false);
        }

        Boolean notificationForIncidentsStatus = null;
        if (env.getSp().contains("GEMINI_ENABLE_NOTIFICATION_FOR_INCIDENTS")) {
            notificationForIncidentsStatus = env.getSp().getBoolean("GEMINI_ENABLE_NOTIFICATION_FOR_INCIDENTS", false);
        }

        Boolean isPersonalTimeVideoInwardEnabled = null;
        if (env.getSp().contains("GEMINI_ENABLE_PERSONAL_TIME_VIDEO_INWARD")) {
            isPersonalTimeVideoInwardEnabled = env.getSp().getBoolean("GEMINI_ENABLE_PERSONAL_TIME_VIDEO_INWARD", false);
        }

        Boolean hasActivityPermission = PermissionUtils.hasUserActivityPermissions(env.getContext());

        // Arguments are positional and must follow the SdkConfigTuple constructor order; the
        // low-battery argument is the negation of evaluateBatteryOk(false).
        SdkConfigTuple state = new SdkConfigTuple(
                cmsProvider.getGmsVersionCode(),
                cmsProvider.getGmsStatus(),
                cmsProvider.getHmsVersionCode(),
                cmsProvider.getHmsStatus(),
                env.getConfiguration().isUserPreferenceServiceForeground(),
                appImportance,
                isRunningInForeground,
                getUaReceivedMillis(),
                getLocationReceivedMillis(),
                CmtService.isRunning(),
                stillnessDetector.isStill(),
                !(batteryMonitor.evaluateBatteryOk(false)),
                BatteryOptimizationUtils.getIsIgnoringBatteryOptimizations(env.getContext()),
                BatteryOptimizationUtils.isInDozeMode(env.getContext()),
                BatteryOptimizationUtils.getAppStandbyBucket(env.getContext()),
                BatteryOptimizationUtils.isAppInactive(env.getContext()),
                BatteryOptimizationUtils.isBackgroundRestricted(env.getContext()),
                BatteryOptimizationUtils.isInPowerSave(env.getContext()),
                netLocPermissionState,
                gpsPermissionState,
                hasActivityPermission,
                isAppWhiteListedFromAutoRevoke,
                personalTimeVideoOutwardStatus,
                riderIncidentAutoRespondStatus,
                notificationForIncidentsStatus,
                isPersonalTimeVideoInwardEnabled);

        return state;
    }

    public void logState(String tag)
    {
        // Initializes CLog with the context before logging; a new snapshot is taken on every call.
        CLog.ensureInitialized(env.getContext());
        CLog.i(tag, snapshot().toString());
    }

}
