/*
 * A WorkManager job that, once the SDK is initialized, marks the stillness detector as still and
 * then reads it back. If the detector reports still, the job clears its scheduled flag and
 * succeeds; otherwise it asks WorkManager to retry.
 */
package com.talvario.sdk;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

/**
 * Checks to see if we have been still and asks for a retry while we have not.
 */
public class PhoneIsIdleWorker extends Worker {
    private static final String TAG = "PhoneIsIdleWorker";

    public PhoneIsIdleWorker(@NonNull Context context, @NonNull WorkerParameters params) {
        super(context, params);
    }

    @NonNull
    @Override
    public Result doWork() {
        if (!Sdk.isInitialized()) {
            Log.w(TAG, "SDK is not initialized");
            // Returns failure rather than retry, so WorkManager does not run this work again while
            // the SDK is uninitialized.
            return Result.failure();
        }

        StillnessDetector stillnessDetector = StillnessDetector.get(getApplicationContext());
        stillnessDetector.setStill();

        boolean stillnessCheck = stillnessDetector.isStill();
        CLog.i(TAG, "doWork: isStill=" + stillnessCheck + " Work id: " + getId());

        if (!stillnessCheck) {
            return Result.retry();
        } else {
            stillnessDetector.setScheduled(false);
            return Result.success();
        }
    }

    @Override
    public void onStopped() {
        super.onStopped();
        CLog.w(TAG, "onStopped Work id: " + getId());
    }
}
