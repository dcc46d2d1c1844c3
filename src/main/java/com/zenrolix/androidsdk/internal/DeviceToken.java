/*
 * Gson model that reads the device_token JSON field and exposes it through a getter only.
 */
package com.zenrolix.androidsdk.internal;

public class DeviceToken {
    @com.google.gson.annotations.SerializedName("device_token")
    private String deviceToken;

    public String getDeviceToken() {
        return deviceToken;
    }
}
