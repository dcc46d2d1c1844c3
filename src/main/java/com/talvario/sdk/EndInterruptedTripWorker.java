package com.talvario.sdk;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.talvario.sdk.tuple.StartStopTuple;

/**
 * Runs when the restart window of a trip interrupted by the process dying has passed: if the trip
 * was not resumed, its stop is written so it can be uploaded.
 */
public class EndInterruptedTripWorker extends Worker {
    private static final String TAG = "EndInterruptedTripWorker";
    static final String DRIVE_ID_DATA_KEY = "DRIVE_ID_DATA_KEY";

    public EndInterruptedTripWorker(@NonNull Context context, @NonNull WorkerParameters params) {
        super(context, params);
    }

    static String getUniqueWorkName(String driveId) {
        return "EndInterruptedTrip-" + driveId;
    }

    @NonNull
    @Override
    public Result doWork() {
        String driveId = getInputData().getString(DRIVE_ID_DATA_KEY);
        if (driveId == null) {
            return Result.failure();
        }
        Context context = getApplicationContext();
        DriveDb driveDb = DriveDb.get(context);
        RecordingDrive drive = driveDb.getRestartableDrive();
        if (drive == null || !driveId.equals(drive.driveId)) {
            CLog.i(TAG, "trip " + driveId + " is no longer waiting for a restart");
            return Result.success();
        }
        if (CmtService.isInDrive()) {
            CLog.i(TAG, "trip " + driveId + " was resumed");
            return Result.success();
        }
        CLog.i(TAG, "ending interrupted trip " + driveId);
        driveDb.setRestartableDrive(null);
        TupleWriter.writeStartStopTuple(context, StartStopTuple.getInterruptedStop(driveId));
        return Result.success();
    }
}
