/*
 * WorkManager job that downloads the fleet recording schedule and then has FleetScheduleManager
 * recompute its state. The result tells WorkManager to stop on permanent problems (SDK not ready,
 * no signed-in user, 4xx response) and to retry on others.
 */
package com.talvario.sdk;

import android.content.Context;
import android.util.Log;

import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.talvario.sdk.internal.types.NetworkResultStatus;
import com.talvario.sdk.types.RecordingSchedule;

public class FleetScheduleWorker extends Worker {

    private static final String NAME = "FleetScheduleWorker";

    /**
     * Shared by all workers to give each one a log tag. Guarded by the class lock because workers
     * can be constructed on different threads.
     */
    private static int instanceCount = 0;
    private final String tag;

    public FleetScheduleWorker(Context context, WorkerParameters workerParams) {
        super(context, workerParams);
        synchronized (FleetScheduleWorker.class) {
            int i = instanceCount;
            instanceCount++;
            // Tags cycle through 0 to 256: when i is 256 the counter reaches 257 and wraps to 0.
            if (instanceCount > 256) {
                instanceCount = 0;
            }
            tag = NAME + "-" + i;
        }
    }

    @Override
    public ListenableWorker.Result doWork() {
        if (!Sdk.isInitialized()) {
            Log.w(NAME, "SDK is not initialized");
            return new ListenableWorker.Result.Failure();
        }

        CLog.v(tag, "doWork");
        // Without a signed-in user the request cannot succeed, so it fails instead of retrying.
        if (!UserManager.get(getApplicationContext()).isAuthenticated()) {
            CLog.w(tag, "startWork NOAUTH. Canceling periodic fetch of fleet schedule.");
            return new ListenableWorker.Result.Failure();
        }

        FleetScheduleManager fleetScheduleManager = FleetScheduleManager.get(getApplicationContext());
        AppServerTask<Void, RecordingSchedule> task = new AppServerRecordingScheduleTask(getApplicationContext());
        NetworkResultStatus result = task.makeRequest();

        if (result == NetworkResultStatus.SUCCESS) {
            CLog.v(tag, "downloaded schedule OK");
            fleetScheduleManager.refreshSchedule();
            return new ListenableWorker.Result.Success();
        }

        // A client error will not go away by retrying, so it reports failure.
        if (task.getCode() >= 400 && task.getCode() < 500) {
            CLog.w(tag, "server rejected get_drive_recording_schedule. Canceling periodic fetch of fleet schedule.");
            return new ListenableWorker.Result.Failure();
        }

        CLog.v(tag, "download schedule failed code=" + task.getCode());
        // Other failures, such as server errors or no response, let WorkManager retry with
        // backoff.
        return new ListenableWorker.Result.Retry();
    }

    @Override
    public void onStopped() {
        CLog.w(tag, "onStopped");
    }
}
