/*
 * Response body holding a list of per-device settings entries, each with an identifier, a
 * nickname, three dates and a push-token flag.
 */
package com.talvario.sdk.types;

import java.util.Date;
import java.util.List;

public class DeviceSettingsResponse extends AppServerResponse {

	/**
	 * The outer toString prints this list, which uses each entry's own toString.
	 */
	public List<DeviceSettings> devices;

	@Override
	public String toString() {
		return "DeviceSettingsResponse [devices=" + devices + "]";
	}

	/**
	 * Declared as a non-static inner class, so creating one with new requires an enclosing
	 * DeviceSettingsResponse instance.
	 */
	public class DeviceSettings {
		public String deviceId;
		public String deviceNickname;
		public Date authorizedDate;
		public Date lastRequestDate;
		public Date lastUploadDate;
		public boolean hasPushToken;

		public DeviceSettings(String deviceId, String deviceNickname,
				Date authorizedDate, Date lastRequestDate, Date lastUploadDate,
				boolean hasPushToken) {
			this.deviceId = deviceId;
			this.deviceNickname = deviceNickname;
			this.authorizedDate = authorizedDate;
			this.lastRequestDate = lastRequestDate;
			this.lastUploadDate = lastUploadDate;
			this.hasPushToken = hasPushToken;
		}

		@Override
		public String toString() {
			return "DeviceSettings [deviceId=" + deviceId + ", deviceNickname="
					+ deviceNickname + ", authorizedDate=" + authorizedDate
					+ ", lastRequestDate=" + lastRequestDate
					+ ", lastUploadDate=" + lastUploadDate + ", hasPushToken="
					+ hasPushToken + "]";
		}
	}
}
