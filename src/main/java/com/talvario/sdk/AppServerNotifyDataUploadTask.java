/*
 * Notifies the server that data was uploaded by sending a newly constructed
 * NotifyDataUploadRequest to the notify path. Any response is accepted as success, and failures
 * are only logged with the status code.
 */
package com.talvario.sdk;

import android.content.Context;

import com.talvario.sdk.internal.types.NetworkResultStatus;
import com.talvario.sdk.internal.types.NotifyDataUploadRequest;
import com.talvario.sdk.internal.types.NotifyDataUploadResponse;
import com.talvario.sdk.types.NetworkException;

import com.google.gson.reflect.TypeToken;
class AppServerNotifyDataUploadTask extends AppServerTask<NotifyDataUploadRequest, NotifyDataUploadResponse> {
    public AppServerNotifyDataUploadTask(Context context) {
        super(context, new NotifyDataUploadRequest(), new TypeToken<NotifyDataUploadRequest>() {}.getType(), null, TAG);
    }

    @Override
    public void handleNetworkError(NetworkException e) {
        // code is a field inherited from AppServerTask, not read from the exception argument,
        // which is ignored here.
        CLog.w(TAG, "handleNetworkError code=" + code);
    }

    @Override
    public NetworkResultStatus handleResult(NotifyDataUploadResponse parsedResponse) {
        return NetworkResultStatus.SUCCESS;
    }

    @Override
    public String getPath() {
        return "/mobile/v3/notify_data_upload";
    }

    @Override
    public String getTag() {
        return TAG;
    }

    private static final String TAG = "AppServerNotifyDataUploadTask";
}
