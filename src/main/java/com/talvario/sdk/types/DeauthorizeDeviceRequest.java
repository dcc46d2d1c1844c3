/*
 * Carries the identifier of the one device to deauthorize, with a toString that shows it.
 */
package com.talvario.sdk.types;

public class DeauthorizeDeviceRequest {
	public String deviceId;

	public DeauthorizeDeviceRequest(String deviceId) {
		this.deviceId = deviceId;
	}

	@Override
	public String toString() {
		return "DeauthorizeDeviceRequest [deviceId=" + deviceId + "]";
	}

}
