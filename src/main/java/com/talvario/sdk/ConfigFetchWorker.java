/*
 * WorkManager entry point for configuration fetches. doWork fails at once before the SDK is
 * initialized, reads from its input data whether it runs as repeating work (used only for
 * logging), runs the fetch synchronously on the worker thread and maps needsReschedule to retry or
 * success.
 */
package com.talvario.sdk;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

/**
 * Fetches the configuration and asks for a retry when the fetch result calls for one.
 */
public class ConfigFetchWorker extends Worker {

    public ConfigFetchWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @NonNull
    @Override
    public Result doWork() {
        // Returns failure rather than retry, so this run is not retried with backoff.
        if (!Sdk.isInitialized()) {
            Log.w("ConfigFetchWorker", "SDK is not initialized");
            return Result.failure();
        }

        Object isPeriodicWorkObj = getInputData().getKeyValueMap().get("CONFIG_FETCH_IS_REPEATING_KEY");
        // A missing key or a non-Boolean value counts as single-shot work.
        boolean isPeriodicWork = isPeriodicWorkObj instanceof Boolean ? (boolean) isPeriodicWorkObj : false;

        boolean isSingleShotWork = true;
        if (isPeriodicWork) {
            isSingleShotWork = false;
        }

        CLog.i("ConfigFetchWorker", "doWork singleshot = " + isSingleShotWork + " with Work id = " + getId());

        ConfigFetchResult configFetchResult = ConfigFetcher.getInstance(getApplicationContext()).fetchConfig();

        BuilderInfoLog.appendAndLogInfo(new StringBuilder("Config fetch result: "), configFetchResult.toString(), "ConfigFetchWorker");

        // Retry makes WorkManager run the request again under its backoff policy.
        if (configFetchResult.needsReschedule) {
            return Result.retry();
        } else {
            return Result.success();
        }
    }

    @Override
    public void onStopped() {
        super.onStopped();
        CLog.i("ConfigFetchWorker", "stopped Worker with id = " + getId());
    }

}
