/*
 * Sends the given device settings to the update endpoint and reports success for any completed
 * call, logging network errors without acting on them.
 */
package com.talvario.sdk;

import com.talvario.sdk.internal.types.NetworkResultStatus;
import com.talvario.sdk.types.DeviceSettingsRequest;
import com.talvario.sdk.types.DeviceSettingsResponse;
import com.talvario.sdk.types.NetworkException;

import com.google.gson.reflect.TypeToken;
class AppServerSendDeviceSettingsTask extends AppServerTask<DeviceSettingsRequest, DeviceSettingsResponse>  {
    /**
     * Public, unlike the private tags of the neighbouring classes, so code outside this class can
     * log under the same tag.
     */
    public static final String TAG = "AppServerSendDeviceSettings";

    public AppServerSendDeviceSettingsTask(CoreEnv env, DeviceSettingsRequest settings) {
        // No response type is given, so the DeviceSettingsResponse parameter of handleResult goes
        // unused.
        super(env, settings, new TypeToken<DeviceSettingsRequest>() {}.getType(), null, TAG);
    }

    @Override
    public void handleNetworkError(NetworkException e) {
        CLog.v(TAG, "handleNetworkError");
    }

    @Override
    public NetworkResultStatus handleResult(DeviceSettingsResponse parsed) {
        CLog.v(TAG, "handleResult");
        return NetworkResultStatus.SUCCESS;
    }

    @Override
    public String getPath() {
        return "/mobile/v3/update_device_settings";
    }

    @Override
    public String getTag() {
        return TAG;
    }
}
