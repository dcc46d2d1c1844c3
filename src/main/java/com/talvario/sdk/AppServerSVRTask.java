/*
 * Posts a stolen vehicle alert built from the given SvrAlert to its endpoint and expects no
 * response body. Any completed call counts as success, and network errors are only logged.
 */
package com.talvario.sdk;

import android.content.Context;

import com.talvario.sdk.internal.types.NetworkResultStatus;
import com.talvario.sdk.internal.types.SvrAlert;
import com.talvario.sdk.types.NetworkException;

import com.google.gson.reflect.TypeToken;
class AppServerSVRTask extends AppServerTask<SvrAlert, Void> {
    public AppServerSVRTask(Context context, SvrAlert alert) {
        // The null response type pairs with the Void parameter of handleResult, which ignores it.
        super(context, alert, new TypeToken<SvrAlert>() {}.getType(), null, TAG);
    }

    @Override
    public void handleNetworkError(NetworkException e) {
        CLog.v(TAG, "handleNetworkError");
    }

    @Override
    public NetworkResultStatus handleResult(Void parsedResponse) {
        CLog.v(TAG, "handleResult");
        return NetworkResultStatus.SUCCESS;
    }

    @Override
    public String getPath() {
        return "/mobile/v3/stolen_vehicle_alert";
    }

    @Override
    public String getTag() {
        return TAG;
    }

    private static final String TAG = "AppServerSVRTask";
}
