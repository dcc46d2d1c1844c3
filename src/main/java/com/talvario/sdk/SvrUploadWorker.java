/*
 * A WorkManager job that rebuilds an SvrAlert from its input Data (mac, timestamp, beacon code and
 * an optional JSON location) and posts it synchronously with AppServerSVRTask. The outcome sets
 * the WorkManager result: success ends the work, a 4xx code fails it for good, and any other
 * failure asks WorkManager to retry with backoff. Without an initialized SDK the work fails at
 * once and is not retried.
 */
package com.talvario.sdk;

import android.content.Context;
import android.util.Log;

import androidx.work.Data;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.talvario.sdk.internal.types.NetworkResultStatus;
import com.talvario.sdk.internal.types.SvrAlert;
import com.talvario.sdk.internal.types.SvrBeaconType;
import com.talvario.sdk.tuple.Location;
import com.talvario.sdk.util.GsonHelper;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

public class SvrUploadWorker extends Worker {

    public SvrUploadWorker(
            Context context,
            WorkerParameters params) {
        super(context, params);
    }

    @Override
    public Result doWork() {
        if (!Sdk.isInitialized()) {
            Log.w("SvrUploadWorker", "SDK is not initialized");
            return Result.failure();
        }

        Data data = getInputData();
        String mac = data.getString("mac");
        // Read from the raw map with a type check: a missing or differently typed value becomes -1
        // instead of throwing.
        Object tsObj = data.getKeyValueMap().get("ts");
        long ts = tsObj instanceof Long ? (Long) tsObj : -1L;
        Object beaconObj = data.getKeyValueMap().get("beacon");
        // Same fallback: an absent or non-integer beacon becomes -1 before it is passed to
        // SvrBeaconType.getBeaconType.
        int beacon = beaconObj instanceof Integer ? (Integer) beaconObj : -1;
        String locationJson = data.getString("location");
        Location location = null;
        if (locationJson != null) {
            try {
                Type locationType = new TypeToken<Location>(){}.getType();
                location = GsonHelper.getGson().fromJson(locationJson, locationType);
            } catch (JsonParseException e) {
                CLog.e("SvrUploadWorker", "Failed to parse location " + locationJson, e);
            }
        }
        SvrAlert svrAlert = new SvrAlert(ts, mac, location, SvrBeaconType.getBeaconType(beacon));

        CLog.i("SvrUploadWorker", "doWork ts=" + ts + " mac=" + mac + " loc=" + location + " beaconType=" + SvrBeaconType.getBeaconType(beacon)
                + " sending " + svrAlert + ".  Worker started with id: " + this.getId());
        AppServerSVRTask task = new AppServerSVRTask(getApplicationContext(), svrAlert);
        NetworkResultStatus result = task.makeRequest();
        CLog.v("SvrUploadWorker", "status=" + result + " code=" + task.getCode());

        if (result == NetworkResultStatus.SUCCESS) {
            return Result.success();
        }

        int code = task.getCode();
        // For example, 404 fails permanently. A 503, or any code outside 400–499, falls through to
        // retry.
        if (code >= 400 && code < 500) {
            // rejected by server
            CLog.w("SvrUploadWorker", "sent " + svrAlert + " rejected, code=" + code);
            return Result.failure();
        }

        CLog.i("SvrUploadWorker", "send "+svrAlert+" transient network error, code=" + code);
        return Result.retry();
    }

    @Override
    public void onStopped() {
        super.onStopped();
        CLog.w("SvrUploadWorker", "Worker stopped with id: " + this.getId());
    }
}
