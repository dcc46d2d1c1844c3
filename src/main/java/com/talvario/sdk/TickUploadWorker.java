/*
 * WorkManager worker that starts one TickUploader sync and blocks its background thread until the
 * sync callback fires or 10 minutes pass. It returns failure when the SDK is not initialized, the
 * user is not authenticated, the wait times out or is interrupted; retry when a drive is in
 * progress or the callback asks for a reschedule; success otherwise.
 */
package com.talvario.sdk;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.talvario.sdk.util.ConcurrentUtils;
import com.talvario.sdk.util.StringUtils;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

public class TickUploadWorker extends Worker {
    private static final String TAG = "TickUploadWorker";

  public TickUploadWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
      super(context, workerParams);
    }

    @NonNull
    @Override
    public Result doWork() {
        // Failure, not retry, so WorkManager does not rerun this request.
        if (!Sdk.isInitialized()) {
            Log.w(TAG, "SDK is not initialized");
            return Result.failure();
        }
        final String workerId = StringUtils.getShortenedString(getId().toString());
        if (!UserManager.get(getApplicationContext()).isAuthenticated()) {
            CLog.w(TAG, "doWork workerId=" + workerId + " NOAUTH");
            return Result.failure();
        }
        // Retry lets WorkManager run the upload again later, outside the drive.
        if (CmtService.isInDrive()) {
            CLog.i(TAG, "doWork workerId=" + workerId + ", but rescheduling because currently in drive");
            return Result.retry();
        }
        // The callback may run on another thread: the latch with count 1 is released by its
        // finished call, and the atomic flag carries needsReschedule back to this thread.
        final AtomicBoolean rescheduleRequested = new AtomicBoolean(false);
        final CountDownLatch latch = new CountDownLatch(1);
        final TickUploadCallback callback = new TickUploadCallback() {
            @Override
            public void finished(boolean needsReschedule) {
                final int callbackId = id;
                CLog.i(TAG, "doWork workerId=" + workerId + " callbackId=" + callbackId + " needsReschedule=" + needsReschedule);
                rescheduleRequested.set(needsReschedule);
                latch.countDown();
            }
        };
        final TickUploader tickUploader = TickUploader.get(getApplicationContext());
        tickUploader.sync(callback);
        CLog.i(TAG, "doWork workerId=" + workerId + " callbackId=" + callback.id);
        final long workerLengthLimitMinutes = 10;
        try {
            // A false result means the 10 minutes ran out before finished was called, so the work
            // is reported as failed.
            if (!ConcurrentUtils.timedAwait(latch, TAG, "doWork workerId=" + workerId + " callbackId=" + callback.id, workerLengthLimitMinutes, TimeUnit.MINUTES, true)) {
                CLog.w(TAG, "Exceeded max worker lifespan");
                return Result.failure();
            }
        } catch (InterruptedException e) {
            CLog.e(TAG, "Interrupted");
            CLog.w(TAG, "Exceeded max worker lifespan");
            return Result.failure();
        }
        if (rescheduleRequested.get()) {
            return Result.retry();
        }
        return Result.success();
    }

    @Override
    public void onStopped() {
        super.onStopped();
        final String workerId = StringUtils.getShortenedString(getId().toString());
        CLog.w(TAG, "onStopped workerId=" + workerId);
    }
}
