/*
 * Fetches the user's profile without a request body and hands any returned profile to the
 * environment's user manager, reporting success in every case.
 */
package com.talvario.sdk;

import com.talvario.sdk.internal.types.NetworkResultStatus;
import com.talvario.sdk.types.CoreProfile;
import com.talvario.sdk.types.NetworkException;

import com.google.gson.reflect.TypeToken;
class AppServerProfileTask extends AppServerTask<Void, CoreProfile> {
    private static final String TAG = "AppServerProfileTask";

    public AppServerProfileTask(CoreEnv env) {
        super(env, null, null, new TypeToken<CoreProfile>() {}.getType(), TAG);
    }

    @Override
    public void handleNetworkError(NetworkException e) {
        CLog.v(TAG, "handleNetworkError " + e);
    }

    @Override public NetworkResultStatus handleResult(CoreProfile profile) {
        // A null profile leaves the stored user untouched but still returns SUCCESS, so the caller
        // cannot tell an empty reply from an update.
        if (profile != null) {
            env.getUserManager().set(profile);
        }

        CLog.v(TAG, "handleResult");
        return NetworkResultStatus.SUCCESS;
    }

    @Override
    public String getPath() {
        return "/mobile/v3/get_profile";
    }

    @Override
    public String getTag() {
        return TAG;
    }
}
