/*
 * Reads the SDK's tuning values from two SharedPreferences stores and turns each into a typed
 * value with a fallback. One process-wide instance is built by get(Context) from Sp.get and
 * Sp.getPersisted; get() only returns that instance and throws until get(Context) has run once.
 * Most getters read the general store, while getComponentName reads the persisted store. A few
 * getters derive values instead of returning them raw: AWS endpoint and queue names are built from
 * region and token, tick and interval periods are clamped or converted from seconds to
 * milliseconds, and enum settings fall back to a default on unknown names.
 */
package com.talvario.sdk;

import android.content.ComponentName;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import com.talvario.sdk.clog.LogFormat;
import com.talvario.sdk.internal.types.CrashDetectorAppNotificationPolicy;
import com.talvario.sdk.internal.types.CrashDetectorSimultaneousCrashesPolicy;
import com.talvario.sdk.util.Sp;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * Class to extract the fields from the SDK shared preferences.
 */
public class InternalConfiguration {

	/**
	 * Shared singleton, written only by get(Context) under the class lock, so both get overloads
	 * see the same object.
	 */
	private static InternalConfiguration instance;

	/**
	 * General settings store that nearly every getter reads.
	 */
	private final SharedPreferences prefs;
	// component names are read from the persisted preferences
	private final SharedPreferences persistedPrefs;

	public InternalConfiguration(SharedPreferences prefs, SharedPreferences persistedPrefs) {
		this.prefs = prefs;
		this.persistedPrefs = persistedPrefs;
	}

	public static synchronized InternalConfiguration get() {
		if (instance != null) {
			return instance;
		}
		// Reached when get(Context) has not yet run in this process, so callers must create the
		// instance with a Context first.
		throw new IllegalArgumentException("Must use get(Context) at least once before using this method.");
	}

	/**
	 * Get the configuration object
	 * use this at least once before using the other method.
	 */

	public static synchronized InternalConfiguration get(Context context) {
		// The first caller's Context decides which stores are used. Later calls ignore their
		// Context and return the existing instance.
		if (instance == null) {
			instance = new InternalConfiguration(Sp.get(context), Sp.getPersisted(context));
		}
		return instance;
	}

	/**
     *
     * @return the AWS Region that is currently being used by the library.
     */
    public String getAwsRegion() {
        // The fallback is AppConfiguration's default, which may itself be null. The warning below
        // covers that case, and the null is still returned.
        String region = prefs.getString("aws_region", AppConfiguration.PREF_AWS_REGION_DEFAULT);
        if (region == null) {
            CLog.w("InternalConfiguration", "Attempt to retrieve AWS region before shared preference was set.");
        }
        return region;
    }

	public String getAwsToken() {
		return prefs.getString("aws_token", "prod");
	}

	public String getUploadsBucketName() {
		// With the default token "prod" this yields "example-prod-mobile-uploads".
		return "example-" + getAwsToken() + "-mobile-uploads";
	}

	public String getS3endpoint() {
        // The us-east-1 region uses the unprefixed host. Any other region is folded into the host
        // name, so "eu-west-1" gives "s3-eu-west-1.amazonaws.com".
        if ("us-east-1".equals(getAwsRegion())) {
            return "s3.amazonaws.com";
        } else {
            return "s3-" + getAwsRegion() + ".amazonaws.com";
        }
	}

	public String getNotificationQueueName() {
		String awsRegion = getAwsRegion();
		// With region "us-west-2" and token "prod", the URL uses the sqs.us-west-2 host and its
		// path ends in "/in-prod-mobile-uploads".
		return "https://sqs." + awsRegion + ".amazonaws.com/" + "AWS_ACCOUNT_ID" + "/in-" + getAwsToken() + "-mobile-uploads";
	}

	public long getPushDriveStartTickFrequencyMs() {
		// Long settings are read through Sp with both a numeric default and a string default for
		// the same value.
		long sec = Sp.getPreferenceAsLong(prefs,
				30L,
				"push_drive_start_tick_frequency_seconds",
				"30");
		// Positive values below 30 seconds are raised to 30, so a stored 10 gives 30000 ms and 45
		// gives 45000 ms. Zero and negative values pass through unchanged and are multiplied like
		// any other.
		if (sec > 0 && sec < 30) {
			sec = 30;
		}
		return sec * 1000L;
	}

	public long getPushDriveTagStatusTickFrequencyMs() {
		long sec = Sp.getPreferenceAsLong(prefs,
				30L,
				"push_drive_tag_status_tick_frequency_seconds",
				"30");
		// Same floor as the drive-start tick: 1 to 29 becomes 30 before the
		// seconds-to-milliseconds conversion.
		if (sec > 0 && sec < 30) {
			sec = 30;
		}
		return sec * 1000L;
	}

	public long getTagConnectionDelayNotOnPolicy() {
		long millis = Sp.getPreferenceAsLong(prefs,
				0L,
				"tag_conn_delay_not_on_policy_millis",
				"0");

		return millis;
	}

	public long getTagConnectionDelayLowBatteryOrNoLocation() {
		long millis = Sp.getPreferenceAsLong(prefs,
				0L,
				"tag_conn_delay_no_location_or_low_battery_millis", 
				"0");

		return millis;
	}

	public long getTagConnectionDelayPrimaryDriver() {
		final String key = "tag_conn_delay_primary_driver_millis";
		long millis = Sp.getPreferenceAsLong(prefs, 0L, key, "0");

		return millis;
	}

	public long getTagConnectionDelaySecondaryDriver() {
		final String key = "tag_conn_delay_secondary_driver_millis";
		long millis = Sp.getPreferenceAsLong(prefs, 0L, key, "0");

		return millis;
	}

	public long getTagKeepAlivePeriod() {
		return Sp.getPreferenceAsLong(prefs,
				60000L,
				"tag_keep_alive_period", 
				"60000");
	}

	public int getTagImpactBufferHistorySeconds() {
		// Read through the positive-integer reader, with 35 seconds as both the numeric and the
		// string default.
		return Sp.getPreferenceAsPositiveInteger(prefs,
				Integer.parseInt("35"),
				"tag_impact_buffer_history_seconds", 
				"35");
	}

	public int getPhoneImpactBufferHistorySeconds() {
		return Sp.getPreferenceAsPositiveInteger(prefs,
				Integer.parseInt("35"),
				"phone_impact_buffer_history_seconds", 
				"35");
	}

	public long getImpactAlertLifespan() {
		// Fixed value that no preference can change.
		return 5 * 60 * 1000; // 5 minutes
	}

	public int getMaxRetainedDeviceEvents() {
		return Sp.getPreferenceAsInteger(prefs,
				1000,
				"max_retained_device_events", 
				"1000");
	}

	public int getTagBlacklistTimeGeneralFailureSeconds() {
		return Sp.getPreferenceAsPositiveInteger(prefs,
				0,
				"tag_black_list_time_for_general_failure_seconds", 
				"60");
	}

	public int getTagBlacklistTimeServerRejectionSeconds() {
		return Sp.getPreferenceAsPositiveInteger(prefs,
				0,
				"tag_black_list_time_for_server_rejection_seconds", 
				"300");
	}

	public long getTagConnectionDelayResetMillis() {
		return Sp.getPreferenceAsLong(prefs,
				120000L,
				"tag_conn_delay_reset_millis", 
				"120000");
	}

	public long getTagActivationScanningTimeoutSec() {
		return Sp.getPreferenceAsLong(prefs,
				8L,
				"tag_activation_scanning_timeout_seconds",
				"8");
	}

	public long getDriveDetectorStartmonitorGpsCheckDurationMs() {
		return Sp.getPreferenceAsLong(prefs, 
				60000L,
				"drive_detector_startmonitor_gps_checkdur",
				"60000");
	}

	/**
	 * if automatic location updates are enabled or not.
	 * They are enabled when the post period is positive.
	 */
	public boolean areAutomaticLocationUpdatesEnabled() {
		// The default of -1 from getAutomaticLocationPostDelayPeriod makes this false until a
		// positive period is stored. Zero also counts as disabled.
		return (getAutomaticLocationPostDelayPeriod() > 0);
	}

	public long getAutomaticLocationPostDelayPeriod() {
		return Sp.getPreferenceAsLong(prefs,
				-1L,
				"automatic_location_post_period_ms",
				"-1");
	}

	/**
	 * Falls back to RAW when the stored format can't be parsed.
	 */
	public LogFormat getRequestedDeviceLogFormat() {

		// The stored value is case-insensitive. It is upper-cased with Locale.US, so "raw" maps to
		// RAW whatever the device locale is.
		String raw = prefs.getString("device_log_format", "raw");
		try {
			return LogFormat.valueOf(raw.toUpperCase(Locale.US));
		} catch (Exception e) {
			CLog.e("InternalConfiguration", "Failed to parse device_log_format");
			return LogFormat.RAW;
		}
	}

	public boolean isImpactAlertReportTicksMode() {
		return Sp.getBooleanPreference(prefs, "use_filterengine_impact_data",
				AppConfiguration.PREF_USE_FILTERENGINE_IMPACT_DATA_DEFAULT);
	}

	public long getMaxSecondsNetworkCanBeBlocked() {
		return Sp.getPreferenceAsLong(prefs,
				120L,
				"max_seconds_network_can_be_blocked",
				"120");
	}

	public int getMinFailureCountToBlockNetwork() {
		return Sp.getPreferenceAsInteger(prefs,
				10,
				"min_failure_count_to_block_network",
				"10");
	}

	public long getToggleBluetoothOnScanFailedIntervalMs() {
		return Sp.getPreferenceAsLong(prefs,
				-1L,
				"toggle_bluetooth_on_scan_failed_interval_ms",
				"-1");
	}

	public boolean hasBackgroundServiceLimits() {
		// Constant true, regardless of preferences or API level.
		return true;
	}

	public boolean isBtAutoEnabled() {
		return prefs.getBoolean("enable_bt_auto", AppConfiguration.PREF_ENABLE_BT_AUTO_MODE_DEFAULT);
	}

	public boolean isFetchFirmwareTracesToDeviceLogs() {
		return prefs.getBoolean("tag_traces_to_device_logs",
				AppConfiguration.PREF_TAG_TRACES_TO_DEVICE_LOGS_DEFAULT);
	}

	public boolean isFetchFirmwareTracesToTicks() {
		return prefs.getBoolean("tag_traces_to_ticks",
				AppConfiguration.PREF_TAG_TRACES_TO_TICKS_DEFAULT);
	}

	public long getMaxForceTickUploadAge() {
		// The default of 259200000 ms equals 72 hours.
		return Sp.getPreferenceAsLong(prefs,
				259200000L,
				"json_stream_max_age_force_upload",
				"259200000");
	}

	public boolean isS3DownloadEnabled() {
		return prefs.getBoolean("s3_download_trip_results", AppConfiguration.PREF_ENABLE_S3_DOWNLOAD_RESULT_DEFAULT);
	}

	public boolean isImpactAlertEnabled() {
		return prefs.getBoolean("enable_impact_alert", AppConfiguration.PREF_ENABLE_IMPACT_ALERT_DEFAULT);
	}

	public boolean isBluetoothDevicesLoggingEnabled() {
		return prefs.getBoolean("enable_bluetooth_devices_logging",
				AppConfiguration.PREF_ENABLE_BT_CONNECTED_DEVICE_LOGGING_NAME_DEFAULT);
	}

	public boolean isStoringLocationLocallyEnabled() {
		return prefs.getBoolean("store_location_locally", AppConfiguration.PREF_STORE_LOCATION_LOCALLY_ENABLED_DEFAULT);
	}

	public boolean isDeleteTripAfterUpload() {
		return prefs.getBoolean("set_trips_to_delete_after_upload",
				AppConfiguration.PREF_IS_DELETE_TRIP_AFTER_UPLOAD_DEFAULT);
	}

	public boolean onlyUploadViaProxy() {
		return prefs.getBoolean("upload_via_proxy_only",
				AppConfiguration.PREF_PROXY_UPLOAD_ONLY_DEFAULT);
	}

	public long getMaxTickUploadFileSize() {
		return Sp.getPreferenceAsLong(prefs,
				65536L,
				"json_stream_max_file_size",
				"65536");
	}

	public long getMaxAppForegroundElapsed() {
		// The default of 86400000 ms equals 24 hours.
		return Sp.getPreferenceAsLong(prefs,
				86400000L,
				"max_app_foreground_elapsed",
				"86400000");
	}

	public boolean isFullHttpBodyLoggingEnabled() {
		return prefs.getBoolean("log_full_http_request_and_response_body",
				AppConfiguration.PREF_LOG_FULL_HTTP_REQUEST_RESPONSE_BODY_DEFAULT);
	}

	public boolean isFullHttpHeaderLoggingEnabled() {
		return prefs.getBoolean("log_full_http_request_headers",
				AppConfiguration.PREF_LOG_FULL_HTTP_REQUEST_HEADERS_DEFAULT);
	}

	public boolean isAggressiveTagScanRestartsEnabled() {
		return prefs.getBoolean("enable_aggressive_tag_scan_restarts",
				AppConfiguration.PREF_ENABLE_AGGRESSIVE_TAG_SCAN_RESTARTS_DEFAULT);
	}

	public boolean shouldUploadLogsAfterPanic() {
		return prefs.getBoolean("enable_upload_logs_after_panic",
				AppConfiguration.PREF_ENABLE_UPLOAD_LOGS_AFTER_PANIC_DEFAULT);
	}

	public long getMemoryUsageLogIntervalMs() {
		long sec = Sp.getPreferenceAsLong(prefs, 0L, "memory_usage_log_interval_sec", "0");
		// Negative intervals are clamped to zero, and a stored 5 gives 5000 ms.
		sec = (sec >= 0) ? sec : 0;
		return sec * 1000;
	}

	public boolean isAllowCallStateMonitoring() {
		return prefs.getBoolean("allow_call_state_monitoring",
				AppConfiguration.PREF_ALLOW_CALL_STATE_MONITORING_DEFAULT);
	}

	public CrashDetectorSimultaneousCrashesPolicy getCrashDetectorSimultaneousCrashesPolicy() {
		CrashDetectorSimultaneousCrashesPolicy policy;
		try {
			// The stored string must match a constant name exactly, because no case conversion is
			// applied here.
			policy = CrashDetectorSimultaneousCrashesPolicy.valueOf(
					prefs.getString("phone_impact_behavior_in_tag_mode",
							"suppress_phone_impacts"));
		} catch (IllegalArgumentException iae) {
			// Unknown names fall back to suppress_phone_impacts, the same value used when nothing
			// is stored.
			policy = CrashDetectorSimultaneousCrashesPolicy.suppress_phone_impacts;
		}
		return policy;
	}

	public boolean isBluetoothForceOnEnabled() {
		return prefs.getBoolean("toggle_bluetooth_force_on",
				AppConfiguration.PREF_TOGGLE_BLUETOOTH_FORCE_ON_DEFAULT);
	}

	public long getMaxDelayBetweenFailedTagConnectionsMs() {
		return Sp.getPreferenceAsLong(prefs, 
								10000L,
								"max_delay_between_failed_tag_connections_ms", 
								"10000");
	}

    public long getPassiveBurstDurationMs() {
		// TimeUnit.MINUTES.toMillis(2) is 120000, which matches the string default.
		long duration = Sp.getPreferenceAsLong(prefs, 
				TimeUnit.MINUTES.toMillis(2),
	            "passive_burst_duration_ms",
	            "120000");
		return duration;
    }

    public long getPassiveBurstMinIntervalMs() {
		// Sixty minutes is 3600000 ms, which matches the string default.
		long interval = Sp.getPreferenceAsLong(prefs,
				TimeUnit.MINUTES.toMillis(60),
	            "passive_burst_min_interval_ms",
	            "3600000");
		return interval;
    }

	public int getGpsFailureMinTripDurationSec() {
		return Sp.getPreferenceAsPositiveInteger(prefs,
				240,
				"gps_failure_min_trip_duration_sec",
				"240");
	}

	public int getGpsFailureCoveragePct() {
	  return Sp.getPreferenceAsPositiveInteger(prefs, 
	  			50,
				"gps_failure_coverage_pct",
				"50");
	}

	public boolean isTagLiveTrackingEnabled() {
		return prefs.getBoolean("enable_post_tag_location",
				AppConfiguration.PREF_ENABLE_POST_TAG_LOCATION_DEFAULT);
	}

	public boolean isPhoneOnlyLiveTrackingEnabled() {
		return prefs.getBoolean("enable_phone_only_tracking",
				AppConfiguration.PREF_ENABLE_PHONE_ONLY_LIVE_TRACKING_DEFAULT);
	}

	public boolean isNetworkEnvLoggingEnabled() {
		return prefs.getBoolean("enable_network_env_logging",
				AppConfiguration.PREF_ENABLE_NETWORK_ENV_LOGGING_DEFAULT);
	}

	public boolean isDockedAutoEnabled() {
		return prefs.getBoolean("enable_docked_auto", 
				AppConfiguration.PREF_ENABLE_DOCKED_AUTO_MODE_DEFAULT);
	}

	public boolean isBt8ScanOnlyEnabled() {
		return prefs.getBoolean("enable_bt8_scan_only", 
				AppConfiguration.PREF_ENABLE_BT8_SCAN_ONLY_DEFAULT);
	}

	public boolean isStillnessDetectorEnabled() {
		// On API 26 (Android O) and above this returns false without reading the preference. Below
		// that, the stored flag decides.
		return Build.VERSION.SDK_INT < Build.VERSION_CODES.O &&
				prefs.getBoolean("enable_stillness_detector",
				AppConfiguration.PREF_ENABLE_STILLNESS_DETECTOR_DEFAULT);
	}

	public boolean isPhoneImpactServerNotificationEnabled() {
		return Sp.getBooleanPreference(prefs, 
				"phone_impact_server_notification_enabled",
				AppConfiguration.PREF_PHONE_IMPACT_SERVER_NOTIFICATION_ENABLED_DEFAULT);
	}

	public boolean isIgnoringLateGattDisconnect() {
		return prefs.getBoolean("ignore_late_gatt_disconnect", 
				AppConfiguration.PREF_IGNORE_LATE_GATT_DISCONNECT_DEFAULT);
	}

	public int getImpactTimerExtensionSeconds() {
		return Sp.getPreferenceAsPositiveInteger(prefs,
				120,
				"impact_timer_extension_seconds",
				"120");
	}

	public CrashDetectorAppNotificationPolicy getCrashDetectorClientNotificationPolicy() {
		CrashDetectorAppNotificationPolicy policy;
		try {
			// As with the simultaneous-crash policy, the name must match a constant exactly, and
			// an unknown value falls back to backend_verified_only.
			policy = CrashDetectorAppNotificationPolicy.valueOf(
					prefs.getString("crash_detector_app_notification_policy", 
							"backend_verified_only"));
		} catch (IllegalArgumentException iae) {
			policy = CrashDetectorAppNotificationPolicy.backend_verified_only;
		}
		return policy;
	}

	public String getSafetyManagerWiFiSsid() {
		return prefs.getString("safety_manager_tag_wifi_ssid", 
				"bluebell");
	}

	public String getSafetyManagerWiFiCabinImagePath() {
		return prefs.getString("safety_manager_tag_wifi_get_cabin_image_path",
				"cabin-image");
	}

	public long getSafetyManagerDelayBtCabinImageFetchSeconds() {
		return Sp.getPreferenceAsLong(prefs, 
				0L, 
				"safety_manager_delay_bt_cabin_image_fetch_seconds", 
				"0");
	}

	public long getSafetyManagerVideoNoDataDelaySeconds() {
		// The setting is stored in seconds but returned in milliseconds: the default 1 gives 1000.
		return Sp.getPreferenceAsLong(prefs, 
				1L, 
				"safety_manager_tag_wifi_get_video_no_data_delay_seconds", 
				"1") * 1000;
	}

	public long getSafetyManagerVideoTimeoutMs() {
		// Seconds are converted to milliseconds, so the default 5 gives 5000.
		return Sp.getPreferenceAsLong(prefs, 
				5L,
				"safety_manager_tag_wifi_get_video_timeout_seconds", 
				"5") * 1000;
	}

	public int getSafetyManagerOTAChunkSizeInBytes() {
		return Sp.getPreferenceAsInteger(prefs,
				131072,
				"safety_manager_ota_chunk_size_in_bytes",
				"131072");
	}

	public String getSafetyManagerSSHCommand() {
		// Returns null when the key is absent, unlike the other string getters, which have
		// non-null defaults.
		return prefs.getString("safety_manager_ssh_command", null);
	}
	
	public String getSafetyManagerSSHPrivateKey() {
		return prefs.getString("nolog_safety_manager_ssh_private_key",
				   "");
	}

	public int getBtScanBgServiceMaxApiLevel() {
		return Sp.getPreferenceAsPositiveInteger(prefs,
				23,
				"bt_scan_bg_service_max_api_level",
				"23");
	}

	public long getPanicAlertDurationMs() {
		return Sp.getPreferenceAsLong(prefs,
				300000L,
				"panic_button_alarm_period", 
				"300000");
	}

	public ComponentName getComponentName(String prefix) {
		// Component names live in the persisted store under the prefix plus "_CLASS" and
		// "_PACKAGE". For prefix "X" the keys are "X_CLASS" and "X_PACKAGE".
		String klass = persistedPrefs.getString(prefix + "_CLASS", null);
		String pkg = persistedPrefs.getString(prefix + "_PACKAGE", null);
		// Both parts must be present. If either is missing, the method returns null.
		if (klass != null && pkg != null) {
			return new ComponentName(pkg, klass);
		}
		// Only a missing trip recording service component is logged as an error. Other prefixes
		// return null silently.
		if (AppConfiguration.tripRecordingServiceKey.equals(prefix))
			CLog.e("InternalConfiguration", "getComponentName " + prefix + " returning null. " + pkg + "/" + klass);
		return null;
	}

	public int getAudioStateLoggingLevel() {
		return Sp.getPreferenceAsInteger(prefs,
				1,
				"audio_state_logging_level",
				"1");
	}

	public long getGeminiDriveStatePollPeriodMs() {
		return Sp.getPreferenceAsLong(prefs, 
				5000L,
				"drive_state_poll_period_ms",
				"5000");
	}

	/**
	 * How long a GPS burst keeps location updates on.
	 */
	public long getGpsBurstLeaseTime() {
		// The one-minute default equals the string fallback "60000".
		return Sp.getPreferenceAsLong(prefs, TimeUnit.MINUTES.toMillis(1), "gps_burst_lease_time_ms", "60000");
	}

	/**
	 * The longest a tag connection may be held open after it is asked to close.
	 */
	public long getTagMaxCloseConnectionDelayMs() {
		return Sp.getPreferenceAsLong(prefs, 10000L, "tag_max_close_connection_delay_ms", "10000");
	}
}
