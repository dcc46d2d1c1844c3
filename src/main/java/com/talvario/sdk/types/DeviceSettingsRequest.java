/*
 * Gathers the device's settings, notification choices, pending trip and log counts, permission
 * state and recent events into one request whose fields cannot be reassigned. Most values come
 * from the constructor, but deviceOs is fixed. The model name, uptime and language are read from
 * the platform while the object is being built, so they reflect the moment of construction, not
 * the moment the request is sent. toString renders the fields as text for inspection.
 */
package com.talvario.sdk.types;

import android.os.Build;
import android.os.SystemClock;

import com.talvario.sdk.internal.types.NotificationPermissionState;
import com.talvario.sdk.tuple.DeviceEventTuple;
import com.talvario.sdk.tuple.DeviceTuple;
import com.talvario.sdk.tuple.SdkConfigTuple;
import com.talvario.sdk.util.StringUtils;

import java.util.List;

public class DeviceSettingsRequest {
	public final String deviceOs = "ANDROID";
	public final String deviceNickname = Build.MODEL;
	/**
	 * Milliseconds since boot, including time spent asleep, as returned by
	 * SystemClock.elapsedRealtime when the instance was created.
	 */
	public final long uptime = SystemClock.elapsedRealtime(); //milliseconds
	public final String pushToken;
	public final boolean useNotificationsForInvites;
	public final boolean useNotificationsForNewResults;
	public final boolean useNotificationsForBadges;
	public final NotificationPermissionState pushNotificationPermissionState;
	public final boolean uploadWifiOnly;
	/**
	 * Taken from StringUtils.getLanguage during field initialization, before the constructor body
	 * runs.
	 */
	public final String locale = StringUtils.getLanguage();
	public final boolean hasGyro;
	public final String bundleId;
	public final int waitingTripsCount;
	public final int waitingLogsCount;
	public final DeviceTuple device;
	/**
	 * Both lists are assigned directly from the constructor arguments, so later changes the caller
	 * makes to them show up in this request.
	 */
	public final List<NonStartReasons> nonStartReasons;
	public final Device.LocationPermissionState locationPermissionState;
	public final SdkConfigTuple extraInfo;
	public final List<DeviceEventTuple> deviceEvents;

	/**
	 * The first two booleans are new-results and then invites, the reverse of the field order, so
	 * positional callers must pass them in this parameter order.
	 */
	public DeviceSettingsRequest(String pushToken,
								 boolean useNotificationsForNewResults,
			boolean useNotificationsForInvites,
								 boolean useNotificationsForBadges,
								 NotificationPermissionState pushNotificationPermissionState,
			boolean uploadWifiOnly,
			boolean hasGyro,
			String bundleId,
			int waitingTripsCount,
			int waitingLogsCount, 
			DeviceTuple device,
			List<NonStartReasons> nonStartReasons,
			Device.LocationPermissionState locationPermissionState,
			SdkConfigTuple extraInfo,
			List<DeviceEventTuple> deviceEvents) {
		this.pushToken = pushToken;
		this.useNotificationsForInvites = useNotificationsForInvites;
		this.useNotificationsForNewResults = useNotificationsForNewResults;
		this.useNotificationsForBadges = useNotificationsForBadges;
		this.pushNotificationPermissionState = pushNotificationPermissionState;
		this.uploadWifiOnly = uploadWifiOnly;
		this.hasGyro = hasGyro;
		this.bundleId = bundleId;
		this.waitingTripsCount = waitingTripsCount;
		this.waitingLogsCount = waitingLogsCount;
		this.device = device;
		this.nonStartReasons = nonStartReasons;
		this.locationPermissionState = locationPermissionState;
		this.extraInfo = extraInfo;
		this.deviceEvents = deviceEvents;
	}
	@Override
	public String toString() {
		return "DeviceSettingsRequest [deviceOs=" + deviceOs + ", pushToken="
				+ pushToken + ", deviceNickname=" + deviceNickname
				+ ", useNotificationsForInvites=" + useNotificationsForInvites
				+ ", uploadWifiOnly=" + uploadWifiOnly
				+ ", useNotificationsForNewResults="
				+ useNotificationsForNewResults + ", locale=" + locale
				+ ", bundleId=" + bundleId + ", uptime="
				+ uptime + ", waitingTripsCount=" + waitingTripsCount + ", waitingLogsCount=" + waitingLogsCount + ", device=" + device + ", nonStartReasons=" + nonStartReasons + ", locationPermissionState=" + locationPermissionState+ ", extraInfo=" + extraInfo+ ", deviceEvents=" + deviceEvents + ", pushNotificationPermissionState=" + pushNotificationPermissionState + "]";
	}


}
