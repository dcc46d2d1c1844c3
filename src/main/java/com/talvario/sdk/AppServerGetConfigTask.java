/*
 * Asks the app server's "/mobile/v3/get_config" path for a map of string keys to string values.
 * The request sends the stored config version, the device model and the OS release as query
 * parameters. handleResult does nothing with the returned map and always reports SUCCESS, and a
 * network error is only logged.
 */
package com.talvario.sdk;

import android.content.Context;
import android.os.Build;

import com.talvario.sdk.internal.types.NetworkResultStatus;
import com.talvario.sdk.types.NetworkException;
import com.talvario.sdk.util.Sp;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;

class AppServerGetConfigTask extends AppServerTask<Void, HashMap<String, String>> {

    public AppServerGetConfigTask(Context context) {
        super(context, null, null, new com.google.gson.reflect.TypeToken<HashMap<String, String>>() {
        }.getType(), "AppServerGetConfigTask");
    }

    @Override
    public String getParameterString() {
        // The stored config_version, or "1" when none is stored, is appended without encoding,
        // while the model and release are URL-encoded. For example, model "AB 1" and release "14"
        // give "?config_version=1&hardware_model=AB+1&os_version=14".
        String s = new StringBuilder("?config_version=").append(Sp.get().getString("config_version", "1")).toString();
        try {
            s += "&hardware_model=" + URLEncoder.encode(Build.MODEL, "utf-8");
            s += "&os_version=" + URLEncoder.encode(Build.VERSION.RELEASE, "utf-8");
        }
        catch (UnsupportedEncodingException e) {
            // Java always supports UTF-8, so this branch does not run in practice; if it did, the
            // string would be returned as built so far.
            CLog.e("AppServerGetConfigTask", e.getMessage());
        }
        return s;
    }

    @Override
    public void handleNetworkError(NetworkException result) {
        CLog.v("AppServerGetConfigTask", "handleNetworkError");
    }

    @Override
    public NetworkResultStatus handleResult(HashMap<String, String> result) {
        CLog.v("AppServerGetConfigTask", "handleResult");
        return NetworkResultStatus.SUCCESS;
    }

    @Override
    public String getPath() {
        return "/mobile/v3/get_config";
    }

    @Override
    public String getTag() {
        return "AppServerGetConfigTask";
    }
}
