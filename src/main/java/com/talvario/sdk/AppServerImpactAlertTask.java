/*
 * Posts an impact alert, built from either a tag or a phone request object, to the impact alert
 * path in one attempt and reads the reply as a plain JSONObject. postProcessJson can add a ticks
 * field to the serialized request text, and handleResult reports success for any reply that
 * parsed.
 */
package com.talvario.sdk;

import android.content.Context;

import com.talvario.sdk.internal.types.ImpactAlert;
import com.talvario.sdk.internal.types.ImpactAlertPhone;
import com.talvario.sdk.internal.types.ImpactAlertTag;
import com.talvario.sdk.internal.types.NetworkResultStatus;
import com.talvario.sdk.types.NetworkException;

import org.json.JSONException;
import org.json.JSONObject;

import com.google.gson.JsonParseException;

import com.google.gson.reflect.TypeToken;
class AppServerImpactAlertTask extends AppServerTask<ImpactAlert, JSONObject> {
    public AppServerImpactAlertTask(Context context, ImpactAlertTag request) {
        super(context, request, new TypeToken<ImpactAlertTag>() {}.getType(), new TypeToken<JSONObject>() {}.getType(), "AppServerImpactAlertTask");
    }

    public AppServerImpactAlertTask(Context context, ImpactAlertPhone request) {
        super(context, request, new TypeToken<ImpactAlertPhone>() {}.getType(), JSONObject.class, "AppServerImpactAlertTask");
    }

    @Override
    public String getPath() {
        return "/mobile/v3/impact_alert";
    }

    @Override
    public int getRequestAttempts() {
        return 1;
    }

    @Override
    public void handleNetworkError(NetworkException e) {
        CLog.v(TAG, "handleNetworkError");
    }

    @Override
    public String getTag() {
        return TAG;
    }

    @Override
    public JSONObject deserializeResponse(String responseBody) {
        try {
            // Wraps org.json's checked JSONException in Gson's unchecked JsonParseException, so a
            // malformed body raises the same exception type as a Gson parse failure.
            return new JSONObject(responseBody);
        } catch (JSONException e) {
            throw new JsonParseException(e);
        }
    }

    @Override
    public NetworkResultStatus handleResult(JSONObject parsed) {
        CLog.v(TAG, "handleResult");
        return NetworkResultStatus.SUCCESS;
    }

    @Override
    public String postProcessJson(String currentJson, ImpactAlert impactAlert) {
        String processedJson = currentJson;

        // Both conditions must hold: a null ticks value, or tick reporting turned off, returns the
        // JSON unchanged.
        if (impactAlert.ticks != null && InternalConfiguration.get().isImpactAlertReportTicksMode()) {
            // splice the ticks in before the closing brace
            int idxLast = currentJson.lastIndexOf('}');
            // The string form of ticks goes in unquoted, just before the last closing brace, so
            // currentJson must contain one. For example, {"id":7} with ticks printing as [3, 4]
            // becomes {"id":7, "ticks": [3, 4] }.
            processedJson = currentJson.substring(0, idxLast) + ", \"ticks\": " + impactAlert.ticks + " }";
        }

        return processedJson;
    }

    private static final String TAG = "AppServerImpactAlertTask";
}
