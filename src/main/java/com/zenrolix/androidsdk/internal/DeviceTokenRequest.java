package com.zenrolix.androidsdk.internal;

/**
 * Carries a device token that Gson writes as the device_token field of a JSON body.
 */
public class DeviceTokenRequest {

    @com.google.gson.annotations.SerializedName("device_token")
    public String deviceToken;

    public DeviceTokenRequest(String deviceToken) {
        this.deviceToken = deviceToken;
    }

}
