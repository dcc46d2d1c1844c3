/*
 * Posts a live location update and picks the tag or the driver location path by whether the
 * request names a tag MAC address. It reads no response body and treats every completed call as
 * success.
 */
package com.talvario.sdk;

import com.talvario.sdk.internal.types.LiveTracking;
import com.talvario.sdk.internal.types.NetworkResultStatus;
import com.talvario.sdk.types.NetworkException;

import com.google.gson.reflect.TypeToken;
class AppServerLiveTrackingTask extends AppServerTask<LiveTracking, Void> {
    private static final String TAG = "AppServerLiveTrackingTask";

    public final boolean hasTag;

    public AppServerLiveTrackingTask(CoreEnv env, LiveTracking request) {
        super(env, request, new TypeToken<LiveTracking>() {}.getType(), null, TAG);

        // Set once in the constructor, so a later change to the request's tagMacAddress does not
        // change the path; for example, a non-null address selects post_tag_location.
        hasTag = request.tagMacAddress != null;
    }

    @Override
    public String getPath() {
        return hasTag? "/mobile/v3/post_tag_location" : "/mobile/v3/post_driver_location";
    }

    @Override
    public void handleNetworkError(NetworkException e) {
        CLog.v(TAG, "handleNetworkError");
    }

    @Override
    public NetworkResultStatus handleResult(Void parsed) {
        CLog.v(TAG, "handleResult");
        return NetworkResultStatus.SUCCESS;
    }

    @Override
    public String getTag() {
        return TAG;
    }
}
