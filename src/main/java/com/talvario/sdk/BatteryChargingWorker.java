/*
 * Runs a periodic background job, allowed only while the device is charging, that restarts trip
 * detection and Bluetooth scanning when the main CmtService is not running. schedule builds the
 * periodic request and enqueues it under a unique name. WorkManager then calls doWork on each run.
 * doWork exits early when the SDK is uninitialized, when no user is authenticated, or when
 * CmtService is already running. Otherwise it runs a fixed sequence of recovery calls. Only the
 * uninitialized check and a thrown exception produce Failure.
 */
package com.talvario.sdk;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.work.BackoffPolicy;
import androidx.work.Constraints;
import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.Operation;
import androidx.work.PeriodicWorkRequest;
import androidx.work.Worker;
import androidx.work.WorkerParameters;
import androidx.work.impl.WorkManagerImpl;

import com.talvario.sdk.internal.types.BtScanRestart;
import com.talvario.sdk.internal.types.EnqueuedWorkRequest;

import java.util.concurrent.TimeUnit;

public class BatteryChargingWorker extends Worker {

    public BatteryChargingWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    /**
     * Enqueues the periodic worker that requires charging, keeping an already enqueued one.
     */
    public static EnqueuedWorkRequest schedule(Context context) {
        CLog.i("BatteryChargingWorker", "scheduleRecurring");

        Constraints workConstraints = new Constraints.Builder()
                .setRequiresCharging(true)
                .build();

        PeriodicWorkRequest periodicWork =
                new PeriodicWorkRequest.Builder(BatteryChargingWorker.class,
                        30, TimeUnit.MINUTES)
                        .addTag(BatteryChargingWorker.class.getSimpleName())
                        .setBackoffCriteria(BackoffPolicy.LINEAR, 20, TimeUnit.MINUTES)
                        .setConstraints(workConstraints)
                        .build();
        // With ExistingPeriodicWorkPolicy.KEEP, an existing work item under this unique name stays
        // in place and this new request is dropped, so calling schedule repeatedly never stacks
        // duplicate jobs.
        Operation enqueueOp = WorkManagerImpl.getInstance(context).enqueueUniquePeriodicWork("BatteryChargingWorker", ExistingPeriodicWorkPolicy.KEEP, periodicWork);

        return new EnqueuedWorkRequest(periodicWork.getId(), enqueueOp);
    }

    @NonNull
    @Override
    public Result doWork() {
        if (!Sdk.isInitialized()) {
            Log.w("BatteryChargingWorker", "SDK is not initialized");
            // Returns before DefaultCoreEnv is built, so no manager is touched while the SDK is
            // uninitialized.
            return new Result.Failure();
        }

        CLog.i("BatteryChargingWorker", "doWork");
        try {
            CoreEnv coreEnv = new DefaultCoreEnv(getApplicationContext());

            UserManager userManager = coreEnv.getUserManager();
            if (!userManager.isAuthenticated()) {
                CLog.w("BatteryChargingWorker", "User is not authenticated");
                // An unauthenticated user is a normal outcome, so it reports Success without
                // running any recovery step.
                return new Result.Success();
            } else {
                CLog.v("BatteryChargingWorker", "Checking services");
            }

            ServiceManager sm = ServiceManager.getInstance(coreEnv);

            TripStateTracker tripStateTracker = TripStateTracker.getInstance(coreEnv);
            tripStateTracker.logState("BatteryChargingWorker");

            // When CmtService is already running, none of the recovery steps below are needed.
            if (CmtService.isRunning()) {
                CLog.v("BatteryChargingWorker", "CmtService already running");
                return new Result.Success();
            }

            // The trip-detector poke is throttled inside BgTripReceiver.poke to one bootstrap per
            // five minutes of uptime. The steps after it run on every pass that reaches here.
            BgTripReceiver.poke("BatteryChargingWorker", getApplicationContext());

            BtScanBootstraper bootstraper = BtScanBootstraper.get(getApplicationContext());
            bootstraper.restartIfElapsed(BtScanRestart.BATTERY_CHARGING);

            sm.backstopServiceWakeup();

            TripRecoveryController.getInstance(coreEnv).onBackgroundEvent();

            return new Result.Success();
        } catch (Exception ex) {
            CLog.e("BatteryChargingWorker", ex.getMessage(), ex);
            // Any exception from the steps above is logged and reported as Failure.
            return new Result.Failure();
        }
    }


    @Override
    public void onStopped() {
        super.onStopped();
    }

}
