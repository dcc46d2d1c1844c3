package com.talvario.sdk;

import android.content.Intent;

import com.talvario.sdk.tuple.StartStopTuple;
import com.talvario.sdk.types.DriveStartStopMethod;
import com.talvario.sdk.types.ServiceState;

import java.util.concurrent.TimeUnit;

/**
 * The body of the trip-recording service: on a confirmed trip start it opens a drive in the drive
 * database, writes the start tuple and keeps GPS on; on a stop request it closes the drive; it keeps
 * the listener's foreground notification in step with the state.
 */
class ServiceController {
    private static final String TAG = "ServiceController";
    static final String ACTION_TRIP_START_DETECTED = "com.talvario.action.ACTION_TRIP_START_DETECTED";
    static final String ACTION_STOP_SERVICE = "com.talvario.action.ACTION_STOP_SERVICE";
    static final String EXTRA_BELIEF = "com.talvario.EXTRA_TRIP_START_DETECTED_BELIEF";
    static final long GPS_LEASE_MS = TimeUnit.MINUTES.toMillis(5);

    private final CmtService service;
    private final CmtServiceListener listener;
    private final CoreEnv env;
    private final DriveManager driveManager;
    private final CmtLocationManager locationManager;

    private ServiceController(CmtService service, CmtServiceListener listener, CoreEnv env) {
        this.service = service;
        this.listener = listener;
        this.env = env;
        this.driveManager = new DriveManager(env, CurrentTripRecorder.getInstance(service),
                DriveDb.get(service), InterruptedTripManager.getInstance(service));
        this.locationManager = CmtLocationManager.get(env);
    }

    static ServiceController create(CmtService service, CmtServiceListener listener) {
        return new ServiceController(service, listener, new DefaultCoreEnv(service));
    }

    void handleStartCommand(Intent intent, int flags, int startId) {
        String action = intent != null ? intent.getAction() : null;
        if (!env.getUserManager().isAuthenticated()) {
            CLog.i(TAG, "not authenticated, stopping");
            listener.onStateChanged(ServiceState.NO_AUTH);
            stopDrive(DriveStartStopMethod.FORCED);
            service.stopSelf();
            return;
        }
        if (ACTION_STOP_SERVICE.equals(action)) {
            stopDrive(DriveStartStopMethod.MANUAL);
            listener.onStateChanged(ServiceState.ACTIVE_IDLE);
            service.stopSelf();
            return;
        }
        ServiceState state = service.resolveServiceState(intent);
        if (ACTION_TRIP_START_DETECTED.equals(action) && state == ServiceState.ACTIVE_RECORDING) {
            if (!env.isTripRecordingEnabled()) {
                CLog.i(TAG, "trip start ignored, recording blocked by " + env.getNonStartReasons());
                state = ServiceState.ACTIVE_IDLE;
            } else {
                startDrive(DriveStartStopMethod.AUTOMATIC);
            }
        } else if (CmtService.isInDrive()) {
            state = ServiceState.ACTIVE_RECORDING;
            locationManager.continueTrip(GPS_LEASE_MS);
        }
        listener.onStateChanged(state);
    }

    private void startDrive(DriveStartStopMethod method) {
        if (CmtService.isInDrive()) {
            locationManager.continueTrip(GPS_LEASE_MS);
            return;
        }
        StartStopTuple start = StartStopTuple.getStart(method);
        String driveId = driveManager.changeRecordingLevel(start, null);
        CmtService.setStartMethod(method);
        TupleWriter.writeStartStopTuple(service, start);
        locationManager.startTrip(GPS_LEASE_MS);
        CLog.i(TAG, "drive started " + driveId);
    }

    private void stopDrive(DriveStartStopMethod method) {
        if (!CmtService.isInDrive()) {
            return;
        }
        StartStopTuple stop = StartStopTuple.getStop(method);
        String driveId = driveManager.changeRecordingLevel(stop, null);
        TupleWriter.writeStartStopTuple(service, stop);
        locationManager.stopTrip(method);
        CmtService.clearStartMethod();
        CLog.i(TAG, "drive stopped " + driveId);
    }

    void trimMemory(int level) {
        CLog.i(TAG, "trimMemory " + level);
    }

    void destroy() {
        stopDrive(DriveStartStopMethod.FORCED);
        locationManager.onServiceStop();
        listener.onStateChanged(ServiceState.ON_DESTROY);
    }
}
