/*
 * Base Android service for drive detection that keeps process-wide static flags for whether the
 * service runs and how the current drive started. A subclass supplies the CmtServiceListener, and
 * onCreate builds a ServiceController around it. onStartCommand reports an initial state to the
 * listener only while it has none, then hands the intent to the controller. onDestroy tears down
 * the controller and then the listener before clearing the running flag.
 */
package com.talvario.sdk;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import com.talvario.sdk.tuple.DeviceEvent;
import com.talvario.sdk.types.DriveStartStopMethod;
import com.talvario.sdk.types.ServiceState;
import com.talvario.sdk.util.DebugUtils;

/**
 * This is the main service class for managing drive detection.
 */
public abstract class CmtService extends Service {
    /**
     * Separate static locks let drive state and running state change independently of each other
     * and of any one service instance.
     */
    private static final Object driveLock = new Object();
    private static final Object runningLock = new Object();
    private static DriveStartStopMethod startMethod = null;
    private static boolean running = false;
    private static String notificationChannelId;
    private final IBinder binder = new LocalBinder();
    private CmtServiceListener listener;
    private ServiceController controller;

    private void dispatchState(Intent intent) {
        ServiceState newState = resolveServiceState(intent);
        listener.onStateChanged(newState);
    }

    public static String getListenerNotificationChannelId() {
        return notificationChannelId;
    }

    public static DriveStartStopMethod getStartMethod() {
        synchronized (driveLock) {
            return startMethod;
        }
    }

    /**
     * A drive is in progress exactly while a start method is set. clearStartMethod ends it.
     */
    public static boolean isInDrive() {
        synchronized (driveLock) {
            return startMethod != null;
        }
    }

    public static boolean isRunning() {
        synchronized (runningLock) {
            return running;
        }
    }

    public static void setStartMethod(DriveStartStopMethod method) {
        synchronized (driveLock) {
            startMethod = method;
        }
    }

    public static void clearStartMethod() {
        synchronized (driveLock) {
            startMethod = null;
        }
    }

    /**
     * Defaults to ACTIVE_IDLE. Only a trip-start action that carries a belief extra changes it: DR
     * gives ACTIVE_RECORDING, AM gives ACTIVE_SEARCHING, and any other belief stays idle.
     */
    public ServiceState resolveServiceState(Intent intent) {
        ServiceState newState = ServiceState.ACTIVE_IDLE;

        if (intent != null) {
            String action = intent.getAction();
            if ("com.talvario.action.ACTION_TRIP_START_DETECTED".equals(action)) {
                DetectorBelief belief = null;
                if (intent.hasExtra("com.talvario.EXTRA_TRIP_START_DETECTED_BELIEF")) {
                    int beliefValueI = intent.getIntExtra("com.talvario.EXTRA_TRIP_START_DETECTED_BELIEF", DetectorBelief.AM.getValue());
                    belief = DetectorBelief.valueOf(beliefValueI);
                }

                if (belief != null) { //resolve final drive state
                    switch (belief) {
                        case DR:
                            newState = ServiceState.ACTIVE_RECORDING;
                            break;
                        case AM:
                            newState = ServiceState.ACTIVE_SEARCHING;
                            break;
                    }
                }
            }
        }

        return newState;
    }

    public CmtServiceListener getListener() {
        return listener;
    }

    @Override
    public IBinder onBind(Intent intent) {
        CLog.v("CmtService", "onBind");
        return binder;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        CLog.v("CmtService", "onCreate");
        synchronized (runningLock) {
            running = true;
        }

        DebugUtils.toast(this, "CmtService", "Started driving monitor", false);

        // The listener must exist before ServiceController.create, which takes it, and before the
        // static channel id is read from it.
        this.listener = createListener(this);
        this.controller = ServiceController.create(this, listener);
        notificationChannelId = listener.getNotificationChannelId(this);

        DeviceEventsManager.getInstance(this).record(DeviceEvent.FOREGROUND_SERVICE_START);
    }

    @Override
    public void onDestroy() {
        CLog.v("CmtService", "onDestroy");
        DebugUtils.toast(this, "CmtService", "Stopping foreground service", false);

        // The controller is destroyed before the listener, and running is cleared only after both.
        controller.destroy();
        listener.onDestroy();
        synchronized (runningLock) {
            running = false;
        }

        DeviceEventsManager.getInstance(this).record(DeviceEvent.FOREGROUND_SERVICE_STOP);

        super.onDestroy();
    }

    @Override
    public void onRebind(Intent intent) {
        CLog.v("CmtService", "onRebind");
    }

    @Override
    public void onTrimMemory(int level) {
        controller.trimMemory(level);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);
        CLog.d("CmtService", "onStartCommand " + ((intent != null) ? intent.getAction() : "") + " pid=" + android.os.Process.myPid());

        // The state is dispatched only while the listener reports none, so later commands do not
        // override it.
        if (listener.getServiceState() == null) {
            dispatchState(intent);
        }

        controller.handleStartCommand(intent, flags, startId);

        // START_STICKY lets the system restart the service with a null intent, which
        // resolveServiceState maps to ACTIVE_IDLE.
        return START_STICKY;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        CLog.v("CmtService", "onUnbind");
        // Returning true makes the system call onRebind when a client binds again.
        return true;
    }

    public abstract CmtServiceListener createListener(CmtService context);

    public class LocalBinder extends Binder {
    }

}
