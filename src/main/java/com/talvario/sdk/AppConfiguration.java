/*
 * Holds the SDK's configuration singleton. It reads and writes settings in two SharedPreferences
 * stores: a working store, and a persisted store for identity and service setup. Building an
 * instance migrates legacy entries into the persisted store, records the app version, creates the
 * device id, loads the API key from the manifest and picks a foreground-service default, in that
 * order. App and server overrides arrive through setConfigurationDefaults and
 * setServerConfiguration. They are checked against defaults found by reflection over the
 * PREF_..._KEY and PREF_..._DEFAULT constants, then copied into the working store by writeConfig.
 * Setters that change behaviour send local broadcasts or reschedule work so other components
 * react.
 */
package com.talvario.sdk;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Base64;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import com.solvobex.pm.internet.mobile.android.libertymutual.R;
import com.talvario.sdk.tuple.DeviceEvent;
import com.talvario.sdk.types.CmtRuntimeException;
import com.talvario.sdk.types.Configuration;
import com.talvario.sdk.types.DriveDetectorType;
import com.talvario.sdk.types.RecordingSchedule;
import com.talvario.sdk.types.ServiceConfiguration;
import com.talvario.sdk.types.TagEncryptionMode;
import com.talvario.sdk.util.Sp;
import com.talvario.sdk.util.StringUtils;
import com.talvario.sdk.util.TagUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.ByteBuffer;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The constant names here drive behaviour. getDefaults only registers a key when its field is
 * public or protected static final and its name starts with PREF and ends with KEY. It pairs that
 * key with the field whose name swaps the trailing KEY for DEFAULT. Keys outside this pattern,
 * such as RECORD_BICYCLE_KEY, never take app or server overrides; they change only through their
 * setters.
 */
public class AppConfiguration implements Configuration {
    /**
     * This is a primitive and not a PREF_ constant, so getDefaults skips it. It is only the
     * fallback for isDriveDetectionAllowedByClient when the client has never stored the flag.
     */
    public static final boolean ENABLE_ANY_DRIVE_DETECTION_DEFAULT = true;

    /**
     * Both constants hold the same preference name, so there is one API key slot in the persisted
     * store. That slot is filled by migration, the manifest or customizeService.
     */
    public static final String APIKEY_KEY = "api_key";
    public static final String V1APIKEY_KEY = "api_key";

    public static final String APIKEY_DEFAULT = "";
    public static final String V1APIKEY_DEFAULT = "";

    /**
     * Stored in the persisted store and written once by initDeviceId. getDeviceID throws when this
     * entry is absent.
     */
    public static final String DEVICE_ID_KEY = "device_id";
    public static final String ENABLE_REMOTE_CONFIG_KEY = "enable_remote_config";


    /**
     * Persisted entry set by customizeService, which rejects null or empty values; getEndpoint
     * returns null until then.
     */
    public static final String SERVER_ENDPOINT_KEY = "server_base_url";

    /**
     * VERSION_KEY and VERSION_CODE_KEY hold the version last seen by checkAppVersion. That method
     * compares them with the package on each construction to detect installs and upgrades.
     */
    public static final String VERSION_KEY = "app_version";
    public static final String VERSION_CODE_KEY = "app_version_code";
    /**
     * When present, this persisted string replaces the package versionName in checkAppVersion;
     * setAppVersion writes or removes it.
     */
    public static final String VERSION_OVERRIDE_KEY = "app_version_override";

    /**
     * This name lacks the PREF prefix, so overrides cannot set it and only setRecordBicycleTrips
     * changes it.
     */
    public static final String RECORD_BICYCLE_KEY = "record_bicycle";

    /**
     * getTagEncryptionMode maps this default string to TagEncryptionMode.OPTIONAL.
     */
    public static final String PREF_TAG_ENCRYPTION_MODE_KEY = "tag_encryption_mode";
    public static final String PREF_TAG_ENCRYPTION_MODE_DEFAULT = "optional_encrypt";

    public static final String PREF_ENABLE_BT_CONNECTED_DEVICE_LOGGING_NAME_KEY = "enable_bluetooth_devices_logging";
    /**
     * These defaults are boxed Boolean, so getDefaults reads them through field.get and stores
     * Boolean objects. setServerConfiguration parses incoming strings as flags only for keys whose
     * default is a Boolean, and writeConfig writes those keys with putBoolean. Changing a
     * default's type therefore changes how overrides for that key are parsed and stored.
     */
    public static final Boolean PREF_ENABLE_BT_CONNECTED_DEVICE_LOGGING_NAME_DEFAULT = true;

    public static final String PREF_HASH_BLUETOOTH_DEVICE_NAME_KEY = "hash_bluetooth_device_name";
    public static final Boolean PREF_HASH_BLUETOOTH_DEVICE_NAME_DEFAULT = true;

    public static final String PREF_ENABLE_LOCATION_LOGGING_KEY = "enable_location_logging";
    public static final Boolean PREF_ENABLE_LOCATION_LOGGING_DEFAULT = false;
    
    public static final String PREF_ENABLE_MANUAL_RECORD_KEY = "enable_manual_record";
    public static final Boolean PREF_ENABLE_MANUAL_RECORD_DEFAULT = false;

    public static final String PREF_ENABLE_PHONE_TELEMATICS_LOGGING_KEY = "enable_phone_telematics_logging";
    public static final Boolean PREF_ENABLE_PHONE_TELEMATICS_LOGGING_DEFAULT = true;

    public static final String PREF_ENABLE_TAG_TELEMATICS_LOGGING_KEY = "enable_tag_telematics_logging";
    public static final Boolean PREF_ENABLE_TAG_TELEMATICS_LOGGING_DEFAULT = true;

    public static final String PREF_ENABLE_NETWORK_ENV_LOGGING_KEY = "enable_network_env_logging";
    public static final Boolean PREF_ENABLE_NETWORK_ENV_LOGGING_DEFAULT = true;

    public static final String PREF_ENABLE_WIFI_LOGGING_KEY = "enable_wifi_logging";
    public static final Boolean PREF_ENABLE_WIFI_LOGGING_DEFAULT = true;
    
    public static final Boolean RECORD_BICYCLE_DEFAULT = false;


    public static final String PREF_RECORD_MAGNETOMETER_KEY = "sensor_mag_enabled";
    public static final Boolean PREF_RECORD_MAGNETOMETER_DEFAULT = true;

    public static final String PREF_RECORD_PRESSURE_KEY = "sensor_pressure_enabled";
    public static final Boolean PREF_RECORD_PRESSURE_DEFAULT = true;

    public static final String PREF_LOG_FULL_HTTP_REQUEST_HEADERS_KEY = "log_full_http_request_headers";
    public static final Boolean PREF_LOG_FULL_HTTP_REQUEST_HEADERS_DEFAULT = false;

    public static final String PREF_LOG_FULL_HTTP_REQUEST_RESPONSE_BODY_KEY = "log_full_http_request_and_response_body";
    public static final Boolean PREF_LOG_FULL_HTTP_REQUEST_RESPONSE_BODY_DEFAULT = false;

    public static final String PREF_PROXY_BASE_URL_KEY = "proxy_server_base_url";
    public static final String PREF_PROXY_BASE_URL_DEFAULT = "https://mobile-proxy.talvario.com";

    public static final String PREF_PROXY_UPLOAD_ONLY_KEY = "upload_via_proxy_only";
    public static final Boolean PREF_PROXY_UPLOAD_ONLY_DEFAULT = false;

    public static final String PREF_REMOTE_LOGGING_ENDPOINT_KEY = "remote_logging_base_url";
    public static final String PREF_REMOTE_LOGGING_ENDPOINT_DEFAULT = "https://mobile-log.talvario.com";

    public static final String PREF_TAG_TRACES_TO_DEVICE_LOGS_KEY = "tag_traces_to_device_logs";
    public static final Boolean PREF_TAG_TRACES_TO_DEVICE_LOGS_DEFAULT = false;
    public static final String PREF_TAG_TRACES_TO_TICKS_KEY = "tag_traces_to_ticks";
    public static final Boolean PREF_TAG_TRACES_TO_TICKS_DEFAULT = false;

    public static final String ACTIVE_DRIVE_DETECTOR_KEY = "active_drive_detector";
    /**
     * This is an int code turned into a DriveDetectorType by getActiveDriveDetector. It is not a
     * PREF_ constant, so only setActiveDriveDetector changes the stored value.
     */
    public static final int ACTIVE_DRIVE_DETECTOR_DEFAULT = 0;

    public static final String PREF_DRIVE_DETECTOR_S_THR_E_KEY = "drive_detector_s_thr_e";
    /**
     * Numeric tuning values are declared as Strings, so their overrides must be Strings too.
     * setConfigurationDefaults needs the exact same class: an Integer 150 for
     * drive_detector_s_thr_e is logged as a class error and dropped, while "150" is accepted.
     */
    public static final String PREF_DRIVE_DETECTOR_S_THR_E_DEFAULT = "150";

    public static final String PREF_DRIVE_DETECTOR_S_THR_S_KEY = "drive_detector_s_thr_s";
    public static final String PREF_DRIVE_DETECTOR_S_THR_S_DEFAULT = "60";

    public static final String PREF_DRIVE_DETECTOR_B_S_KEY = "drive_detector_b_s";
    public static final String PREF_DRIVE_DETECTOR_B_S_DEFAULT = "30";

    public static final String PREF_DRIVE_DETECTOR_B_E_KEY = "drive_detector_b_e";
    public static final String PREF_DRIVE_DETECTOR_B_E_DEFAULT = "90";

    public static final String PREF_DRIVE_DETECTOR_Z_STILL_KEY = "drive_detector_z_still";
    public static final String PREF_DRIVE_DETECTOR_Z_STILL_DEFAULT = "90";

    public static final String PREF_DRIVE_DETECTOR_C_MIN_IN_VEHICLE_KEY = "drive_detector_c_min_in_vehicle";
    public static final String PREF_DRIVE_DETECTOR_C_MIN_IN_VEHICLE_DEFAULT = "1";

    public static final String PREF_DRIVE_DETECTOR_W_ON_FOOT_KEY = "drive_detector_w_on_foot";
    public static final String PREF_DRIVE_DETECTOR_W_ON_FOOT_DEFAULT = "0.8";

    public static final String PREF_DRIVE_DETECTOR_W_ON_BICYCLE_KEY = "drive_detector_w_on_bicycle";
    public static final String PREF_DRIVE_DETECTOR_W_ON_BICYCLE_DEFAULT= "0.2";

    public static final String PREF_DRIVE_DETECTOR_W_STILL_D_KEY = "drive_detector_w_still_d";
    public static final String PREF_DRIVE_DETECTOR_W_STILL_D_DEFAULT = "-0.1";

    public static final String PREF_DRIVE_DETECTOR_W_STILL_U_KEY = "drive_detector_w_still_u";
    public static final String PREF_DRIVE_DETECTOR_W_STILL_U_DEFAULT = "0.5";

    public static final String PREF_DRIVE_DETECTOR_W_UNKNOWN_KEY = "drive_detector_w_unknown";
    public static final String PREF_DRIVE_DETECTOR_W_UNKNOWN_DEFAULT = "0.2";

    public static final String PREF_DRIVE_DETECTOR_W_TILTING_KEY = "drive_detector_w_tilting";
    public static final String PREF_DRIVE_DETECTOR_W_TILTING_DEFAULT = "0.1";

    public static final String PREF_DRIVE_DETECTOR_TRIP_START_SUPPRESSION_KEY = "distance_wifi_trip_start_suppression";
    public static final Boolean PREF_DRIVE_DETECTOR_TRIP_START_SUPPRESSION_DEFAULT = true;
    public static final String PREF_DRIVE_DETECTOR_ALLOW_MOCK_PHANTOMS_KEY = "drive_detector_allow_mock_phantoms";
    public static final Boolean PREF_DRIVE_DETECTOR_ALLOW_MOCK_PHANTOMS_DEFAULT = true;
    public static final String PREF_DRIVE_DETECTOR_SUPPRESS_ON_UNCHANGED_WIFI_KEY = "drive_detector_suppress_on_unchanged_wifi";
    public static final Boolean PREF_DRIVE_DETECTOR_SUPPRESS_ON_UNCHANGED_WIFI_DEFAULT = true;
    public static final String PREF_DRIVE_DETECTOR_SUPPRESS_ON_WIFI_CONNECTION_KEY = "drive_detector_suppress_on_wifi_connection";
    public static final Boolean PREF_DRIVE_DETECTOR_SUPPRESS_ON_WIFI_CONNECTION_DEFAULT = false;
    public static final String PREF_DRIVE_DETECTOR_USE_PHANTOM_DETECTION_KEY = "drive_detector_use_phantom_detection";
    public static final Boolean PREF_DRIVE_DETECTOR_USE_PHANTOM_DETECTION_DEFAULT = true;
    public static final String PREF_DRIVE_DETECTOR_USE_NETLOC_OVERRIDE_GOOGLE_PLAY_KEY = "use_netloc_override";
    public static final Boolean PREF_DRIVE_DETECTOR_USE_NETLOC_OVERRIDE_GOOGLE_PLAY_DEFAULT = true;

    public static final String PREF_GEMINI_DRIVE_STATE_POLL_PERIOD_MS_KEY = "drive_state_poll_period_ms";
    public static final String PREF_GEMINI_DRIVE_STATE_POLL_PERIOD_MS_DEFAULT = "5000";

    public static final String PREF_AWS_REGION_KEY = "aws_region";
    /**
     * With a null default, getDefaults stores null for aws_region. setConfigurationDefaults then
     * always warns and drops an app override for it. setServerConfiguration stores a server value
     * as a plain string, since null is not a Boolean.
     */
    public static final String PREF_AWS_REGION_DEFAULT = null;

    public static final String PREF_AWS_TOKEN_KEY = "aws_token";
    /**
     * getProdVersionOrDev prefixes this token to the version when the service is not in release
     * mode.
     */
    public static final String PREF_AWS_TOKEN_DEFAULT = "prod";

    public static final String PREF_VTRACK_UPLOAD_PATH_KEY = "datamanager_url_upload_path";
    public static final String PREF_VTRACK_UPLOAD_PATH_DEFAULT = "/VTrack/mobile/submit";

    public static final String PREF_DATAMANAGER_CONFIG_UPDATE_DELAY_MSECS_KEY = "datamanager_config_update_delay";
    /**
     * 43200000 ms is 12 hours.
     */
    public static final String PREF_DATAMANAGER_CONFIG_UPDATE_DELAY_MSECS_DEFAULT = "43200000";

    public static final String PREF_CLOG_TIME_BEFORE_SHIP_MS_KEY = "clog_time_before_ship_msecs";
    /**
     * 21600000 ms is 6 hours.
     */
    public static final String PREF_CLOG_TIME_BEFORE_SHIP_MS_DEFAULT = "21600000";

    public static final String PREF_JSON_STREAM_MAX_AGE_FORCE_UPLOAD_KEY = "json_stream_max_age_force_upload";
    public static final String PREF_JSON_STREAM_MAX_AGE_FORCE_UPLOAD_DEFAULT = "259200000"; // 3 days

    public static final String PREF_JSON_STREAM_MAX_FILE_SIZE_KEY = "json_stream_max_file_size";
    public static final String PREF_JSON_STREAM_MAX_FILE_SIZE_DEFAULT = "65536";

    public static final String PREF_IS_DELETE_TRIP_AFTER_UPLOAD_KEY = "set_trips_to_delete_after_upload";
    public static final Boolean PREF_IS_DELETE_TRIP_AFTER_UPLOAD_DEFAULT = false;

    public static final String PREF_FILTERENGINE_RAW_MODE_TRIP_PERCENTAGE_KEY = "filterengine_raw_mode_trip_percentage";
    public static final String PREF_FILTERENGINE_RAW_MODE_TRIP_PERCENTAGE_DEFAULT = "0";

    public static final String PREF_TOGGLE_BLUETOOTH_ON_SCAN_FAILED_INTERVAL_KEY = "toggle_bluetooth_on_scan_failed_interval_ms";
    public static final String PREF_TOGGLE_BLUETOOTH_ON_SCAN_FAILED_INTERVAL_DEFAULT = "-1";

    public static final String PREF_MAX_SECONDS_NETWORK_CAN_BE_BLOCKED_KEY = "max_seconds_network_can_be_blocked";
    public static final String PREF_MAX_SECONDS_NETWORK_CAN_BE_BLOCKED_KEY_DEFAULT = "120";

    public static final String PREF_MIN_FAILURE_COUNT_TO_BLOCK_NETWORK_KEY = "min_failure_count_to_block_network";
    public static final String PREF_MIN_FAILURE_COUNT_TO_BLOCK_NETWORK_KEY_DEFAULT = "10";

    public static final String ENABLE_UPLOAD_ON_WIFI_ONLY_KEY = "wifi_only_upload_enabled";
    public static final Boolean ENABLE_UPLOAD_ON_WIFI_ONLY_DEFAULT = false;

    /**
     * Without the PREF prefix this flag is client-owned. Only setDriveDetectionAllowedByClient
     * writes it, and the server side is the separate disable_auto_detect key.
     */
    public static final String ENABLE_ANY_DRIVE_DETECTION_KEY = "any_drive_detection_enabled";

    /**
     * Client-only flag. When true it outweighs both the server and user foreground settings in
     * isRunningServiceInForegroundPreferred.
     */
    public static final String RUN_SERVICE_IN_BACKGROUND = "run_service_in_background";
    /**
     * Fallback for ENABLE_REMOTE_CONFIG_KEY. setConfigurationDefaults removes that key rather than
     * storing true, so this value applies whenever remote config is enabled.
     */
    public static final Boolean ENABLE_REMOTE_CONFIG = true;

    /**
     * Server-side foreground setting, overridable as a PREF key. isServiceForegroundForced reads
     * it directly, and initServiceForeground copies it into the user setting the first time it
     * runs.
     */
    public static final String PREF_SERVICE_FOREGROUND_KEY = "run_service_foreground";
    public static final Boolean PREF_SERVICE_FOREGROUND_DEFAULT = false;

    /**
     * User-side foreground choice. Its mere presence marks initServiceForeground as done, so later
     * changes come only from setUserPreferenceForServiceForeground.
     */
    public static final String SERVICE_FOREGROUND_USER_SETTING = "run_service_foreground_user_setting";

    public static final String PREF_STORE_LOCATION_LOCALLY_ENABLED_KEY = "store_location_locally";
    public static final Boolean PREF_STORE_LOCATION_LOCALLY_ENABLED_DEFAULT = true;

    public static final String PREF_MIGRATED_FLAG = "prefs_migrated";

    public static final String PREF_BT_SCAN_BG_SERVICE_MAX_API_LEVEL_KEY = "bt_scan_bg_service_max_api_level";
    public static final String PREF_BT_SCAN_BG_SERVICE_MAX_API_LEVEL_DEFAULT = "23";

    public static final String PREF_PASSIVE_BURST_MIN_INTERVAL_MS_KEY = "passive_burst_min_interval_ms";
    public static final String PREF_PASSIVE_BURST_MIN_INTERVAL_MS_DEFAULT = "3600000";

    public static final String PREF_PASSIVE_BURST_ALLOWED_API_VERSIONS_KEY = "passive_burst_allowed_api_versions_csv";
    /**
     * Build.VERSION_CODES.Q + "" gives "29", so by default the CSV lists that single API level.
     */
    public static final String PREF_PASSIVE_BURST_ALLOWED_API_VERSIONS_DEFAULT = Build.VERSION_CODES.Q + "";

    public static final String PREF_PASSIVE_BURST_DURATION_MS_KEY = "passive_burst_duration_ms";
    public static final String PREF_PASSIVE_BURST_DURATION_MS_DEFAULT = "120000";

    public static final String PREF_MAX_RETAINED_DEVICE_EVENTS_KEY = "max_retained_device_events";
    public static final String PREF_MAX_RETAINED_DEVICE_EVENTS_DEFAULT = "1000";

    /**
     * User-side switches for SVR and NoLo. isSvrEnabled and isNoLoEnabled combine each with its
     * server counterpart (PREF_ENABLE_SVR_KEY, PREF_SERVER_ENABLED_NOLO_KEY), and both must be
     * true.
     */
    public static final String USER_ENABLE_SVR_KEY = "user_svr_enabled";
    public static final Boolean USER_ENABLE_SVR_DEFAULT = true;
    public static final String USER_ENABLED_NOLO_KEY = "user_enabled_nolo";
    public static final Boolean USER_ENABLED_NOLO_DEFAULT = false;

    public static final String PREF_SVR_SUPPRESS_PERIOD_KEY = "svr_suppress_period";
    /**
     * 15 * 60 * 1000 is 900000 ms (15 minutes), stored as the string "900000".
     */
    public static final String PREF_SVR_SUPPRESS_PERIOD_DEFAULT = Long.toString(15 * 60 * 1000);

    public static final String PREF_SVR_LOCATION_TIMEOUT_KEY = "svr_location_timeout";
    public static final String PREF_SVR_LOCATION_TIMEOUT_DEFAULT = Long.toString(2 * 60 * 1000);

    /**
     * Working store: client settings, plus the PREF keys that writeConfig rewrites from the merged
     * app and server overrides.
     */
    private final SharedPreferences preferences;
    /**
     * Static copies of three logging flags so callers can check them without an instance.
     * loadLoggingFlags refreshes them only after initialization and after each writeConfig, so
     * direct edits to those preferences elsewhere stay invisible here until the next refresh.
     */
    private static boolean phoneTelematicsLoggingEnabled = PREF_ENABLE_PHONE_TELEMATICS_LOGGING_DEFAULT;
    private static boolean locationLoggingEnabled = PREF_ENABLE_LOCATION_LOGGING_DEFAULT;

    /**
     * Persisted store for device id, API key, endpoint, versions, component names, release mode
     * and service-supplied valid countries. migrateToPersistentPrefs moves these here from the
     * working store.
     */
    private final SharedPreferences persistedPreferences;

    /**
     * Process-wide instance. It is created lazily by initialize and replaced by setConfiguration;
     * both are synchronized on the class, as is getConfiguration().
     */
    private static Configuration configuration;
    private static boolean wifiLoggingEnabled = PREF_ENABLE_WIFI_LOGGING_DEFAULT;

    /**
     * These are prefixes, not full keys: setComponentName and migrateToPersistentPrefs append
     * _CLASS and _PACKAGE to form the two persisted entries per component.
     */
    public static String tripRecordingServiceKey = "TRIP_RECORDING_SERVICE";
    public static String anomalyReceiverKey = "ANOMALY_RECEIVER";
    public static String pushNotificationActivityKey = "PUSH_MESSAGE_NOTIFICATION_OPEN_ACTIVITY";

    /**
     * Holds a Base64 string in the working store, written by setOverrideTagUuid and decoded by
     * getOverrideTagUuid.
     */
    public static final String TAG_DEFAULT_UUID_KEY = "tag_default_uuid";
    private final Context context;
    /**
     * Read once from a string resource in the constructor and returned unchanged by getSdkVersion.
     */
    public final String sdkVersion;

    public static final String PREF_MAX_APP_FOREGROUND_ELAPSED_KEY = "max_app_foreground_elapsed";
    public static final String PREF_MAX_APP_FOREGROUND_ELAPSED_DEFAULT = "86400000";             // 24 hours

    public static final String PREF_ENABLE_SVR_KEY = "cmt_svr_enabled";
    public static final Boolean PREF_ENABLE_SVR_DEFAULT = false;

    public static final String PREF_SERVER_ENABLED_NOLO_KEY = "enable_nolo";
    public static final Boolean PREF_SERVER_ENABLED_NOLO_DEFAULT = false;

    public static final String PREF_ENABLE_CUSTOM_DRIVE_ID_KEY = "enable_custom_drive_id";
    public static final Boolean PREF_ENABLE_CUSTOM_DRIVE_ID_DEFAULT = false;

    public static final String PREF_ENABLE_BT_AUTO_MODE_KEY = "enable_bt_auto";
    public static final Boolean PREF_ENABLE_BT_AUTO_MODE_DEFAULT = true;

    public static final String PREF_ENABLE_STILLNESS_DETECTOR_KEY = "enable_stillness_detector";
    public static final Boolean PREF_ENABLE_STILLNESS_DETECTOR_DEFAULT = true;

    public static final String PREF_ENABLE_DOCKED_AUTO_MODE_KEY = "enable_docked_auto";
    public static final Boolean PREF_ENABLE_DOCKED_AUTO_MODE_DEFAULT = true;

    public static final String PREF_ENABLE_KEYSTORE_KEY = "enable_keystore";
    public static final Boolean PREF_ENABLE_KEYSTORE_DEFAULT = true;

    public static final String PREF_ENABLE_POST_TAG_LOCATION_KEY = "enable_post_tag_location";
    public static final Boolean PREF_ENABLE_POST_TAG_LOCATION_DEFAULT = true;

    public static final String PREF_ENABLE_PHONE_ONLY_LIVE_TRACKING_KEY = "enable_phone_only_tracking";
    public static final Boolean PREF_ENABLE_PHONE_ONLY_LIVE_TRACKING_DEFAULT = false;

    public static final String PREF_ALLOW_CALL_STATE_MONITORING_KEY = "allow_call_state_monitoring";
    public static final Boolean PREF_ALLOW_CALL_STATE_MONITORING_DEFAULT = false;

    public static final String PREF_DEVICE_LOG_FORMAT_KEY = "device_log_format";
    public static final String PREF_DEVICE_LOG_FORMAT_DEFAULT = "raw";

    public static final String PREF_ENABLE_S3_DOWNLOAD_RESULT_KEY = "s3_download_trip_results";
    public static final Boolean PREF_ENABLE_S3_DOWNLOAD_RESULT_DEFAULT = true;

    public static final String PREF_NUMBER_DAY_TO_KEEP_TRIP_KEY = "number_days_to_keep_trip";
    public static final String PREF_NUMBER_DAY_TO_KEEP_TRIP_DEFAULT = "30";

    public static final String PREF_TAG_BLACK_LIST_TIME_GENERAL_FAILURE_KEY = "tag_black_list_time_for_general_failure_seconds";
    public static final String PREF_TAG_BLACK_LIST_TIME_GENERAL_FAILURE_DEFAULT = "60";

    public static final String PREF_TAG_BLACK_LIST_TIME_SERVER_REJECTION_SECONDS_KEY = "tag_black_list_time_for_server_rejection_seconds";
    public static final String PREF_TAG_BLACK_LIST_TIME_SERVER_REJECTION_SECONDS_DEFAULT = "300";

    public static final String PREF_TAG_TRIP_UAT_STOP_KEY = "tag_trip_enable_uat_stop";
    public static final Boolean PREF_TAG_TRIP_UAT_STOP_DEFAULT = true;

    @Deprecated
    public static final String PREF_ALLOW_DEVELOPERS_TO_START_TRIPS_FOR_TESTING = "allow_developers_to_start_trips_for_testing";

    @Deprecated
    public static final Boolean PREF_ALLOW_DEVELOPERS_TO_START_TRIPS_FOR_TESTING_DEFAULT = true;

    public static final String PREF_TAG_SEND_KEEPALIVE_KEY = "tag_send_keepalive";
    public static final Boolean PREF_TAG_SEND_KEEPALIVE_DEFAULT = true;

    public static final String PREF_DISABLE_AUTO_DETECT_KEY = "disable_auto_detect";
    public static final Boolean PREF_DISABLE_AUTO_DETECT_DEFAULT = false;

    public static final String PREF_TOGGLE_BLUETOOTH_FORCE_ON_KEY = "toggle_bluetooth_force_on";
    public static final Boolean PREF_TOGGLE_BLUETOOTH_FORCE_ON_DEFAULT = false;

    public static final String PREF_ENABLE_BT8_SCAN_ONLY_KEY = "enable_bt8_scan_only";
    public static final Boolean PREF_ENABLE_BT8_SCAN_ONLY_DEFAULT = true;

    public static final String PREF_IGNORE_LATE_GATT_DISCONNECT_KEY = "ignore_late_gatt_disconnect";
    public static final Boolean PREF_IGNORE_LATE_GATT_DISCONNECT_DEFAULT = false;

    public static final String PREF_ENABLE_V2_LINKING_COMPAT_KEY = "enable_v2_linking_compatibility_mode";
    public static final Boolean PREF_ENABLE_V2_LINKING_COMPAT_DEFAULT = true;

    public static final String PREF_PHONE_IMPACT_BUFFER_HISTORY_SECONDS_KEY = "phone_impact_buffer_history_seconds";
    public static final String PREF_PHONE_IMPACT_BUFFER_HISTORY_SECONDS_DEFAULT = "35";

    public static final String PREF_TAG_IMPACT_BUFFER_HISTORY_SECONDS_KEY = "tag_impact_buffer_history_seconds";
    public static final String PREF_TAG_IMPACT_BUFFER_HISTORY_SECONDS_DEFAULT = "35";

    public static final String PREF_USE_FILTERENGINE_IMPACT_DATA_KEY = "use_filterengine_impact_data";
    public static final Boolean PREF_USE_FILTERENGINE_IMPACT_DATA_DEFAULT = true;

    public static final String PREF_ENABLE_AGGRESSIVE_TAG_SCAN_RESTARTS_KEY = "enable_aggressive_tag_scan_restarts";
    public static final Boolean PREF_ENABLE_AGGRESSIVE_TAG_SCAN_RESTARTS_DEFAULT = false;

    public static final String PREF_ENABLE_IMPACT_ALERT_KEY = "enable_impact_alert";
    public static final Boolean PREF_ENABLE_IMPACT_ALERT_DEFAULT = true;

    public static final String PREF_IMPACT_ALERT_BEFORE_SENDING_KEY = "impact_alert_warn_before_sending";
    public static final Boolean PREF_IMPACT_ALERT_BEFORE_SENDING_DEFAULT = false;

    public static final String PREF_IMPACT_ALERT_DELAY_BEFORE_SEND_KEY = "impact_alert_time_to_send";
    public static final String PREF_IMPACT_ALERT_DELAY_BEFORE_SEND_DEFAULT = "10000";

    public static final String PREF_IMPACT_TIMER_EXTENSION_SECONDS_KEY = "impact_timer_extension_seconds";
    public static final String PREF_IMPACT_TIMER_EXTENSION_SECONDS_DEFAULT = "120";

    public static final String PREF_PHONE_IMPACT_SERVER_NOTIFICATION_ENABLED_KEY = "phone_impact_server_notification_enabled";
    public static final Boolean PREF_PHONE_IMPACT_SERVER_NOTIFICATION_ENABLED_DEFAULT = false;

    public static final String PREF_SAFETY_MANAGER_DELAY_BT_CABIN_IMAGE_FETCH_SECONDS_KEY = "safety_manager_delay_bt_cabin_image_fetch_seconds";
    public static final String PREF_SAFETY_MANAGER_DELAY_BT_CABIN_IMAGE_FETCH_SECONDS_DEFAULT = "0";

    public static final String PREF_SAFETY_MANAGER_GET_VIDEO_TIMEOUT_SECONDS_KEY = "safety_manager_tag_wifi_get_video_timeout_seconds";
    public static final String PREF_SAFETY_MANAGER_GET_VIDEO_TIMEOUT_SECONDS_DEFAULT = "5";

    public static final String PREF_SAFETY_MANAGER_GET_VIDEO_NO_DATA_DELAY_SECONDS_KEY = "safety_manager_tag_wifi_get_video_no_data_delay_seconds";
    public static final String PREF_SAFETY_MANAGER_GET_VIDEO_NO_DATA_DELAY_SECONDS_DEFAULT = "1";

    public static final String PREF_SAFETY_MANAGER_TAG_WIFI_SSID_KEY = "safety_manager_tag_wifi_ssid";
    public static final String PREF_SAFETY_MANAGER_TAG_WIFI_SSID_DEFAULT = "bluebell";

    public static final String PREF_SAFETY_MANAGER_TAG_WIFI_CABIN_IMAGE_PATH_KEY = "safety_manager_tag_wifi_get_cabin_image_path";
    public static final String PREF_SAFETY_MANAGER_TAG_WIFI_CABIN_IMAGE_PATH_DEFAULT = "cabin-image";

    public static final String PREF_LOG_MEMORY_USAGE_SEC_KEY = "memory_usage_log_interval_sec";
    public static final String PREF_LOG_MEMORY_USAGE_SEC_DEFAULT = "0";

    public static final String PREF_SAFETY_MANAGER_TOGGLE_WIFI_FORCE_ON_KEY = "safety_manager_toggle_wifi_force_on";
    public static final Boolean PREF_SAFETY_MANAGER_TOGGLE_WIFI_FORCE_ON_DEFAULT = false;

    public static final String PREF_ENABLE_UPLOAD_LOGS_AFTER_PANIC_KEY = "enable_upload_logs_after_panic";
    public static final Boolean PREF_ENABLE_UPLOAD_LOGS_AFTER_PANIC_DEFAULT = false;

    public static final String PREF_CRASH_DETECTOR_LOG_RESPONSE_BODY_KEY = "log_impact_response_body";
    public static final Boolean PREF_CRASH_DETECTOR_LOG_RESPONSE_BODY_DEFAULT = false;

    /**
     * Persisted flag set by customizeService. isReleaseMode falls back to true while it is absent.
     */
    public static final String IS_SERVICE_RELEASE_MODE = "is_drivewell_service_release";

    /**
     * This name ends in KEY, so getDefaults registers it with an empty placeholder default, and
     * overrides for it are treated as strings. Its value starts with nolog, so the override and
     * writeConfig log lines show a suppression marker instead of the value.
     */
    public static final String PREF_SAFETY_MANAGER_SSH_PRIVATE_KEY = "nolog_safety_manager_ssh_private_key";
    public static final String PREF_SAFETY_MANAGER_SSH_COMMAND = "safety_manager_ssh_command";
    public static final String PREF_SAFETY_MANAGER_OTA_CHUNK_SIZE_IN_BYTES = "safety_manager_ota_chunk_size_in_bytes";
    /**
     * 131072 bytes is 128 KiB.
     */
    public static final String PREF_SAFETY_MANAGER_OTA_CHUNK_SIZE_IN_BYTES_DEFAULT = "131072";

    public static final String PREF_CRASH_DETECTOR_APP_NOTIFICATION_POLICY_KEY = "crash_detector_app_notification_policy";
    public static final String PREF_CRASH_DETECTOR_APP_NOTIFICATION_POLICY_DEFAULT = "backend_verified_only";

    public static final String PREF_CRASH_DETECTOR_SIMULTANEOUS_CRASHES_POLICY_KEY = "phone_impact_behavior_in_tag_mode";
    public static final String PREF_CRASH_DETECTOR_SIMULTANEOUS_CRASHES_POLICY_DEFAULT = "suppress_phone_impacts";

    public static final String PREF_AUDIO_STATE_LOGGING_LEVEL_KEY = "audio_state_logging_level";
    public static final String PREF_AUDIO_STATE_LOGGING_LEVEL_DEFAULT = "1";

    public static final String PREF_ACCEL_GYRO_SAMPLE_RATE_HZ_KEY = "accel_gyro_sample_rate_hz";
    public static final String PREF_ACCEL_GYRO_SAMPLE_RATE_HZ_DEFAULT = "-1";

    public static final String PREF_TAG_NOTIFY_STATUS_FORMAT_JSON_KEY = "tag_notify_status_format_json";

    /**
     * JSON text describing the members of status message "3". Because the default is a String, an
     * override replaces the whole document. In each run of bitfields between whole-byte members,
     * the bitfield and paddingBits widths add up to 8. For example, cameraManagerState 3 +
     * chargerPlugState 2 + newIncident 1 + paddingBits 2 = 8.
     */
    public static final String PREF_TAG_NOTIFY_STATUS_FORMAT_JSON_DEFAULT = "{\n" +
            "  \"statusMessage\": {\n" +
            "    \"3\": {\n" +
            "      \"members\": [\n" +
            "        {\n" +
            "          \"name\": \"batteryVoltage\",\n" +
            "          \"type\": \"uint8\",\n" +
            "          \"valueScale\": 0.05\n" +
            "        },\n" +
            "        {\n" +
            "          \"name\": \"batteryCurrent\",\n" +
            "          \"type\": \"int8\",\n" +
            "          \"valueScale\": 0.125\n" +
            "        },\n" +
            "        {\n" +
            "          \"name\": \"batterySOC\",\n" +
            "          \"type\": \"int8\"\n" +
            "        },\n" +
            "        {\n" +
            "          \"name\": \"batteryTemperature\",\n" +
            "          \"type\": \"int8\"\n" +
            "        },\n" +
            "        {\n" +
            "          \"name\": \"cameraStatus\",\n" +
            "          \"type\": \"uint8\",\n" +
            "          \"bitfield\": 3\n" +
            "        },\n" +
            "        {\n" +
            "          \"name\": \"wifiConnections\",\n" +
            "          \"type\": \"uint8\",\n" +
            "          \"bitfield\": 3\n" +
            "        },\n" +
            "        {\n" +
            "          \"name\": \"chargerReady\",\n" +
            "          \"type\": \"bool\",\n" +
            "          \"bitfield\": 1\n" +
            "        },\n" +
            "        {\n" +
            "          \"name\": \"usomPower\",\n" +
            "          \"type\": \"bool\",\n" +
            "          \"bitfield\": 1\n" +
            "        },\n" +
            "        {\n" +
            "          \"name\": \"bleConnections\",\n" +
            "          \"type\": \"uint8\",\n" +
            "          \"bitfield\": 3\n" +
            "        },\n" +
            "        {\n" +
            "          \"name\": \"inMotion\",\n" +
            "          \"type\": \"bool\",\n" +
            "          \"bitfield\": 1\n" +
            "        },\n" +
            "        {\n" +
            "          \"name\": \"passengerCount\",\n" +
            "          \"type\": \"uint8\",\n" +
            "          \"bitfield\": 4\n" +
            "        },\n" +
            "        {\n" +
            "          \"name\": \"driverConfidence\",\n" +
            "          \"type\": \"uint8\"\n" +
            "        },\n" +
            "        {\n" +
            "          \"name\": \"cameraManagerState\",\n" +
            "          \"type\": \"uint8\",\n" +
            "          \"bitfield\": 3\n" +
            "        },\n" +
            "        {\n" +
            "          \"name\": \"chargerPlugState\",\n" +
            "          \"type\": \"uint8\",\n" +
            "          \"bitfield\": 2\n" +
            "        },\n" +
            "        {\n" +
            "          \"name\": \"newIncident\",\n" +
            "          \"type\": \"bool\",\n" +
            "          \"bitfield\": 1\n" +
            "        },\n" +
            "        {\n" +
            "          \"paddingBits\": 2\n" +
            "        },\n" +
            "        {\n" +
            "          \"name\": \"wifiState\",\n" +
            "          \"type\": \"uint8\",\n" +
            "          \"bitfield\": 2\n" +
            "        },\n" +
            "        {\n" +
            "          \"name\": \"wifiMode\",\n" +
            "          \"type\": \"uint8\",\n" +
            "          \"bitfield\": 3\n" +
            "        },\n" +
            "        {\n" +
            "          \"paddingBits\": 3\n" +
            "        },\n" +
            "        {\n" +
            "          \"paddingBytes\": 1\n" +
            "        },\n" +
            "        {\n" +
            "          \"name\": \"appStopCountDown\",\n" +
            "          \"type\": \"uint16\"\n" +
            "        }\n" +
            "      ]\n" +
            "    }\n" +
            "  }\n" +
            "}";

    public static final String PREF_FILTERENGINE_CONFIG_JSON_KEY = "filterengine_config_json";
    public static final String PREF_FILTERENGINE_CONFIG_JSON_DEFAULT = "";

    public static final String PREF_FILTERENGINE_GYRO_DATA_FORMAT_STRING_KEY = "filterengine_gyro_data_format_string";
    public static final String PREF_FILTERENGINE_GYRO_DATA_FORMAT_STRING_DEFAULT = "%.3f";

    public static final String PREF_SERVICE_FOREGROUND_MEMORY_CLASS_MAX_KEY = "run_service_foreground_memory_class_max";
    /**
     * initServiceForeground compares the device memory class against this limit, passing 128 as
     * its own fallback as well.
     */
    public static final String PREF_SERVICE_FOREGROUND_MEMORY_CLASS_MAX_DEFAULT = "128";

    /**
     * Keys with no matching DEFAULT constant are registered by getDefaults with an empty String,
     * so setServerConfiguration stores them as raw strings, not flags. A server value "true" for
     * tag_force_bt4 stays the string "true". The same holds for the company CSV, valid country CSV
     * and negotiation command keys.
     */
    public static final String PREF_TAG_FORCE_BT4_KEY = "tag_force_bt4";

    public static final String PREF_DRIVE_DETECTOR_NETLOC_OVERRIDE_GOOGLE_PLAY_DELAY_SEC_KEY = "netloc_override_delay_sec";
    public static final String PREF_DRIVE_DETECTOR_NETLOC_OVERRIDE_GOOGLE_PLAY_DELAY_SEC_DEFAULT = "120";

    public static final String PREF_DRIVE_DETECTOR_MIN_BATTERY_LEVEL_TO_START_DRIVE_KEY = "drive_detector_min_battery_level_to_start_drive";
    public static final String PREF_DRIVE_DETECTOR_MIN_BATTERY_LEVEL_TO_START_DRIVE_DEFAULT = "10";

    public static final String PREF_TAG_TRIP_WAIT_END_MAX_DELAY_KEY = "tag_trip_wait_end_max_delay";
    /**
     * 10 * 60 * 1000 gives 600000 ms, ten minutes.
     */
    public static final String PREF_TAG_TRIP_WAIT_END_MAX_DELAY_DEFAULT = Long.toString(10*60*1000);

    public static final String PREF_TAG_TRIP_WAIT_END_MIN_SPEED_KEY = "tag_trip_wait_end_min_speed";
    public static final String PREF_TAG_TRIP_WAIT_END_MIN_SPEED_DEFAULT = "9";

    public static final String PREF_TAG_ACTIVATION_SCANNING_TIMEOUT_SEC_KEY = "tag_activation_scanning_timeout_seconds";
    public static final String PREF_TAG_ACTIVATION_SCANNING_TIMEOUT_SEC_DEFAULT = "8";

    public static final String PREF_TAG_ACTIVATION_NEGATIVE_INDICATION_TIMEOUT_SECONDS_KEY = "tag_activation_negative_indication_timeout_seconds";
    public static final String PREF_TAG_ACTIVATION_NEGATIVE_INDICATION_TIMEOUT_SECONDS_DEFAULT = "0";

    public static final String PREF_WIFI_MAX_LOGGED_AP_NUM_KEY = "wifi_max_logger_ap_num";
    public static final String PREF_WIFI_MAX_LOGGED_AP_NUM_DEFAULT = "5";

    public static final String PREF_DRIVE_DETECTOR_MIN_DISTANCE_FROM_PHANTOM_KEY = "drive_detector_min_distance_from_phantom";
    public static final String PREF_DRIVE_DETECTOR_MIN_DISTANCE_FROM_PHANTOM_DEFAULT = "100";

    public static final String PREF_DRIVE_DETECTOR_MIN_TIME_SINCE_PHANTOM_KEY = "drive_detector_min_time_since_phantom";
    public static final String PREF_DRIVE_DETECTOR_MIN_TIME_SINCE_PHANTOM_DEFAULT = "1800000";

    public static final String PREF_DRIVE_DETECTOR_ASSUME_STILL_AFTER_MS_KEY = "drive_detector_assume_still_after_ms";
    public static final String PREF_DRIVE_DETECTOR_ASSUME_STILL_AFTER_MS_DEFAULT = "299000"; // 5min

    public static final String PREF_DRIVE_DETECTOR_IGNORE_WALK_SPEED_KEY = "drive_detector_ignore_walk_speed";
    public static final String PREF_DRIVE_DETECTOR_IGNORE_WALK_SPEED_DEFAULT = "11";

    public static final String PREF_DRIVE_DETECTOR_TRAFFICMONITOR_GPS_CHECKDUR_KEY = "drive_detector_trafficmonitor_gps_checkdur";
    public static final String PREF_DRIVE_DETECTOR_TRAFFICMONITOR_GPS_CHECKDUR_DEFAULT = "20000";// 20 sec
    public static final String PREF_DRIVE_DETECTOR_TRAFFICMONITOR_GPSSPD_THR_KEY = "drive_detector_trafficmonitor_gpsspd_thr";
    public static final String PREF_DRIVE_DETECTOR_TRAFFICMONITOR_GPSSPD_THR_DEFAULT = "2";
    public static final String PREF_DRIVE_DETECTOR_TRAFFICMONITOR_GPSSPD_NONZERO_THR_KEY = "drive_detector_trafficmonitor_gpsspd_nonzero_thr";
    public static final String PREF_DRIVE_DETECTOR_TRAFFICMONITOR_GPSSPD_NONZERO_THR_DEFAULT = "3";
    public static final String PREF_DRIVE_DETECTOR_STARTMONITOR_GPSSPD_SPD_THR_KEY="drive_detector_startmonitor_gpsspd_spd_thr";
    public static final String PREF_DRIVE_DETECTOR_STARTMONITOR_GPSSPD_SPD_THR_DEFAULT="3";
    public static final String PREF_DRIVE_DETECTOR_STARTMONITOR_GPSSPD_NONZERO_THR_KEY="drive_detector_startmonitor_gpsspd_nonzero_thr";
    public static final String PREF_DRIVE_DETECTOR_STARTMONITOR_GPSSPD_NONZERO_THR_DEFAULT="3";
    public static final String PREF_DRIVE_DETECTOR_TRAFFICMONITOR_GPS_INTERSAMPLE_TIME_KEY = "drive_detector_trafficmonitor_gps_intersample_time";
    public static final String PREF_DRIVE_DETECTOR_TRAFFICMONITOR_GPS_INTERSAMPLE_TIME_DEFAULT = "2000";// 2 sec

    public static final String PREF_DRIVE_DETECTOR_TRAFFICMONITOR_RAMP_THR_KEY = "drive_detector_trafficmonitor_ramp_thr";
    public static final String PREF_DRIVE_DETECTOR_TRAFFICMONITOR_RAMP_THR_DEFAULT = "25000";

    public static final String PREF_DRIVE_DETECTOR_TRAFFICMONITOR_S_THR_KEY = "drive_detector_trafficmonitor_s_thr";
    public static final String PREF_DRIVE_DETECTOR_TRAFFICMONITOR_S_THR_DEFAULT = "50";

    public static final String PREF_DRIVE_DETECTOR_PERIODIC_CHECK_MS_KEY = "drive_detector_periodic_check_ms";
    public static final String PREF_DRIVE_DETECTOR_PERIODIC_CHECK_MS_DEFAULT = "300000";// 5 min

    public static final String PREF_DRIVE_DETECTOR_IN_DRIVE_ACTIVITY_CHECK_MS_KEY =
            "drive_detector_in_drive_activity_check_ms_key";
    public static final String PREF_DRIVE_DETECTOR_IN_DRIVE_ACTIVITY_CHECK_MS_DEFAULT =
            "180000";

    public static final String PREF_DRIVE_DETECTOR_STOP_IF_SPEED_LESS_THAN_KEY = "drive_detector_stop_if_speed_less_than";
    public static final String PREF_DRIVE_DETECTOR_STOP_IF_SPEED_LESS_THAN_DEFAULT = "1";

    public static final String PREF_DRIVE_DETECTOR_STOP_IF_NO_LOCATION_MS_KEY = "drive_detector_stop_if_no_location_ms_key";
    public static final String PREF_DRIVE_DETECTOR_STOP_IF_NO_LOCATION_MS_DEFAULT =
            "300000";

    public static final String PREF_DRIVE_DETECTOR_STARTMONITOR_TIMEOUT_KEY="drive_detector_startmonitor_timeout_key";
    public static final String PREF_DRIVE_DETECTOR_STARTMONITOR_TIMEOUT_DEFAULT=Long.toString(2*60*1000);
    public static final String PREF_DRIVE_DETECTOR_STARTMONITOR_GPS_INTERSAMPLE_TIME_KEY="drive_detector_startmonitor_gps_intersample_time";
    public static final String PREF_DRIVE_DETECTOR_STARTMONITOR_GPS_INTERSAMPLE_TIME_DEFAULT="1000";
    public static final String PREF_DRIVE_DETECTOR_STARTMONITOR_GPS_CHECKDUR_KEY="drive_detector_startmonitor_gps_checkdur";
    public static final String PREF_DRIVE_DETECTOR_STARTMONITOR_GPS_CHECKDUR_DEFAULT="60000";
    public static final String PREF_DRIVE_DETECTOR_STARTMONITOR_S_THR_KEY="drive_detector_startmonitor_s_thr";
    public static final String PREF_DRIVE_DETECTOR_STARTMONITOR_S_THR_DEFAULT="30";
    public static final String PREF_STOP_IF_RECENT_DISTANCE_LESS_THAN_X_METERS_KEY="drive_detector_stop_if_recent_distance_less_than_x_meters";
    public static final String PREF_STOP_IF_RECENT_DISTANCE_LESS_THAN_X_METERS_DEFAULT="50";
    public static final String PREF_DRIVE_DETECTOR_RECENT_GPS_WINDOW_MS_KEY="drive_detector_recent_gps_window_ms";
    public static final String PREF_DRIVE_DETECTOR_RECENT_GPS_WINDOW_MS_DEFAULT="300000"; //5 min
    public static final String PREF_DRIVE_DETECTOR_WIFI_LOSS_DISTANCE_KEY="drive_detector_wifi_loss_distance";
    public static final String PREF_DRIVE_DETECTOR_WIFI_LOSS_DISTANCE_DEFAULT="250";

    public static final String PREF_AUTOMATIC_LOCATION_POST_PERIOD_MS_KEY = "automatic_location_post_period_ms";
    public static final String PREF_AUTOMATIC_LOCATION_POST_PERIOD_MS_DEFAULT = "-1";

    public static final String PREF_CONFIG_TAG_KEY = "config_tag";
    /**
     * config_tag and config_version are ordinary overridable strings. setServerConfiguration also
     * insists that any supplied config_version parses as an integer.
     */
    public static final String PREF_CONFIG_TAG_DEFAULT = "cmt";

    public static final String PREF_CONFIG_VERSION_KEY = "config_version";
    public static final String PREF_CONFIG_VERSION_DEFAULT = "1";

    public static final String PREF_GPS_FAILURE_COVERAGE_PCT_KEY = "gps_failure_coverage_pct";
    public static final String PREF_GPS_FAILURE_COVERAGE_PCT_DEFAULT = "50";

    public static final String PREF_GPS_FAILURE_MIN_TRIP_DURATION_SEC_KEY = "gps_failure_min_trip_duration_sec";
    public static final String PREF_GPS_FAILURE_MIN_TRIP_DURATION_SEC_DEFAULT = "240";

    public static final String PREF_IS_RESTARTABLE_MAX_MINUTES_KEY = "is_restartable_max_minutes";
    public static final String PREF_IS_RESTARTABLE_MAX_MINUTES_DEFAULT = "10";

    public static final String PREF_MAX_DELAY_BETWEEN_FAILED_TAG_CONNECTIONS_KEY = "max_delay_between_failed_tag_connections_ms";
    public static final String PREF_MAX_DELAY_BETWEEN_FAILED_TAG_CONNECTIONS_DEFAULT = "10000";

    public static final String PREF_MAX_VIEW_LOCATIONS_KEY = "max_view_locations";
    public static final String PREF_MAX_VIEW_LOCATIONS_DEFAULT = "250";

    public static final String PREF_NEGOTIATION_COMMAND_KEY = "negotiation_command";

    public static final String PREF_PANIC_ALERT_MSG_INTERVAL_MS_KEY = "panic_alert_message_interval_ms";
    public static final String PREF_PANIC_ALERT_MSG_INTERVAL_MS_DEFAULT = "10000";

    public static final String PREF_PANIC_BUTTON_ALARM_PERIOD_KEY = "panic_button_alarm_period";
    public static final String PREF_PANIC_BUTTON_ALARM_PERIOD_DEFAULT = "300000";

    public static final String PREF_PUSH_DRIVE_TAG_STATUS_TICK_FREQUENCY_SECONDS_KEY = "push_drive_tag_status_tick_frequency_seconds";
    public static final String PREF_PUSH_DRIVE_TAG_STATUS_TICK_FREQUENCY_SECONDS_DEFAULT = "30";

    public static final String PREF_PUSH_START_TICK_FREQUENCY_SECONDS_KEY = "push_drive_start_tick_frequency_seconds";
    public static final String PREF_PUSH_START_TICK_FREQUENCY_SECONDS_DEFAULT = "30";

    /**
     * getTagCompanyIds reads this CSV as a list of shorts through
     * Sp.getCsvPreferenceAsListOfShorts.
     */
    public static final String PREF_TAG_COMPANY_CSV_KEY = "tag_company_id_csv";

    public static final String PREF_TAG_COMPANY_ID_CACHE_DURATION_KEY = "tag_company_id_cache_duration";
    /**
     * 14400000 ms is 4 hours.
     */
    public static final String PREF_TAG_COMPANY_ID_CACHE_DURATION_DEFAULT = "14400000";

    public static final String PREF_TAG_CONN_DELAY_LOW_BATTERY_OR_NO_LOCATION_MILLIS_KEY = "tag_conn_delay_no_location_or_low_battery_millis";
    public static final String PREF_TAG_CONN_DELAY_LOW_BATTERY_OR_NO_LOCATION_MILLIS_DEFAULT = "0";

    public static final String PREF_TAG_CONN_DELAY_NOT_ON_POLICY_MILLIS_KEY = "tag_conn_delay_not_on_policy_millis";
    public static final String PREF_TAG_CONN_DELAY_NOT_ON_POLICY_MILLIS_DEFAULT = "0";

    public static final String PREF_TAG_CONN_DELAY_PRIMARY_DRIVER_MILLIS_KEY = "tag_conn_delay_primary_driver_millis";
    public static final String PREF_TAG_CONN_DELAY_PRIMARY_DRIVER_MILLIS_DEFAULT = "0";

    public static final String PREF_TAG_CONN_DELAY_RESET_MILLIS_KEY = "tag_conn_delay_reset_millis";
    public static final String PREF_TAG_CONN_DELAY_RESET_MILLIS_DEFAULT = "120000";

    public static final String PREF_TAG_CONN_DELAY_SECONDARY_DRIVER_MILLIS_KEY = "tag_conn_delay_secondary_driver_millis";
    public static final String PREF_TAG_CONN_DELAY_SECONDARY_DRIVER_MILLIS_DEFAULT = "0";

    public static final String PREF_TAG_KEEP_ALIVE_PERIOD_KEY = "tag_keep_alive_period";
    public static final String PREF_TAG_KEEP_ALIVE_PERIOD_DEFAULT = "60000";

    /**
     * When this CSV is present in the working store, getValidCountries prefers it over the set
     * supplied through customizeService.
     */
    public static final String PREF_VALID_COUNTRY_CSV_KEY = "valid_country_csv";

    public static final String SDK_PREF_FILE = "CMT_prefs";

    /**
     * Persisted string set written by customizeService from
     * ServiceConfiguration.getValidCountries, and removed when that returns null.
     */
    public static final String SERVICE_CONFIG_VALID_COUNTRIES_KEY = "com.talvario.drivewell.countryCode.valid";

    /**
     * Every step below touches shared preferences or the package manager. Construction is reached
     * only through initialize, which keeps a single instance per process.
     */
    public AppConfiguration(Context context,
                            SharedPreferences preferences,
                            SharedPreferences persistedPreferences) {
        // Only the application context is kept, because the instance lives in a static field and
        // would otherwise hold on to whatever Context the caller passed.
        this.context = context.getApplicationContext();
        this.preferences = preferences;
        this.persistedPreferences = persistedPreferences;

        sdkVersion=context.getString(R.string.sdk_version_tag);

        // Migration runs first so that initDeviceId and initApiKeyFromManifest see entries already
        // moved into the persisted store. Otherwise a legacy device id would be missed and a new
        // one generated, and a manifest key could fill a slot an older key was about to take.
        migrateToPersistentPrefs();

        // This runs on every construction. A changed version name or code is saved and triggers a
        // config fetch that clears the cache.
        checkAppVersion();
        // Ensures getDeviceID can succeed afterwards. The id is created only when none is
        // persisted yet.
        initDeviceId();
        // Fills the API key from manifest meta-data only when the persisted store has none, so
        // keys from migration or customizeService win.
        initApiKeyFromManifest();

        // Seeds the user foreground choice once, from the server setting or the device memory
        // class.
        initServiceForeground();
        initTrustKit();
        InternalConfiguration.get(this.context);
    }

    /**
     * Creates the singleton on first call under the class lock, so concurrent callers cannot build
     * two instances. Later calls return the existing instance and ignore their arguments.
     */
    private synchronized static Configuration initialize(Context context,
                                                         SharedPreferences prefs,
                                                         SharedPreferences persistedPrefs) {
        if (configuration == null) {
            Sdk.throwIfNotInitialized();
            
            // The instance is assigned before loadLoggingFlags runs. The constructor's own work,
            // including broadcasts from checkAppVersion, happens before any other caller can see
            // the instance.
            configuration = new AppConfiguration(context, prefs, persistedPrefs);
            // The flags are read from the same working store the instance uses, replacing the
            // compile-time defaults held in the static fields.
            loadLoggingFlags(prefs);
        }
        return configuration;
    }

    /**
     * Builds a map from preference name to default value by reflection, and is rebuilt on every
     * call. The first pass registers every PREF...KEY constant with an empty String placeholder.
     * The second pass overwrites the placeholder with the value of the matching PREF...DEFAULT
     * field. Callers use the map's key set as the list of overridable preferences, and each
     * value's type to decide how overrides are parsed and written.
     */
    private HashMap<String, Object> getDefaults() {
        // discover defaults
        Field[] fields = AppConfiguration.class.getDeclaredFields();

        HashMap<String, Object> defaults = new HashMap<String, Object>();

        // 1st pass for initialising keys
        Pattern pattern = Pattern.compile("^(PREF.*)KEY$");
        HashMap<String, String> key2stub = new HashMap<String, String>();
        for (Field field : fields) {
            int mod = field.getModifiers();
            // The modifiers must equal exactly static final public or static final protected, so a
            // package-private or otherwise differently modified field is skipped. Annotations such
            // as @Deprecated do not affect this check.
            if (mod == (Modifier.STATIC | Modifier.FINAL | Modifier.PROTECTED)
                    || mod == (Modifier.STATIC | Modifier.FINAL | Modifier.PUBLIC)        ) {
                if (pattern.matcher(field.getName()).find()) {
                    try {
                        String stub = field.getName();
                        String keyValue = (String) field.get(null);
                        CLog.v("Configuration", "a2s:" + stub + "->" + keyValue);
                        key2stub.put(stub, keyValue);
                        // The empty String stays as the default for any key without a DEFAULT
                        // partner. Those keys are then treated as string-valued by
                        // setServerConfiguration and writeConfig.
                        defaults.put(keyValue, "");
                    } catch (Exception e) {
                        CLog.e("Configuration", "getDefaults", e);
                    }
                }
            }
        }

        // 2nd pass; actually retrieving defaults
        Pattern defaultPattern = Pattern.compile("^(PREF.*)DEFAULT$");
        // This pass matches on the name alone; every matching field here is static, so
        // field.get(null) can read it.
        for (Field field : fields) {
            Matcher m = defaultPattern.matcher(field.getName());
            if (m.find()) {
                try {
                    // The key field is found by name. PREF_AWS_TOKEN_DEFAULT gives group
                    // "PREF_AWS_TOKEN_", so the lookup is "PREF_AWS_TOKEN_KEY". That maps to
                    // "aws_token", and the defaults entry becomes "aws_token" -> "prod". key2stub
                    // is keyed by field name and holds the preference name.
                    String matchedKeyName = m.group(1) + "KEY";
                    String key = key2stub.get(matchedKeyName);
                    Class type = field.getType();
                    // Primitive fields would fall into these branches and be boxed. The boxed
                    // Boolean and String defaults in this class take the final branch through
                    // field.get.
                    if (boolean.class == type) {
                        boolean value = field.getBoolean(null);
                        defaults.put(key, value);
                    } else if (int.class == type) {
                        int value = field.getInt(null);
                        defaults.put(key, value);
                    }
                    else if(long.class == type) {
                        long value = field.getLong(null);
                        defaults.put(key, value);
                    } else {
                        Object value = field.get(null);
                        defaults.put(key, value);
                    }
                } catch (Exception e) {
                    CLog.e("Configuration", "getDefaults", e);
                }
            }
        }
        return defaults;
    }

    /**
     * Copies every entry of source into the given editor by its runtime type, then applies. The
     * target is not cleared, so its entries absent from source survive, and same-named entries are
     * overwritten.
     */
    @SuppressWarnings("unchecked")
    public static void copySharedPreferences(SharedPreferences source, SharedPreferences.Editor editor) {
        for (Map.Entry<String, ?> entry : source.getAll().entrySet()) {
            Object value = entry.getValue();
            String key = entry.getKey();
            if (value instanceof String) {
                editor.putString(key, (String) value);
            } else if (value instanceof Set) {
                editor.putStringSet(key, (Set<String>) value);
            } else if (value instanceof Integer) {
                editor.putInt(key, (Integer) value);
            } else if (value instanceof Long) {
                editor.putLong(key, (Long) value);
            } else if (value instanceof Float) {
                editor.putFloat(key, (Float) value);
            } else if (value instanceof Boolean) {
                editor.putBoolean(key, (Boolean) value);
            }
        }
        // apply updates the in-memory values at once and writes to disk in the background.
        editor.apply();
    }

    /**
     * Chooses the initial user foreground setting exactly once. If the server key is present its
     * value is copied. Otherwise a device whose memory class is below the limit runs in the
     * foreground: memory class 96 with limit 128 gives true, and 256 gives false.
     */
    private void initServiceForeground() {
        // only runs once
        if (preferences.contains(SERVICE_FOREGROUND_USER_SETTING)) {
            return;
        }
        boolean useForeground;
        // Only an explicitly stored server value counts here; the compile-time default is not
        // consulted in this branch.
        if (preferences.contains(PREF_SERVICE_FOREGROUND_KEY)) {
            useForeground = preferences.getBoolean(PREF_SERVICE_FOREGROUND_KEY, PREF_SERVICE_FOREGROUND_DEFAULT);
        } else {
            ActivityManager actMgr = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            int memClass = actMgr.getMemoryClass();
            int memClassMax = Sp.getPreferenceAsPositiveInteger(preferences,
                    128, PREF_SERVICE_FOREGROUND_MEMORY_CLASS_MAX_KEY, PREF_SERVICE_FOREGROUND_MEMORY_CLASS_MAX_DEFAULT);
            useForeground = memClass < memClassMax;
            CLog.i("Configuration", "initServiceForeground " + useForeground + " " + memClass + "/" + memClassMax);
        }
        // Writing this key is also the marker that stops the method from running again.
        preferences.edit().putBoolean(SERVICE_FOREGROUND_USER_SETTING, useForeground).apply();
    }

    private void initTrustKit() {
        TrustKitManager.get(context, false);
    }

    /**
     * Fetches both stores through Sp and delegates to initialize. Only the first call per process
     * actually uses them.
     */
    public static Configuration getConfiguration(Context context) {
        SharedPreferences prefs = Sp.get(context);
        SharedPreferences persistedPrefs = Sp.getPersisted(context);
        return initialize(context, prefs, persistedPrefs);
    }

    public static boolean isLocationLoggingEnabled() {
        return locationLoggingEnabled;
    }

    public static boolean isPhoneTelematicsLoggingEnabled() {
        return phoneTelematicsLoggingEnabled;
    }

    public static boolean isWiFiLoggingEnabled() {
        return wifiLoggingEnabled;
    }

    /**
     * Requests a one-off fetch without clearing the cache; checkAppVersion instead asks for a
     * cache-clearing fetch.
     */
    public static void refreshConfig(Context context) {
        fetchConfig(context, false, false);
    }

    /**
     * Replaces the singleton with any Configuration implementation. loadLoggingFlags is not called
     * here, so the static logging flags keep their previous values.
     */
    public synchronized static void setConfiguration(Configuration c) {
        if (configuration != null) {
            CLog.w("Configuration", "Replacing configuration");
        }
        configuration = c;
    }

    /**
     * Reads the API key from the application's manifest meta-data. It writes the key only when the
     * persisted store has none, and otherwise leaves the existing key alone. A missing meta-data
     * bundle or entry is logged and leaves the slot empty, so getApiKey later returns
     * APIKEY_DEFAULT.
     */
    public void initApiKeyFromManifest() {
        if (persistedPreferences.contains(APIKEY_KEY)) {
            CLog.v("Configuration", "initApiKeyFromManifest: not overriding existing key");
        } else {
            String keyName = "com.talvario.api_key";
            PackageManager pm = context.getPackageManager();
            try {
                ApplicationInfo appInfo = pm.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
                Bundle bundle = appInfo.metaData;
                // appInfo.metaData can be null when the manifest declares no meta-data, so it is
                // checked before the lookup.
                String apiKey = (bundle == null) ? null : bundle.getString(keyName);
                if (apiKey != null) {
                    persistedPreferences.edit().putString(APIKEY_KEY, apiKey).apply();
                } else {
                    CLog.i("Configuration", "Manifest did not contain " + keyName);
                }
            } catch (PackageManager.NameNotFoundException e) {
                CLog.e("Configuration", "Failed to find package", e);
            }
        }
    }

    /**
     * Uses a literal preference name shared with enableToasts. Toasts stay off until that setter
     * stores true.
     */
    @Override
    public boolean canShowToasts() {
        return preferences.getBoolean("CAN_SHOW_TOASTS", false);
    }

    /**
     * Applies a ServiceConfiguration to the persisted store through one editor that is applied at
     * the end. If the endpoint is null or empty, or setComponentName rejects a component, the
     * method throws before apply, and none of the staged changes are saved. Only a changed
     * endpoint triggers refreshConfig afterwards.
     */
    @Override
    public void customizeService(ServiceConfiguration serviceConfig) {
        CLog.v("Configuration", "customizeService " + serviceConfig);

        SharedPreferences.Editor persisted = persistedPreferences.edit();

        String newApiKey = serviceConfig.getCmtApiKey();
        String existingPersistedApiKey = persistedPreferences.getString(APIKEY_KEY, null);
        // A null API key keeps the stored one; only a different non-null key is staged.
        if (newApiKey != null && !newApiKey.equals(existingPersistedApiKey)) {
            persisted.putString(APIKEY_KEY, newApiKey);
            CLog.i("Configuration", "customizeService: API key " +
                    StringUtils.getShortenedString(newApiKey) + "->" +
                    StringUtils.getShortenedString(newApiKey));
        } else {
            CLog.v("Configuration", "setCmtApiKey: unchanged");
        }

        boolean isReleaseValueSet = persistedPreferences.contains(IS_SERVICE_RELEASE_MODE);
        boolean requiresRestart = false;
        // The release flag is written when it has never been stored or when it differs;
        // requiresRestart stays false here.
        if (!isReleaseValueSet
                || persistedPreferences.getBoolean(IS_SERVICE_RELEASE_MODE, false) != serviceConfig.isReleaseMode()) {
            persisted.putBoolean(IS_SERVICE_RELEASE_MODE, serviceConfig.isReleaseMode());
        }

        String endpoint = serviceConfig.getEndpoint();
        // The check comes after the API key and release flag are staged, but before anything is
        // applied, so throwing here discards them.
        if (endpoint == null || endpoint.isEmpty()) {
            throw new IllegalArgumentException("Invalid endpoint: " + endpoint);
        }
        StringBuilder logExtra = new StringBuilder();
        String existing = persistedPreferences.getString(SERVER_ENDPOINT_KEY, null);
        if (!endpoint.equals(existing)) {
            persisted.putString(SERVER_ENDPOINT_KEY, endpoint);
            logExtra.append("Endpoint=").append(endpoint);
            requiresRestart = true;
        }

        // Null clears the stored set, and a non-null set is always written. The comparison only
        // decides whether the change is logged.
        Set<String> countrySet = serviceConfig.getValidCountries();
        if (countrySet == null) {
            if (persistedPreferences.contains(SERVICE_CONFIG_VALID_COUNTRIES_KEY)) {
                logExtra.append(" [valid_countries=null]");
            }
            persisted.remove(SERVICE_CONFIG_VALID_COUNTRIES_KEY);
        } else {
            Set<String> existingSet = persistedPreferences.getStringSet(SERVICE_CONFIG_VALID_COUNTRIES_KEY, null);
            if (existingSet == null || !existingSet.equals(countrySet)) {
                logExtra.append(" [valid_countries=" + countrySet + "]");
            }
            persisted.putStringSet(SERVICE_CONFIG_VALID_COUNTRIES_KEY, countrySet);
        }

        if (logExtra.length() > 0){
            CLog.i("Configuration", "customizeService " + logExtra.toString());
        }

        // Both calls validate their component and may throw IllegalArgumentException; a null trip
        // recording service is ignored rather than cleared.
        setComponentName(serviceConfig.getTripRecordingService(), tripRecordingServiceKey, persisted);
        setComponentName(serviceConfig.getAnomalyReceiver(), anomalyReceiverKey, persisted);

        persisted.apply();

        // Runs after apply, so the in-memory persisted store already holds the new endpoint when
        // the fetch broadcast goes out.
        if (requiresRestart) {
            refreshConfig(context);
        }
    }

    /**
     * get device id, create it if absent
     */
    public void initDeviceId() {
        // Creates the device id only if none is stored, so it stays stable across launches. It is
        // seeded with ANDROID_ID, the package name and a fixed secret via generateDeviceId, which
        // falls back to a random seed when ANDROID_ID is null or empty.
        String devId = persistedPreferences.getString(DEVICE_ID_KEY, null);
        if (devId == null) {
            devId = generateDeviceId("7n}.w<vw!UE4Pqa", context, Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID));

            SharedPreferences.Editor editor = persistedPreferences.edit();
            editor.putString(DEVICE_ID_KEY, devId);
            editor.apply();
            CLog.i("Configuration", "created deviceid " + StringUtils.getShortenedString(devId));
        }
    }

    @Override
    public boolean doesServiceRunInBackground() {
        return preferences.getBoolean(RUN_SERVICE_IN_BACKGROUND, false);
    }

    @Override
    public void enableToasts(boolean yes) {
        preferences.edit().putBoolean("CAN_SHOW_TOASTS", yes).apply();
    }

    @Override
    public void enableVerboseLogcat(boolean enabled) {
        CLog.enableVerboseLogcat(enabled);
    }

    /**
     * save app version in preferences (for comparison next time)
     */
    public void checkAppVersion() {
        // If the package lookup fails, these defaults are compared instead and the failure is only
        // logged.
        String version = "";
        int versionCode = 0;

        try {
            PackageInfo thisInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            version = thisInfo.versionName;
            versionCode = thisInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            CLog.v("Configuration", "NameNotFoundException " + e.getMessage());
        }

        // A stored override wins over the package versionName; setAppVersion manages it.
        String appVersionName = persistedPreferences.getString(VERSION_OVERRIDE_KEY, version);

        String currentVersion = persistedPreferences.getString(VERSION_KEY, "");
        int currentVersionCode = persistedPreferences.getInt(VERSION_CODE_KEY, -1);

        CLog.v("Configuration", "currentVersion=" + currentVersion + " prefsNull=" + (preferences == null) + " appVersion=" + appVersionName);
        CLog.v("Configuration", "currentVersionCode=" + currentVersionCode + " appVersionCode=" + versionCode);

        // Either a different name or a different code counts as a change. A null name can only
        // trigger it through the code comparison.
        if ((appVersionName != null && !appVersionName.equals(currentVersion))
                || versionCode != currentVersionCode) {
            SharedPreferences.Editor editor = persistedPreferences.edit();
            editor.putString(VERSION_KEY, appVersionName);
            editor.putInt(VERSION_CODE_KEY, versionCode);
            CLog.i("Configuration", "updated saved app version "
                    + currentVersion + " (" + currentVersionCode + ") -> "
                    + appVersionName + " (" + versionCode + ")");
            // The upgrade wakeup flag is set only on a real upgrade from a known earlier build. 41
            // -> 42 sets it, a first run with stored code -1 does not, and 42 -> 41 does not.
            if ( versionCode > currentVersionCode && currentVersionCode > 0) {
                editor.putBoolean(ServiceManager.upgradeWakeupFlagKey, true);
            }
            editor.apply();
            // Any detected version change requests a fetch that clears the cached config first.
            fetchConfig(context, false, true);
        }
    }

    /**
     * Decodes the stored int code through DriveDetectorType.getEnum, using code 0 when nothing is
     * stored.
     */
    @Override
    public DriveDetectorType getActiveDriveDetector() {
        return DriveDetectorType.getEnum(preferences.getInt(ACTIVE_DRIVE_DETECTOR_KEY, ACTIVE_DRIVE_DETECTOR_DEFAULT));
    }

    /**
     * Returns APIKEY_DEFAULT when no key is persisted, and logs an error when the value matches
     * the empty string. hasApiKey relies on this fallback.
     */
    @Override
    public String getApiKey() {
        String value = persistedPreferences.getString(APIKEY_KEY, APIKEY_DEFAULT);
        if ("".equals(value)) {
            CLog.e("Configuration", "getApiKey: API Key is empty");
        }
        return value;
    }

    /**
     * Returns the persisted version name, which reflects any override at the time checkAppVersion
     * last ran; null means checkAppVersion never stored one.
     */
    @Override
    @Deprecated
    public String getAppVersion() {
        String value = persistedPreferences.getString(VERSION_KEY, null);
        if (value == null) {
            CLog.e("Configuration", "getAppVersion: Unexpected null");
        }
        return value;
    }

    /**
     * initDeviceId runs in the constructor and apply makes the value visible in memory at once, so
     * this only throws if the entry is removed later.
     */
    @Override
    public String getDeviceID() {
        String deviceID = persistedPreferences.getString(DEVICE_ID_KEY, null);
        if (deviceID == null) {
            throw new IllegalStateException("Missing Device ID");
        }

        return deviceID;
    }

    /**
     * Null until customizeService stores an endpoint or migration moves a legacy one.
     */
    @Override
    public String getEndpoint() {
        return persistedPreferences.getString(SERVER_ENDPOINT_KEY, null);
    }

    /**
     * Delegates parsing to Sp.getPreferenceAsPositiveInteger, passing 10 as the fallback alongside
     * the string default "10".
     */
    @Override
    public int getMinBatteryLevelToStartTrip() {
        return Sp.getPreferenceAsPositiveInteger(preferences, 10,
                PREF_DRIVE_DETECTOR_MIN_BATTERY_LEVEL_TO_START_DRIVE_KEY,
                PREF_DRIVE_DETECTOR_MIN_BATTERY_LEVEL_TO_START_DRIVE_DEFAULT);
    }

    /**
     * Returns null when no override is stored, otherwise the Base64-decoded bytes written by
     * setOverrideTagUuid.
     */
    @Override
    public byte[] getOverrideTagUuid() {
        String base64 = preferences.getString(TAG_DEFAULT_UUID_KEY, null);
        byte[] uuid = (base64 == null) ? null : Base64.decode(base64, Base64.DEFAULT);
        return uuid;
    }

    /**
     * In release mode this is the plain persisted version. Otherwise the AWS token is prepended:
     * with the default token "prod" and version "5.2.1" the result is "prod-5.2.1". Since
     * isReleaseMode defaults to true, the prefix appears only after customizeService stores false.
     */
    @Override
    public String getProdVersionOrDev() {
        String version = persistedPreferences.getString(VERSION_KEY, "");
        if (isReleaseMode()) {
            return version;
        } else {
            String awsToken = preferences.getString(PREF_AWS_TOKEN_KEY,
                    PREF_AWS_TOKEN_DEFAULT);
            return awsToken + "-" + version;
        }
    }

    @Override
    public String getSdkVersion() { return sdkVersion; }

    @Override
    public List<Short> getTagCompanyIds() {
        return Sp.getCsvPreferenceAsListOfShorts(preferences, PREF_TAG_COMPANY_CSV_KEY);
    }

    /**
     * Only the two exact strings are recognised; any other stored value, including a misspelling,
     * selects NEVER.
     */
    @Override
    public TagEncryptionMode getTagEncryptionMode() {
        String value = preferences.getString(PREF_TAG_ENCRYPTION_MODE_KEY,
                PREF_TAG_ENCRYPTION_MODE_DEFAULT);
        if ("always_encrypt".equals(value)) {
            return TagEncryptionMode.ALWAYS;
        } else if ("optional_encrypt".equals(value)) {
            return TagEncryptionMode.OPTIONAL;
        } else {
            return TagEncryptionMode.NEVER;
        }
    }

    /**
     * The working-store CSV key outranks the persisted set from ServiceConfiguration. Null is
     * returned when neither exists.
     */
    @Override
    public Set<String> getValidCountries() {
        if (preferences.contains(PREF_VALID_COUNTRY_CSV_KEY)) {
            return Sp.getCsvPreferenceAsSetOfStrings(preferences, PREF_VALID_COUNTRY_CSV_KEY);
        }
        return persistedPreferences.getStringSet(SERVICE_CONFIG_VALID_COUNTRIES_KEY, null);
    }

    /**
     * Defaults to 0 here, while checkAppVersion uses -1 for the same missing entry to tell a first
     * run from an upgrade.
     */
    @Override
    public int getVersionCode() {
        int value = persistedPreferences.getInt(VERSION_CODE_KEY, 0);
        return value;
    }

    /**
     * Moves identity and service setup entries from the working store to the persisted store,
     * removing each from the working store after copying it.
     */
    public void migrateToPersistentPrefs() {
        // The skip test uses the API key alone. A persisted key with none left in the working
        // store counts as done, and any other state re-runs the copy, which only moves entries
        // still present.
        if (persistedPreferences.contains(APIKEY_KEY) && !preferences.contains(APIKEY_KEY)) {
            CLog.v("Configuration", "migrateToPersistentPrefs: already upgraded");
            return;
        }
        SharedPreferences.Editor persisted = persistedPreferences.edit();
        SharedPreferences.Editor normal = preferences.edit();
        // Device id, API key and endpoint move only when a non-null string is stored.
        String[] migrateStrings = new String[]{DEVICE_ID_KEY, APIKEY_KEY, SERVER_ENDPOINT_KEY};
        for (String key : migrateStrings) {
            String value = preferences.getString(key, null);
            if (value != null) {
                persisted.putString(key, value);
                CLog.v("Configuration", key + " was migrated to persistent preferences");
                normal.remove(key);
            }
        }

        // Each component's class and package names move together whenever the class entry exists.
        String [] cclSuffixes = new String[]{tripRecordingServiceKey, anomalyReceiverKey, pushNotificationActivityKey};
        for (String component : cclSuffixes) {
            String key = component + "_CLASS";
            String packageKey = component + "_PACKAGE";
            if (preferences.contains(key)) {
                String value = preferences.getString(key, null);
                String packageName = preferences.getString(packageKey, null);
                persisted.putString(key, value);
                persisted.putString(packageKey, packageName);
                normal.remove(key);
                normal.remove(packageKey);
            }
        }

        if (preferences.contains(IS_SERVICE_RELEASE_MODE)) {
            persisted.putBoolean(IS_SERVICE_RELEASE_MODE, preferences.getBoolean(IS_SERVICE_RELEASE_MODE, false));
            normal.remove(IS_SERVICE_RELEASE_MODE);
        }
        if (preferences.contains(SERVICE_CONFIG_VALID_COUNTRIES_KEY)) {
            persisted.putStringSet(SERVICE_CONFIG_VALID_COUNTRIES_KEY,
                    preferences.getStringSet(SERVICE_CONFIG_VALID_COUNTRIES_KEY, null));
            normal.remove(SERVICE_CONFIG_VALID_COUNTRIES_KEY);
        }

        // The persisted editor is applied before the working one, so the in-memory copy exists
        // before the originals are dropped.
        persisted.apply();
        normal.apply();
    }

    /**
     * False when no key is stored, because getApiKey then returns APIKEY_DEFAULT, which this
     * comparison matches, and also when an empty key was stored.
     */
    @Override
    public boolean hasApiKey() {
        return !getApiKey().equals("");
    }

    @Override
    public boolean isCustomDriveIdEnabled() {
        return preferences.getBoolean(PREF_ENABLE_CUSTOM_DRIVE_ID_KEY, PREF_ENABLE_CUSTOM_DRIVE_ID_DEFAULT);
    }

    @Override
    public boolean isDriveDetectionAllowedByClient() {
        return preferences.getBoolean(ENABLE_ANY_DRIVE_DETECTION_KEY,
                ENABLE_ANY_DRIVE_DETECTION_DEFAULT);
    }

    /**
     * True unless the server has stored disable_auto_detect as true. A missing key means allowed.
     */
    @Override
    public boolean isDriveDetectionAllowedByServer() {
        if (preferences.contains(PREF_DISABLE_AUTO_DETECT_KEY)) {
            return !preferences.getBoolean(PREF_DISABLE_AUTO_DETECT_KEY, PREF_DISABLE_AUTO_DETECT_DEFAULT);
        }
        return true;
    }

    /**
     * Reads a literal preference name, falling back to
     * RecordingSchedule.RECORDING_SCHEDULE_ACTIVE_DEFAULT.
     */
    @Override
    public boolean isFleetUser() {
        return preferences.getBoolean("enable_off_duty_schedule", RecordingSchedule.RECORDING_SCHEDULE_ACTIVE_DEFAULT);
    }

    @Override
    public boolean isLogcatVerbose() {
        return CLog.isLogcatVerbose();
    }

    @Override
    public boolean isManualRecordEnabled() {
        return preferences.getBoolean(PREF_ENABLE_MANUAL_RECORD_KEY, PREF_ENABLE_MANUAL_RECORD_DEFAULT);
    }

    /**
     * Both sides must agree, and both default to false, so NoLo is off until the client and the
     * server each enable it.
     */
    @Override
    public boolean isNoLoEnabled() {
        return isNoLoEnabledByClient() && isNoLoEnabledByServer();
    }

    @Override
    public boolean isNoLoEnabledByClient() {
        return preferences.getBoolean(USER_ENABLED_NOLO_KEY, USER_ENABLED_NOLO_DEFAULT);
    }
    
    @Override
    public boolean isNoLoEnabledByServer() {
        return preferences.getBoolean(PREF_SERVER_ENABLED_NOLO_KEY, PREF_SERVER_ENABLED_NOLO_DEFAULT);
    }

    @Override
    public boolean isRecordBicycleTrips() {
        return preferences.getBoolean(RECORD_BICYCLE_KEY, RECORD_BICYCLE_DEFAULT);
    }

    /**
     * Missing means release mode; only customizeService or migration stores an explicit value.
     */
    @Override
    public boolean isReleaseMode() {
        boolean isRelease;
        isRelease = persistedPreferences.getBoolean(IS_SERVICE_RELEASE_MODE, true);
        return isRelease;
    }

    /**
     * Background wins over everything, then either foreground source is enough. background=true
     * gives false; background=false with server=false and user=true gives true; all three false
     * gives false.
     */
    @Override
    public boolean isRunningServiceInForegroundPreferred() {
        boolean bgServerPref = preferences.getBoolean(PREF_SERVICE_FOREGROUND_KEY, PREF_SERVICE_FOREGROUND_DEFAULT);
        boolean bgUserPref = preferences.getBoolean(SERVICE_FOREGROUND_USER_SETTING, false);
        boolean bgPref = doesServiceRunInBackground();
        CLog.v("Configuration", "isRunningServiceInForegroundPreferred server=" + bgServerPref + " user=" + bgUserPref + " bgPref=" + bgPref);
        return !bgPref && (bgServerPref || bgUserPref);
    }

    /**
     * Is the service forced into the foreground state by server config?
     */
    @Override
    public boolean isServiceForegroundForced() {
        // Unlike isRunningServiceInForegroundPreferred, this ignores the background flag and the
        // user setting.
        return preferences.getBoolean(PREF_SERVICE_FOREGROUND_KEY, PREF_SERVICE_FOREGROUND_DEFAULT);
    }

    /**
     * The server switch defaults to false and is checked first, so the client switch (default
     * true) only matters once the server enables SVR.
     */
    @Override
    public boolean isSvrEnabled() {
        if (!isSvrEnabledByServer()) {
            return false;
        }
        return isSvrEnabledByClient();
    }

    @Override
    public boolean isSvrEnabledByClient() {
        return preferences.getBoolean(USER_ENABLE_SVR_KEY, USER_ENABLE_SVR_DEFAULT);
    }

    @Override
    public boolean isSvrEnabledByServer() {
        return preferences.getBoolean(PREF_ENABLE_SVR_KEY, PREF_ENABLE_SVR_DEFAULT);
    }

    /**
     * The debug log shows whether the key was ever stored, since a missing key and a stored false
     * both return false.
     */
    @Override
    public boolean isUploadOnWifiOnly() {
        boolean value = preferences.getBoolean(ENABLE_UPLOAD_ON_WIFI_ONLY_KEY, ENABLE_UPLOAD_ON_WIFI_ONLY_DEFAULT);
        CLog.d("Configuration", "isUploadOnWifiOnly: keyExists=" + preferences.contains(ENABLE_UPLOAD_ON_WIFI_ONLY_KEY) + "wiFiOnly=" + value);
        return value;
    }

    @Override
    public boolean isUserPreferenceServiceForeground() {
        return preferences.getBoolean(SERVICE_FOREGROUND_USER_SETTING, false);
    }

    /**
     * Sends a local broadcast, so only receivers registered in this process with
     * LocalBroadcastManager get it.
     */
    @Override
    @Deprecated
    public void onLocationPermissionGranted() {
        CLog.i("Configuration", "onLocationPermissionGranted: broadcasting ACTION_LOCATION_PERMISSION_CHANGED");
        Intent intent = new Intent("com.talvario.action.ACTION_LOCATION_PERMISSION_CHANGED");
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    /**
     * Deliberately does nothing except log a warning.
     */
    @Override
    public void reinitialize() {
        CLog.w("Configuration", "reinitialize called (no-op)");
    }

    /**
     * Returns true both when the detector is already active and after switching; unsupported tag
     * detectors throw instead of returning false.
     */
    @Override
    public boolean setActiveDriveDetector(DriveDetectorType driveDetector) {
        if (driveDetector == getActiveDriveDetector()) {
            CLog.v("Configuration", "setActiveDriveDetector already active=" + driveDetector);
            return true;
        }
        // TAG and EXTERNAL_WITH_TAG both need Bluetooth LE support, checked through
        // TagUtils.deviceSupportsBTLE before anything is stored.
        if ((driveDetector == DriveDetectorType.TAG ||
                driveDetector == DriveDetectorType.EXTERNAL_WITH_TAG) && !TagUtils.deviceSupportsBTLE(context)) {
            throw new CmtRuntimeException(
                    "Bluetooth Low Energy not supported or missing Bluetooth Permissions");
        }
        CLog.i("Configuration", "setActiveDriveDetector " + driveDetector);
        // This writes through Sp.get() rather than the preferences field, then broadcasts the
        // configuration change so listeners reload.
        Sp.get().edit()
                .putInt(ACTIVE_DRIVE_DETECTOR_KEY, DriveDetectorType.getCode(driveDetector))
                .apply();
        notifyConfigurationChanged();
        return true;
    }

    /**
     * Stores or removes the persisted version override, then reruns checkAppVersion so the saved
     * version and any config fetch reflect it. Setting the same value, or null when none is
     * stored, does nothing.
     */
    @Override
    @Deprecated
    public void setAppVersion(String appVersion) {
        String existingVersion = persistedPreferences.getString(VERSION_OVERRIDE_KEY, null);
        if (existingVersion == null && appVersion == null) {
            CLog.v("Configuration", "setAppVersionName: already null");
        } else if (existingVersion != null && existingVersion.equals(appVersion)) {
            CLog.v("Configuration", "setAppVersionName: already " + appVersion);
        } else {
            SharedPreferences.Editor e = persistedPreferences.edit();
            if (appVersion == null) {
                e.remove(VERSION_OVERRIDE_KEY);
                CLog.i("Configuration", "setAppVersionName: reverting to default");
            } else {
                e.putString(VERSION_OVERRIDE_KEY, appVersion);
                CLog.i("Configuration", "setAppVersionName: override " + appVersion);
            }
            e.apply();
            checkAppVersion();
        }
    }

    /**
     * Uses the same validation as customizeService, so an unloadable class or unknown package name
     * throws before anything is applied.
     */
    public void setComponentNameForPushNotification(ComponentName component) {
        SharedPreferences.Editor e = persistedPreferences.edit();
        setComponentName(component, pushNotificationActivityKey, e);
        e.apply();
    }

    /**
     * Installs app-supplied overrides. It first applies the remote-config switch, then keeps only
     * overrides whose key is known and whose value has exactly the default's class. It replaces
     * the whole app config store with them and rebuilds the working store through writeConfig.
     */
    @Override
    public void setConfigurationDefaults(HashMap<String, Object> values,
                                         boolean clientRemoteConfigEnabled) {
        // Null is rejected outright; an empty map is allowed and clears every previous app
        // override.
        if (values == null) {
            throw new RuntimeException("setConfigurationDefaults: overrides cannot be null");
        }
        CLog.d("Configuration", "setConfigurationDefaults");

        boolean persisted = preferences.getBoolean(ENABLE_REMOTE_CONFIG_KEY,
                ENABLE_REMOTE_CONFIG);
        // The store changes only when the requested state differs from the stored one.
        if (clientRemoteConfigEnabled != persisted) {
            if (!clientRemoteConfigEnabled) {
                preferences.edit().putBoolean(ENABLE_REMOTE_CONFIG_KEY, false).apply();
                SharedPreferences sp =
                        context.getSharedPreferences("cmt_sdk_server_config", Context.MODE_PRIVATE);
                // Disabling remote config also wipes stored server values, so the writeConfig call
                // below drops every server override from the working store.
                sp.edit().clear().apply();
                CLog.i("Configuration", "Remote config disabled");
            } else {
                // Removing the key restores the ENABLE_REMOTE_CONFIG fallback of true instead of
                // storing it.
                preferences.edit().remove(ENABLE_REMOTE_CONFIG_KEY).apply();
            }
        }

        HashMap<String, Object> map = new HashMap<>();
        // Reflection is repeated on each call; the map supplies both the allowed keys and the
        // expected class per key.
        HashMap<String, Object> reference = getDefaults();
        for (String key : values.keySet()) {
            if (reference.containsKey(key)) {
                // A key whose default is null, such as aws_region, always lands here and is
                // dropped.
                if (values.get(key) == null || reference.get(key) == null) {
                    CLog.w("Configuration",
                            "Unexpected value for key " + key + " overrides=" + values.get(key)
                                    + " defaults=" + reference.get(key));
                } else if (reference.get(key).getClass().equals(values.get(key).getClass())) {
                    CLog.v("Configuration", "override " + key + "->"
                            + (key.startsWith("nolog") ? "--nolog-value-suppressed--" : values.get(key)));
                    map.put(key, values.get(key));
                } else {
                    CLog.w("Configuration",
                            "Ignoring config " + key + "->" + values.get(key)
                                    + " - class error. Expecting " + reference.get(key).getClass()
                                    + ",  supplied " + values.get(key).getClass());
                }
            } else {
                CLog.w("Configuration",
                        "Ignoring unknown key " + key + "->" + values.get(key));
            }
        }

        // The clear flag makes the app config store hold exactly this call's accepted overrides;
        // earlier ones not repeated here are gone.
        writeMap(
                context.getSharedPreferences("cmt_sdk_app_config", Context.MODE_PRIVATE),
                map, true);

        // Merges the app and server stores into the working store and refreshes the static logging
        // flags.
        writeConfig("override");
    }

    /**
     * Stores and broadcasts only on a real change; the caller string is used just for logging.
     */
    @Override
    public void setDriveDetectionAllowedByClient(boolean allowed, String caller) {
        boolean current = isDriveDetectionAllowedByClient();
        if (allowed != current) {
            CLog.i("Configuration", "setDriveDetectionAllowedByClient: " + current + "->" + allowed + " reason=" + caller);
            SharedPreferences.Editor e = preferences.edit();
            e.putBoolean(ENABLE_ANY_DRIVE_DETECTION_KEY, allowed);
            e.apply();
            notifyConfigurationChanged();
        } else {
            CLog.v("Configuration", "setDriveDetectionAllowedByClient already current value " + allowed);
        }
    }

    /**
     * On change, stores the flag and records a DeviceEvent; no configuration broadcast is sent.
     */
    @Override
    public void setNoLoEnabledByClient(boolean noLoEnabledByClient) {
        boolean previous = isNoLoEnabledByClient();
        if (previous == noLoEnabledByClient) {
            // already set
            return;
        }
        preferences.edit().putBoolean(USER_ENABLED_NOLO_KEY, noLoEnabledByClient).apply();
        DeviceEventsManager.getInstance(context).record(
                noLoEnabledByClient ? DeviceEvent.USER_ENABLED_NOLO : DeviceEvent.USER_DISABLED_NOLO);
        CLog.i("Configuration", "setNoLoEnabledByClient: " + previous + " -> " + noLoEnabledByClient
                + " isNoLoEnabled=" + isNoLoEnabled());
    }

    /**
     * A null uuid clears the override, and a non-null uuid is stored as Base64. Because both this
     * comparison and the stored value use the same encode flags, re-setting the same bytes is
     * detected as unchanged.
     */
    @Override
    public void setOverrideTagUuid(byte[] uuid) {
        String current = preferences.getString(TAG_DEFAULT_UUID_KEY, null);
        if (current == null && uuid == null) {
            return;
        } else if (current != null && uuid == null) {
            preferences.edit().remove(TAG_DEFAULT_UUID_KEY).apply();
            CLog.i("Configuration", "setDefaultTagUuid: changed to default");
        } else {
            String base64 = Base64.encodeToString(uuid, Base64.DEFAULT);
            if (base64.equals(current)) {
                CLog.d("Configuration", "setDefaultTagUuid: unchanged");
            } else {
                preferences.edit().putString(TAG_DEFAULT_UUID_KEY, base64).apply();
                CLog.i("Configuration", "setDefaultTagUuid " + base64);
            }
        }
    }

    /**
     * Stores and broadcasts the change only when the value actually changes.
     */
    @Override
    public void setRecordBicycleTrips(boolean recordBicycleTrips) {
        if (isRecordBicycleTrips() != recordBicycleTrips) {
            CLog.i("Configuration", "setRecordBicycleTrips " + recordBicycleTrips);
            SharedPreferences.Editor editor = preferences.edit();
            editor.putBoolean(RECORD_BICYCLE_KEY, recordBicycleTrips);
            editor.apply();
            notifyConfigurationChanged();
        } else {
            CLog.d("Configuration", "setRecordBicycleTrips already " + recordBicycleTrips);
        }
    }

    /**
     * Stores the flag on change only; no broadcast follows, so readers see it on their next call.
     */
    @Override
    public void setRunServiceInBackground(boolean runInBackground) {
        if (runInBackground != preferences.getBoolean(RUN_SERVICE_IN_BACKGROUND, false)) {
            CLog.i("Configuration", "setRunServiceInBackground changing to " + runInBackground);
            preferences.edit().putBoolean(RUN_SERVICE_IN_BACKGROUND, runInBackground).apply();
        } else {
            CLog.v("Configuration", "setRunServiceInBackground already " + runInBackground);
        }
    }

    /**
     * Installs server-supplied string values. It checks config_version and converts values for
     * Boolean-default keys into flags. Other known keys are kept as raw strings and unknown ones
     * are dropped. The whole server store is replaced, then writeConfig rebuilds the working
     * store.
     */
    @Override
    public void setServerConfiguration(HashMap<String, String> values) {
        CLog.d("Configuration", "setServerConfiguration");
        // A missing version only logs a warning, but a present non-integer version aborts before
        // anything is stored.
        if (!values.containsKey(PREF_CONFIG_VERSION_KEY)) {
            CLog.w("Configuration", "Missing version key");
        } else {
            try {
                Integer.parseInt(values.get(PREF_CONFIG_VERSION_KEY));
            } catch (NumberFormatException e) {
                CLog.e("Configuration", "Config version not integer");
                throw new RuntimeException("Value of config_version key must be an integer.", e);
            }
        }

        HashMap<String, Object> reference = getDefaults();
        HashMap<String, Object> map = new HashMap<>();
        for (String key : values.keySet()) {
            if (reference.containsKey(key)) {
                // Flags accept only the exact strings "true" and "on". "TRUE", "1", "yes" or null
                // all become false.
                if (reference.get(key) instanceof Boolean) {
                    // only "true" and "on" enable a flag
                    String value = values.get(key);
                    boolean enabled = value != null && (value.equals("true") || value.equals("on"));
                    map.put(key, enabled);
                    CLog.d("Configuration", "[" + key + "->B:" + enabled + "]");
                } else {
                    // Strings are kept without type checks, so a numeric threshold can hold any
                    // text here, and an aws_region value is kept although its default is null.
                    map.put(key, values.get(key));
                    CLog.d("Configuration", "[" + key + "->S:"
                            + (key.startsWith("nolog") ? "--nolog-value-suppressed--" : values.get(key)) + "]");
                }
            } else {
                CLog.d("Configuration", "[X:" + key + "]");
            }
        }

        // The server store is cleared first, so keys absent from this payload lose their server
        // override.
        writeMap(context.getSharedPreferences("cmt_sdk_server_config", Context.MODE_PRIVATE), map, true);
        writeConfig("server");
    }

    /**
     * On change, stores the flag and pings BtScanBootstraper so scanning reacts without waiting
     * for another trigger.
     */
    @Override
    public void setSvrEnabledByClient(boolean enabled) {
        boolean current = isSvrEnabledByClient();
        if (enabled == current) {
            CLog.v("Configuration", "setSvrEnabledByClient: already " + enabled);
        } else {
            CLog.v("Configuration", "setSvrEnabledByClient: changed " + enabled);
            preferences.edit().putBoolean(USER_ENABLE_SVR_KEY, enabled).apply();
            BtScanBootstraper.get(context).ping();
        }
    }

    /**
     * On change, stores the flag, records a DeviceEvent, and cancels then reschedules the tick
     * upload so the new network rule takes effect.
     */
    @Override
    public void setUploadOnWifiOnly(boolean wiFiOnly) {
        if (isUploadOnWifiOnly() == wiFiOnly) {
            CLog.v("Configuration", "setUploadOnWifiOnly: already " + wiFiOnly);
        } else {
            CLog.i("Configuration", "setUploadOnWifiOnly: " + wiFiOnly);
            preferences.edit().putBoolean(ENABLE_UPLOAD_ON_WIFI_ONLY_KEY, wiFiOnly).apply();

            DeviceEventsManager.getInstance(context).record(wiFiOnly ? DeviceEvent.UPLOAD_WIFI_ONLY_ON : DeviceEvent.UPLOAD_WIFI_ONLY_OFF);
            TickUploader.get(context).cancelTickUpload("Configuration");
            TickUploader.get(context).scheduleTickUpload("Configuration");
        }
    }

    /**
     * On change, stores the choice. Turning foreground on hands the intent straight to
     * ServiceManager, while turning it off only broadcasts it locally.
     */
    @Override
    public void setUserPreferenceForServiceForeground(boolean runForeground) {
        boolean existing = preferences.getBoolean(SERVICE_FOREGROUND_USER_SETTING, false);
        if (runForeground == existing) {
            CLog.v("Configuration", "setUserPreferenceForServiceForeground already " + runForeground);
        } else {
            CLog.i("Configuration", "setUserPreferenceForServiceForeground changing to " + runForeground);
            preferences.edit().putBoolean(SERVICE_FOREGROUND_USER_SETTING, runForeground).apply();
            Intent intent = new Intent("com.talvario.action.ACTION_UI_SETTING_CHANGED");
            if (runForeground) {
                ServiceManager.getInstance(context).handleIntent(intent);
            } else {
                LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
            }
        }
    }

    /**
     * Only returns an instance already built by getConfiguration(Context) or set with
     * setConfiguration, and throws otherwise.
     */
    public synchronized static Configuration getConfiguration() {
        if (configuration == null) {
            throw new IllegalArgumentException("Must use getConfiguration(Context) at least once before using this method.");
        }
        return configuration;
    }

    /**
     * call when after removing or installing server or app config
     */
    private void writeConfig(String hint) {
        // Builds the merged override view, app config first and server config second, so a server
        // value replaces an app value for the same key.
        HashMap<String, Object> values = new HashMap<String, Object>();
        SharedPreferences serverPrefs = context.getSharedPreferences("cmt_sdk_server_config", Context.MODE_PRIVATE);
        Map<String, ?> server = serverPrefs.getAll();
        SharedPreferences configPrefs = context.getSharedPreferences("cmt_sdk_app_config", Context.MODE_PRIVATE);
        for (Map.Entry<String, ?> entry : configPrefs.getAll().entrySet()) {
            values.put(entry.getKey(), entry.getValue());
        }
        for (Map.Entry<String, ?> entry : server.entrySet()) {
            values.put(entry.getKey(), entry.getValue());
        }

        StringBuilder statusSb = new StringBuilder();
        HashMap<String, Object> defaults = getDefaults();
        SharedPreferences.Editor e = preferences.edit();
        // Only keys known to getDefaults are touched. Client-owned preferences such as
        // RUN_SERVICE_IN_BACKGROUND or the drive detection switch are never written or removed
        // here.
        for (Map.Entry<String, Object> entry : defaults.entrySet()) {
            String key = entry.getKey();
            try {
                if (values.containsKey(key)) {
                    statusSb.append(" [").append(key).append("=>");
                    if (key.startsWith("nolog")) {
                        statusSb.append("--nolog-value-suppressed--");
                    } else {
                        statusSb.append(values.get(key));
                    }
                    statusSb.append("]");

                    // The stored type follows the default's type. Boolean defaults get putBoolean
                    // and everything else, including numeric thresholds, gets putString, which is
                    // why readers parse numbers from strings.
                    if (entry.getValue() instanceof Boolean) {
                        e.putBoolean(key, (Boolean) values.get(key));
                    } else {
                        e.putString(key, (String) values.get(key));
                    }
                } else if (preferences.contains(key)) {
                    // remove default value if not set
                    statusSb.append(" [X ").append(key).append("]");
                    CLog.d("Configuration", "key " + key + " no longer overridden");
                    // When a key has no override left but the working store still holds it, the
                    // key is removed, so getters fall back to their code defaults.
                    e.remove(key);
                }
            } catch (Exception e2) {
                // A failure on one key, such as a cast error, is logged and the loop continues
                // with the remaining keys.
                CLog.e("Configuration", "writeConfig key=" + key, e2);
            }
        }
        e.apply();
        CLog.i("Configuration", "config " + hint + " " + statusSb.toString());

        // Reloaded after the edits; apply already updated the in-memory values, so the new flags
        // are read.
        loadLoggingFlags(preferences);
    }

    /**
     * Writes a typed map into one store, dispatching on each value's runtime type. With clear set,
     * the store ends up holding exactly the map's entries.
     */
    private void writeMap(SharedPreferences prefs, HashMap<String, Object> values, boolean clear) {
        SharedPreferences.Editor serverEdit = prefs.edit();
        if (clear) {
            serverEdit.clear();
        }
        for (Map.Entry<String, Object> entry : values.entrySet()) {
            Object value = entry.getValue();
            String key = entry.getKey();
            if (value instanceof Boolean) {
                serverEdit.putBoolean(key, (Boolean) value);
            } else if (value instanceof Integer) {
                serverEdit.putInt(key, (Integer) value);
            }
            else if (value instanceof Long) {
                serverEdit.putLong(key, (Long) value);
            }
            else if (value instanceof Double) {
                serverEdit.putFloat(key, (Float) value);
            } else {
                serverEdit.putString(key, (String) value);
            }
        }
        serverEdit.apply();
    }

    /**
     * Local broadcast, so only in-process receivers registered with LocalBroadcastManager hear it.
     */
    private void notifyConfigurationChanged() {
        Intent intent = new Intent("com.talvario.action.CONFIGURATION_CHANGED");
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    /**
     * Generate a device id by hashing the android id (or a random seed), the package name and the secret
     *
     * @return the hash formatted as an upper-case UUID
     */
    public static String generateDeviceId(String secret, Context context, String androidId) {

        // With a usable ANDROID_ID the result is deterministic for this package, so reinstalling
        // yields the same id. A null or empty ANDROID_ID gives a random seed, and the id then
        // differs each time it is generated.
        if (androidId == null || androidId.isEmpty()) {
            androidId = Long.toString(UUID.randomUUID().getLeastSignificantBits());
            CLog.i("Configuration", "generating deviceid randomly");
        } else {
            CLog.i("Configuration", "generating deviceid with ANDROID_ID seed");
        }

        // The seed, package name and secret are joined in that order before hashing.
        String salted = androidId + context.getPackageName() + secret;

        CLog.v("Configuration", "seed" + StringUtils.getShortenedString(androidId) +
                " salted=" + StringUtils.getShortenedString(salted));
        // hash it
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            byte[] hash = digest.digest(salted.getBytes());

            ByteBuffer bb = ByteBuffer.wrap(hash);
            // SHA-256 yields 32 bytes; the first 16 are read as two big-endian longs to form the
            // UUID and the rest are unused.
            UUID uuid = new UUID(bb.getLong(), bb.getLong());

            // Locale.US keeps the upper-casing independent of the device locale.
            return uuid.toString().toUpperCase(Locale.US);

        } catch (NoSuchAlgorithmException e) {
            CLog.w("Configuration", "could not use SHA to generate deviceid");
        } catch (Exception e) {
            CLog.e("Configuration", "device id", e);
        }

        CLog.i("Configuration", "Unable to generate deviceID as expected. generating random UUID");

        // Reached only after a hashing failure, so the id is then random rather than derived from
        // the seed.
        return UUID.randomUUID().toString().toUpperCase(Locale.US);
    }

    /**
     * Stages the class and package names for one component into the caller's editor; the caller
     * must apply it.
     */
    private void setComponentName(ComponentName componentName, String key, SharedPreferences.Editor e) {
        SharedPreferences prefs = persistedPreferences;
        String keyClass = key + "_CLASS";
        String keyPackage = key + "_PACKAGE";
        String componentClass = null;
        String componentPackage = null;
        String currentClass = prefs.getString(keyClass, null);
        String currentPackage = prefs.getString(keyPackage, null);

        // A non-null component must name a class that Class.forName can load, and a Java package
        // that Package.getPackage finds under the component's package name. Otherwise
        // IllegalArgumentException is thrown.
        if (componentName != null) {
            componentClass = componentName.getClassName();
            componentPackage = componentName.getPackageName();
            try {
                Class.forName(componentClass);
            } catch (ClassNotFoundException cnfe) {
                throw new IllegalArgumentException("ClassNotFoundException", cnfe);
            }

            Package pkg = Package.getPackage(componentPackage);
            if (pkg == null) {
                throw new IllegalArgumentException("Package Not Found: " + componentPackage);
            }
        } else if (tripRecordingServiceKey.equals(key) && componentName == null) {
            // the trip recording service is never cleared
            if (currentClass == null && currentPackage == null) {
                CLog.i("Configuration", "Ignoring TRIP_RECORDING_SERVICE with null ComponentName");
            } else {
                CLog.e("Configuration", "Refusing to clear TRIP_RECORDING_SERVICE " + currentPackage + "/" + currentClass);
            }
            return;
        }
        // For keys other than the trip recording service, a null component falls through with both
        // names null, and any stored entries are removed.
        boolean changed = false;
        if (componentClass != null) {
            if (!componentClass.equals(currentClass)) {
                e.putString(keyClass, componentClass);
                changed = true;
            }
        } else {
            if (currentClass != null) {
                e.remove(keyClass);
                changed = true;
            }
        }

        if (componentPackage != null) {
            if (!componentPackage.equals(currentPackage)) {
                e.putString(keyPackage, componentPackage);
                changed = true;
            }
        } else {
            if (currentPackage != null) {
                e.remove(keyPackage);
                changed = true;
            }
        }
        // The flag only controls logging; the edits are already staged either way.
        if (changed) {
            CLog.i("Configuration", "setComponentName " + key + " -> " + componentPackage + "/" + componentClass);
        }
    }

    /**
     * Copies the three logging flags from the given store into the static fields. The literal
     * names match the PREF_ENABLE_..._KEY constants, and the same defaults apply when missing.
     */
    private static void loadLoggingFlags(SharedPreferences prefs) {
        phoneTelematicsLoggingEnabled = prefs.getBoolean(
                "enable_phone_telematics_logging", PREF_ENABLE_PHONE_TELEMATICS_LOGGING_DEFAULT);
        locationLoggingEnabled = prefs.getBoolean(
                "enable_location_logging", PREF_ENABLE_LOCATION_LOGGING_DEFAULT);
        wifiLoggingEnabled = prefs.getBoolean(
                "enable_wifi_logging", PREF_ENABLE_WIFI_LOGGING_DEFAULT);
    }

    /**
     * Sends an explicit broadcast to AuthReceiver inside this app's package. Two boolean extras
     * say whether to start periodic fetching and whether to clear the cache first.
     */
    public static void fetchConfig(Context context, boolean startPeriodicFetch, boolean clearCache) {
        Intent intent = new Intent("com.talvario.action.ACTION_FETCH_CONFIG");
        // Naming the class makes the intent reach only that receiver in this package.
        intent.setClassName(context.getPackageName(), AuthReceiver.class.getName());
        intent.putExtra("com.talvario.extra.EXTRA_START_PERIODIC_FETCH", startPeriodicFetch);
        intent.putExtra("com.talvario.extra.EXTRA_CLEAR_CACHE_BEFORE_FETCH", clearCache);
        context.sendBroadcast(intent);
    }
}
