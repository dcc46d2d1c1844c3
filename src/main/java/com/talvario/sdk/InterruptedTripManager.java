/*
 * Runs a one-time check for a drive left open by an interrupted recording and decides what happens
 * to it. A restartable drive is stored again as the restartable drive, and a one-time background
 * work request is scheduled to end it once its restart window has passed. Any other drive is
 * recorded as an interrupted trip event, cleared as the restartable drive and given an interrupted
 * stop tuple. Work requests use a unique name per drive id, so scheduling replaces earlier work
 * and cancelEndWorker removes it when the drive restarts or stops.
 */
package com.talvario.sdk;

import android.annotation.SuppressLint;
import android.content.Context;

import com.talvario.sdk.internal.types.EnqueuedWorkRequest;
import com.talvario.sdk.tuple.DeviceEvent;
import com.talvario.sdk.tuple.StartStopTuple;
import com.talvario.sdk.util.Sp;
import com.talvario.sdk.util.StringUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkRequest;
import androidx.work.WorkManager;
/**
 * Checks for interrupted trips. Schedules the end of restartable trips and stops the others.
 */
@SuppressLint("StaticFieldLeak")
class InterruptedTripManager {

    /**
     * The shared instance holds the application context, so it does not keep an activity alive.
     */
    private static InterruptedTripManager instance;

    private final Context context;
    private final DeviceEventsManager deviceEventsManager;
    /**
     * Guarded by this object's lock; once true, later calls to checkInterruptedTrip return at once
     * for the life of the instance.
     */
    private boolean checked = false;

    private InterruptedTripManager(Context context) {
        this.context = context;
        deviceEventsManager = DeviceEventsManager.getInstance(context);
    }

    public static synchronized InterruptedTripManager getInstance(Context context) {
        if (instance == null) {
            CLog.d("InterruptedTripManager", "get");
            instance = new InterruptedTripManager(context.getApplicationContext());
        }
        return instance;
    }


    public void checkInterruptedTrip() {

        // only check once
        synchronized (this) {
            if (checked) {
                CLog.v("InterruptedTripManager", "already checked");
                return;
            }
            // Set before the database work, so a concurrent second caller returns even while the
            // first check is still running.
            checked = true;
        }

        DriveDb driveDb = DriveDb.get(context);
        RecordingDrive recordingDrive = driveDb.getRestartableDrive();
        if(recordingDrive != null) {
            if (recordingDrive.isRestartable()) {
                // if the trip is restartable, set a countdown to close the trip based on the last update timestamp.
                int minutesWait = Sp.getPreferenceAsPositiveInteger(Sp.get(), 10, "is_restartable_max_minutes", "10");

                // account for time elapsed since the last update of the drive
                long timeElapsed = Clock.now() - recordingDrive.lastUpdateTs;
                // Remaining wait in seconds plus a 15 s margin. Example: a 10 minute wait and
                // 240000 ms elapsed give (600000 - 240000 + 15000) / 1000 = 375 s; more than the
                // wait plus 15 s elapsed makes the value negative.
                int scheduledInitialDelaySec = (int) ((minutesWait * 60 * 1000 - timeElapsed + 15000L) / 1000L);

                CLog.d("InterruptedTripManager", "Found restartable trip " + StringUtils.getShortenedString(recordingDrive.driveId) + " waiting " + minutesWait + "m");
                CLog.d("InterruptedTripManager", "Time elapsed since last update=" + timeElapsed);
                // Writes the same drive back as the restartable drive, so a drive start with the
                // same method and tag can resume it.
                driveDb.setRestartableDrive(recordingDrive);
                scheduleEndWorker(recordingDrive.driveId, scheduledInitialDelaySec);
            }
            else {
                // record the interruption and write the stop for the interrupted trip
                deviceEventsManager.record(DeviceEvent.TRIP_INTERRUPTED);

                // Clears the restartable marker before writing the stop, so a later drive start
                // does not find this drive again.
                driveDb.setRestartableDrive(null);
                TupleWriter.writeStartStopTuple(context, StartStopTuple.getInterruptedStop(recordingDrive.driveId));
            }
        }
        else {
            CLog.i("InterruptedTripManager", "No restartable trip found");
        }
    }

    /**
     * Synchronized with cancelEndWorker so a cancel and a reschedule do not interleave; returns
     * the request id together with the enqueue operation.
     */
    public synchronized EnqueuedWorkRequest scheduleEndWorker(String driveId, int scheduledInitialDelaySec) {
        CLog.i("InterruptedTripManager", "schedule " + driveId + " delay=" + scheduledInitialDelaySec);

        String uniqueWorkName = EndInterruptedTripWorker.getUniqueWorkName(driveId);
        WorkManager workManager = WorkManager.getInstance(context);

        // cancel existing work, then enqueue new work
        workManager.cancelUniqueWork(uniqueWorkName);

        // One-time work that runs the end-of-trip worker after the initial delay; failures are
        // retried with exponential backoff starting at 30 s.
        WorkRequest.Builder impactWorkerBuilder = new OneTimeWorkRequest.Builder(EndInterruptedTripWorker.class);
        TimeUnit unit = TimeUnit.SECONDS;
        // setInitialDelay rejects a delay that would overflow when added to the current time.
        impactWorkerBuilder.setInitialDelay(scheduledInitialDelaySec, unit);
        impactWorkerBuilder.setBackoffCriteria(androidx.work.BackoffPolicy.EXPONENTIAL, 30L, unit);
        Map<String, Object> inputValues = new HashMap<>();
        inputValues.put("DRIVE_ID_DATA_KEY", driveId);
        androidx.work.Data inputData = new androidx.work.Data(inputValues);
        androidx.work.Data.toByteArrayInternal(inputData);
        impactWorkerBuilder.setInputData(inputData);
        OneTimeWorkRequest request = (OneTimeWorkRequest) impactWorkerBuilder.build();

        // The REPLACE policy also replaces any pending work with the same name, on top of the
        // explicit cancel above.
        androidx.work.Operation operation = workManager.enqueueUniqueWork(uniqueWorkName, androidx.work.ExistingWorkPolicy.REPLACE, request);
        return new EnqueuedWorkRequest(request.getId(), operation);
    }

    /**
     * Uses the passed context rather than the stored one; the unique name matches the one used
     * when scheduling, so cancelling a drive with no pending work changes nothing.
     */
    public synchronized void cancelEndWorker(Context context, String driveId) {
        WorkManager workManager = WorkManager.getInstance(context);
        workManager.cancelUniqueWork(EndInterruptedTripWorker.getUniqueWorkName(driveId));
    }
}
