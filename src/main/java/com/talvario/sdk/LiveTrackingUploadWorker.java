/*
 * Runs the upload enqueued by scheduleReliableUpload in the background. It first checks SDK
 * initialization and auth, then reads the MAC from the input data and calls the shared tracker's
 * uploadLiveTracking. Its reschedule flag becomes Result.retry(), which WorkManager schedules
 * under the request's linear backoff.
 */
package com.talvario.sdk;

import android.content.Context;
import android.util.Log;

import androidx.work.Worker;
import androidx.work.WorkerParameters;

public class LiveTrackingUploadWorker extends Worker {

    /**
     * Numbers the log tags under the class lock. The value wraps after 256 back to 0, so tags run
     * from 0 to 256.
     */
    private static int instanceCounter;
    private final String logTag;

    public LiveTrackingUploadWorker(Context context, WorkerParameters params) {
        super(context, params);

        synchronized (LiveTrackingUploadWorker.class) {
            final int tmp = instanceCounter;
            instanceCounter++;
            if (instanceCounter > 256) {
                instanceCounter = 0;
            }
            logTag = "LiveTrkUploadWorker-" + tmp;
        }
    }

    @Override
    public Result doWork() {
        // Returning failure stops the work for good, with no retry.
        if (!Sdk.isInitialized()) {
            Log.w("LiveTrkUploadWorker", "SDK is not initialized");
            return Result.failure();
        }

        CLog.v(logTag, "doWork");
        CoreEnv env = new DefaultCoreEnv(getApplicationContext());
        LiveTracker liveTracker = LiveTracker.get(env);
        if (!env.getUserManager().isAuthenticated()) {
            CLog.w(logTag, "startWork NOAUTH");
            return Result.failure();
        }

        // A missing key yields null, which normalizes to "driver" and selects the phone's newest
        // trip.
        String macAddress = getInputData().getString(LiveTracker.TAG_MAC_ADDRESS);
        boolean reschedule = liveTracker.uploadLiveTracking(macAddress);
        CLog.i(logTag, "reliable upload: tagMacAddress=" + macAddress + " needsReschedule=" + reschedule);
        // A retry result is rescheduled under the backoff policy.
        return reschedule ? Result.retry() : Result.success();
    }

    @Override
    public void onStopped() {
        CLog.w(logTag, "onStopped");
    }

}
