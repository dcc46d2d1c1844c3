/*
 * A WorkManager job for one sync pass. First it runs the anomaly check and logs the trip state.
 * Then it stops with failure if the user is not authenticated, and otherwise runs Syncher.process.
 * The callback sets an AtomicBoolean, which the worker reads after process returns to choose
 * between retry and success. Recurring runs also schedule log and tick uploads.
 */
package com.talvario.sdk;

import android.content.Context;
import android.util.Log;

import androidx.work.Worker;
import androidx.work.WorkerParameters;

import java.util.concurrent.atomic.AtomicBoolean;

public class SyncWorker extends Worker {

    public SyncWorker(
            Context context,
            WorkerParameters params) {
        super(context, params);
    }

    @Override
    public Result doWork() {
        if (!Sdk.isInitialized()) {
            Log.w("SyncWorker", "SDK is not initialized");
            return Result.failure();
        }

        CoreEnv coreEnv = new DefaultCoreEnv(getApplicationContext());
        AnomalyChecker anomalyChecker = AnomalyChecker.get(getApplicationContext());
        // always check the state
        TripStateTracker tracker = TripStateTracker.getInstance(coreEnv);

        Syncher syncher = Syncher.get(coreEnv.getContext());
        TickUploader tickUploader = TickUploader.get(coreEnv.getContext());

        boolean isRecurring = false;
        // Read from the raw map: a missing or non-boolean value leaves the run non-recurring.
        Object obj = getInputData().getKeyValueMap().get("IS_RECURRING");
        if (obj instanceof Boolean) {
            isRecurring = (Boolean) obj;
        }
        CLog.i("SyncWorker", "doWork isRecurring=" + isRecurring);

        anomalyChecker.checkNow("SyncWorker");
        tracker.logState("SyncWorker");

        // The anomaly check and state log above run even for a signed-out user. Only the sync
        // itself needs authentication.
        if (!coreEnv.getUserManager().isAuthenticated()) {
            CLog.v("SyncWorker", "NOAUTH");
            return Result.failure();
        }

        // A final holder the anonymous callback can write. Only a value set before process returns
        // affects the result below.
        final AtomicBoolean retry = new AtomicBoolean(false);
        final boolean recurring = isRecurring;
        syncher.process(new SyncCallback() {
            @Override
            public void finished(boolean ok) {
                CLog.v("SyncWorker", "SyncCallback start");
                if (recurring) {
                    // recurring jobs are never retried
                    retry.set(false);
                } else {
                    // For a non-recurring run the retry flag takes the ok value passed to
                    // finished.
                    retry.set(ok);
                }
                CLog.v("SyncWorker", "SyncCallback end");
            }
        });
        // Uploads are scheduled on every recurring run, whatever the sync outcome.
        if (isRecurring) {
            CLog.scheduleUpload();
            tickUploader.scheduleTickUpload("SyncWorker");
        }

        if (retry.get()) {
            CLog.i("SyncWorker", "Sync done: will retry. isRecurring="+isRecurring);
            return Result.retry();
        }

        CLog.i("SyncWorker", "Sync done: success. isRecurring="+isRecurring);
        return Result.success();
    }
}
