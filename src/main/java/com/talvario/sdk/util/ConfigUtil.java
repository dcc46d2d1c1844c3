/*
 * Checks whether a filter-engine config string parses as JSON with Gson and logs it for the info
 * log either way; an invalid result is reported but does not stop the string being passed on.
 */
package com.talvario.sdk.util;

import com.talvario.sdk.CLog;
import com.talvario.sdk.InfoLog;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
public class ConfigUtil {
    private static final String TAG = "ConfigUtil";

    public static boolean validateFeJsonConfigString(String feJsonConfig) {
        boolean isValidJson = true;
        try {
            // The parsed object is discarded; only whether fromJson throws matters. A null or
            // empty string makes Gson return null without throwing, so it counts as valid.
            final JsonObject parsedFc = new Gson().fromJson(feJsonConfig, JsonObject.class);
        } catch (Exception e) {
            isValidJson = false;
            CLog.e(TAG, String.format("Invalid filterengine json %s. Still passing onto FE. error:",feJsonConfig),e);
        }
        InfoLog.logInfoMessage("Passing to filterengine the following filterengine config json: ", feJsonConfig, TAG);
        return isValidJson;
    }
}
