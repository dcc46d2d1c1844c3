/*
 * Reads drive-detection tuning values from shared preferences once and holds them as final fields
 * on a single process-wide object. getInstance builds that object on its first call, reading each
 * listed preference through the Sp helpers and passing the results positionally to the
 * constructor, then caches it. Every later call returns the cached object, so preference edits
 * made after that are not reflected in it. The constructor only assigns fields, so the values
 * cannot change once the object is built.
 */
package com.talvario.sdk;

import android.content.Context;
import android.content.SharedPreferences;

import com.talvario.sdk.util.Sp;

/**
 * Package-private, so the configuration is reachable only from classes in com.talvario.sdk.
 */
class DriveDetectorConfig {
    /**
     * Cached singleton that stays null until the first getInstance call, guarded by the class lock
     * that getInstance synchronizes on.
     */
    private static DriveDetectorConfig instance = null;

    /**
     * Read from key drive_detector_s_thr_s, whose two defaults are both 60; its end counterpart
     * sThrEnd defaults to 150.
     */
    public final float sThrStart;
    public final float bStart;
    /**
     * Read through the positive-integer helper; both defaults are 1.
     */
    public final int cMinInVehicle;
    public final float startMonitorSThr;
    public final float sThrEnd;
    /**
     * bEnd defaults to 90, three times the 30 of bStart.
     */
    public final float bEnd;
    public final float wStillUp;
    public final float zStill;
    /**
     * The one weight whose defaults are negative (-0.1); wStillUp defaults to 0.5, and the foot,
     * bicycle, tilting and unknown weights default to 0.8, 0.2, 0.1 and 0.2.
     */
    public final float wStillDown;
    public final float wOnFoot;
    public final float wOnBicycle;
    public final float wTilting;
    public final float wUnknown;
    /**
     * Each traffic-monitor value comes from a key prefixed drive_detector_trafficmonitor_; this
     * one defaults to 50, the GPS speed threshold to 2 and the nonzero count to 3.
     */
    public final float trafficMonitorSThr;
    public final int trafficMonitorRampThr;
    public final float trafficMonitorGpsSpeedThr;
    public final int trafficMonitorGpsNonzeroThr;
    /**
     * Defaults to 300000 ms, five minutes.
     */
    public final long stopIfNoLocationMs;
    /**
     * Declared float but filled from an int constructor argument, so the default 50 is widened to
     * 50.0f on assignment.
     */
    public final float stopIfRecentDistanceLessThanMeters;
    public final float stopIfSpeedLessThan;
    /**
     * The boolean flags take their defaults from AppConfiguration constants rather than literals,
     * so their default values are set there.
     */
    public final boolean usePhantomDetection;
    public final boolean suppressOnUnchangedWifi;
    private final boolean suppressOnWifiConnection;
    public final float wifiLossDistance;
    /**
     * Defaults to 300000 ms, the same as periodicCheckMs.
     */
    public final long recentGpsWindowMs;
    public final long periodicCheckMs;
    /**
     * Default 299000 ms, one second less than the periodicCheckMs default of 300000.
     */
    public final long assumeStillAfterMs;
    /**
     * Read from key use_netloc_override, one of the few keys here without the drive_detector_
     * prefix.
     */
    public final boolean useNetlocOverride;
    public final boolean tripStartSuppression;

    /**
     * Synchronized on the class, so two threads making the first call together cannot each build
     * and publish their own object; the Context is used only while the object is still null.
     */
    public static synchronized DriveDetectorConfig getInstance(Context context) {
        if (instance == null) {
            // One preferences handle serves all of the reads below.
            final SharedPreferences p = Sp.get(context);
            // Arguments are positional and must match the constructor's parameter order; runs of
            // adjacent parameters share a type, so a swapped pair would still compile and assign
            // the wrong threshold. Each helper call passes the preferences, a typed default, the
            // key and a default in string form.
            instance = new DriveDetectorConfig(
                    Sp.getPreferenceAsFloat(p, 60.0F, "drive_detector_s_thr_s", "60"),
                    Sp.getPreferenceAsFloat(p, 30.0F, "drive_detector_b_s", "30"),
                    Sp.getPreferenceAsPositiveInteger(p, 1, "drive_detector_c_min_in_vehicle", "1"),
                    Sp.getPreferenceAsFloat(p, 30.0F, "drive_detector_startmonitor_s_thr", "30"),
                    Sp.getPreferenceAsPositiveInteger(p, 120000,
                            "drive_detector_startmonitor_timeout_key", "120000"),
                    Sp.getPreferenceAsPositiveInteger(p, 1000,
                            "drive_detector_startmonitor_gps_intersample_time", "1000"),
                    Sp.getPreferenceAsLong(p, 30000L,
                            "drive_detector_startmonitor_gps_checkdur", "60000"),
                    Sp.getPreferenceAsFloat(p, 3.0F,
                            "drive_detector_startmonitor_gpsspd_spd_thr", "3"),
                    Sp.getPreferenceAsPositiveInteger(p, 3,
                            "drive_detector_startmonitor_gpsspd_nonzero_thr", "3"),
                    Sp.getPreferenceAsFloat(p, 150.0F, "drive_detector_s_thr_e", "150"),
                    Sp.getPreferenceAsFloat(p, 90.0F, "drive_detector_b_e", "90"),
                    Sp.getPreferenceAsFloat(p, 0.5F, "drive_detector_w_still_u", "0.5"),
                    Sp.getPreferenceAsFloat(p, 90.0F, "drive_detector_z_still", "90"),
                    Sp.getPreferenceAsFloat(p, -0.1F, "drive_detector_w_still_d", "-0.1"),
                    Sp.getPreferenceAsFloat(p, 0.8F, "drive_detector_w_on_foot", "0.8"),
                    Sp.getPreferenceAsFloat(p, 0.2F, "drive_detector_w_on_bicycle", "0.2"),
                    Sp.getPreferenceAsFloat(p, 0.1F, "drive_detector_w_tilting", "0.1"),
                    Sp.getPreferenceAsFloat(p, 0.2F, "drive_detector_w_unknown", "0.2"),
                    Sp.getPreferenceAsFloat(p, 50.0F, "drive_detector_trafficmonitor_s_thr", "50"),
                    Sp.getPreferenceAsPositiveInteger(p, 65000,
                            "drive_detector_trafficmonitor_ramp_thr", "25000"),
                    Sp.getPreferenceAsPositiveInteger(p, 2000,
                            "drive_detector_trafficmonitor_gps_intersample_time", "2000"),
                    Sp.getPreferenceAsLong(p, 20000L,
                            "drive_detector_trafficmonitor_gps_checkdur", "20000"),
                    Sp.getPreferenceAsFloat(p, 2.0F,
                            "drive_detector_trafficmonitor_gpsspd_thr", "2"),
                    Sp.getPreferenceAsPositiveInteger(p, 3,
                            "drive_detector_trafficmonitor_gpsspd_nonzero_thr", "3"),
                    Sp.getPreferenceAsLong(p, 300000L,
                            "drive_detector_recent_gps_window_ms", "300000"),
                    Sp.getPreferenceAsLong(p, 300000L, "drive_detector_periodic_check_ms", "300000"),
                    Sp.getPreferenceAsLong(p, 299000L,
                            "drive_detector_assume_still_after_ms", "299000"),
                    Sp.getPreferenceAsLong(p, 300000L,
                            "drive_detector_stop_if_no_location_ms_key", "300000"),
                    Sp.getPreferenceAsLong(p, 180000L,
                            "drive_detector_in_drive_activity_check_ms_key", "180000"),
                    Sp.getPreferenceAsPositiveInteger(p, 50,
                            "drive_detector_stop_if_recent_distance_less_than_x_meters", "50"),
                    Sp.getPreferenceAsPositiveInteger(p, 120,
                            "netloc_override_delay_sec", "120"),
                    Sp.getBooleanPreference(p, "use_netloc_override",
                            AppConfiguration.PREF_DRIVE_DETECTOR_USE_NETLOC_OVERRIDE_GOOGLE_PLAY_DEFAULT),
                    Sp.getBooleanPreference(p, "distance_wifi_trip_start_suppression",
                            AppConfiguration.PREF_DRIVE_DETECTOR_TRIP_START_SUPPRESSION_DEFAULT),
                    Sp.getPreferenceAsFloat(p, 1.0F,
                            "drive_detector_stop_if_speed_less_than", "1"),
                    Sp.getPreferenceAsFloat(p, 100.0F,
                            "drive_detector_min_distance_from_phantom", "100"),
                    Sp.getPreferenceAsLong(p, 1800000L,
                            "drive_detector_min_time_since_phantom", "1800000"),
                    Sp.getBooleanPreference(p, "drive_detector_use_phantom_detection",
                            AppConfiguration.PREF_DRIVE_DETECTOR_USE_PHANTOM_DETECTION_DEFAULT),
                    Sp.getBooleanPreference(p, "drive_detector_allow_mock_phantoms",
                            AppConfiguration.PREF_DRIVE_DETECTOR_ALLOW_MOCK_PHANTOMS_DEFAULT),
                    Sp.getBooleanPreference(p, "drive_detector_suppress_on_unchanged_wifi",
                            AppConfiguration.PREF_DRIVE_DETECTOR_SUPPRESS_ON_UNCHANGED_WIFI_DEFAULT),
                    Sp.getBooleanPreference(p, "drive_detector_suppress_on_wifi_connection",
                            AppConfiguration.PREF_DRIVE_DETECTOR_SUPPRESS_ON_WIFI_CONNECTION_DEFAULT),
                    Sp.getPreferenceAsFloat(p, 11.0F, "drive_detector_ignore_walk_speed", "11"),
                    Sp.getPreferenceAsFloat(p, 250.0F, "drive_detector_wifi_loss_distance", "250"));
        }
        // Returns the cached object on every call after the first, whatever Context is passed.
        return instance;
    }

    /**
     * Public within this package-private class, so package code can build a configuration with
     * explicit values without touching preferences or the singleton.
     */
    public DriveDetectorConfig(float sThrStart, float bStart, int cMinInVehicle, float startMonitorSThr,
                               int startMonitorTimeout, int startMonitorGpsIntersampleTime,
                               long startMonitorGpsCheckDur, float startMonitorGpsSpeedThr,
                               int startMonitorGpsNonzeroThr, float sThrEnd, float bEnd, float wStillUp,
                               float zStill, float wStillDown, float wOnFoot, float wOnBicycle, float wTilting,
                               float wUnknown, float trafficMonitorSThr, int trafficMonitorRampThr,
                               int trafficMonitorGpsIntersampleTime, long trafficMonitorGpsCheckDur,
                               float trafficMonitorGpsSpeedThr, int trafficMonitorGpsNonzeroThr,
                               long recentGpsWindowMs, long periodicCheckMs, long assumeStillAfterMs,
                               long stopIfNoLocationMs, long inDriveActivityCheckMs,
                               int stopIfRecentDistanceLessThanMeters, int netlocOverrideDelaySec,
                               boolean useNetlocOverride, boolean tripStartSuppression,
                               float stopIfSpeedLessThan, float minDistanceFromPhantom, long minTimeSincePhantom,
                               boolean usePhantomDetection, boolean allowMockPhantoms,
                               boolean suppressOnUnchangedWifi, boolean suppressOnWifiConnection,
                               float ignoreWalkSpeed, float wifiLossDistance) {
        this.sThrStart = sThrStart;
        this.bStart = bStart;
        this.cMinInVehicle = cMinInVehicle;
        this.startMonitorSThr = startMonitorSThr;
        this.sThrEnd = sThrEnd;
        this.bEnd = bEnd;
        this.wStillUp = wStillUp;
        this.zStill = zStill;
        this.wStillDown = wStillDown;
        this.wOnFoot = wOnFoot;
        this.wOnBicycle = wOnBicycle;
        this.wTilting = wTilting;
        this.wUnknown = wUnknown;
        this.trafficMonitorSThr = trafficMonitorSThr;
        this.trafficMonitorRampThr = trafficMonitorRampThr;
        this.trafficMonitorGpsSpeedThr = trafficMonitorGpsSpeedThr;
        this.trafficMonitorGpsNonzeroThr = trafficMonitorGpsNonzeroThr;
        this.stopIfNoLocationMs = stopIfNoLocationMs;
        this.stopIfRecentDistanceLessThanMeters = stopIfRecentDistanceLessThanMeters;
        this.stopIfSpeedLessThan = stopIfSpeedLessThan;
        this.usePhantomDetection = usePhantomDetection;
        this.suppressOnUnchangedWifi = suppressOnUnchangedWifi;
        // The only tuning field that is read through an accessor rather than directly.
        this.suppressOnWifiConnection = suppressOnWifiConnection;
        this.wifiLossDistance = wifiLossDistance;
        this.recentGpsWindowMs = recentGpsWindowMs;
        this.periodicCheckMs = periodicCheckMs;
        this.assumeStillAfterMs = assumeStillAfterMs;
        this.useNetlocOverride = useNetlocOverride;
        this.tripStartSuppression = tripStartSuppression;
    }

    /**
     * Returns the flag read from key drive_detector_suppress_on_wifi_connection.
     */
    public boolean isSuppressOnWifiConnection() {
        return suppressOnWifiConnection;
    }
}
