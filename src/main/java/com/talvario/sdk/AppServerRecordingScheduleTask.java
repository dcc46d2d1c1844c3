/*
 * Fetches the drive recording schedule and keeps the server's raw JSON text in shared preferences
 * under RECORDING_SCHEDULE_JSON. It writes only when that text changed and removes the key when
 * the reply holds no schedule. Every path through handleResult returns SUCCESS.
 */
package com.talvario.sdk;

import android.content.Context;
import android.content.SharedPreferences;

import com.talvario.sdk.internal.types.NetworkResultStatus;
import com.talvario.sdk.types.NetworkException;
import com.talvario.sdk.types.RecordingSchedule;
import com.talvario.sdk.util.Sp;

import com.google.gson.reflect.TypeToken;
class AppServerRecordingScheduleTask extends AppServerTask<Void, RecordingSchedule> {
    private static final String TAG = "AppServerRecordingScheduleTask";

    public AppServerRecordingScheduleTask(Context context) {
        super(context, null, null, new TypeToken<RecordingSchedule>() {}.getType(), TAG);
    }

    @Override
    public void handleNetworkError(NetworkException e) {
        CLog.w(TAG, "failed, code=" + code);
    }

    @Override public NetworkResultStatus handleResult(RecordingSchedule schedule) {
        CLog.v(TAG, "schedule=" + schedule);
        SharedPreferences settings = Sp.get();

        // A schedule counts only when it exists and its standbyTime list is non-empty; an empty
        // list is handled the same as no schedule at all.
        boolean valid = schedule != null && schedule.standbyTime != null && schedule.standbyTime.size() != 0;
        if (valid) {
            // Stores the inherited raw responseBody rather than re-serializing the parsed object,
            // so the comparison below is textual and even a whitespace change in the reply
            // triggers a rewrite.
            String json = responseBody;
            String prevJson = settings.getString("RECORDING_SCHEDULE_JSON", null);
            if (prevJson != null && prevJson.equals(json)) {
                CLog.d(TAG, "recording schedule unchanged");
            } else {
                // store it
                SharedPreferences.Editor editor = settings.edit();
                editor.putString("RECORDING_SCHEDULE_JSON", json);
                // apply() updates the in-memory preferences at once and writes to disk
                // asynchronously.
                editor.apply();
                CLog.i(TAG, "updated recording schedule");
            }

        } else {
            CLog.v(TAG, "no schedule");
            if (settings.contains("RECORDING_SCHEDULE_JSON")) {
                // delete it
                CLog.i(TAG, "clearing existing schedule");
                SharedPreferences.Editor editor = settings.edit();
                editor.remove("RECORDING_SCHEDULE_JSON");
                editor.apply();
            }
        }
        return NetworkResultStatus.SUCCESS;
    }

    @Override
    public String getPath() {
        return "/mobile/v3/get_drive_recording_schedule";
    }

    @Override
    public String getTag() {
        return TAG;
    }
}
