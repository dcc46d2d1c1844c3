/*
 * Keeps a still or not-still flag with the time and trigger of its last update, and shares it
 * through a lazily built singleton. Device idle broadcasts reach it through setStill, which drops
 * the report if the screen is on, the service is running, a drive is active or an activity
 * transition is in progress. Callers report motion through setNotStill or updateStill. A real
 * change is broadcast locally, and becoming not-still enqueues a unique WorkManager job that waits
 * for device idle. The state fields are read and written under the instance monitor, but
 * updateStill compares its snapshot outside the lock.
 */
package com.talvario.sdk;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.PowerManager;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.work.Constraints;
import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.Operation;
import androidx.work.impl.WorkManagerImpl;

import com.talvario.sdk.cms.types.UserActivityTransition;
import com.talvario.sdk.cms.types.UserActivityTransitionType;
import com.talvario.sdk.internal.types.EnqueuedWorkRequest;

import java.util.concurrent.TimeUnit;

// Tracks whether the device is still, based on device idle (Doze) events and explicit triggers.
@SuppressLint("StaticFieldLeak")
public class StillnessDetector {
    private static final String TAG = "StillnessDetector";

    /**
     * 300,000 ms: a still report that arrives sooner than this after the last recorded update is
     * dropped by updateStill.
     */
    public static final long MIN_STILL_INTERVAL_MILLIS = TimeUnit.MINUTES.toMillis(5);

    private static StillnessDetector instance;

    private final Context context;
    private boolean still = false;
    /**
     * Zero means no update has been recorded yet, which lets the first still report skip the
     * minimum-interval check.
     */
    private long stillTimestamp = 0;
    private Trigger trigger;
    /**
     * Set when the idle job is enqueued; scheduleIdleJob enqueues nothing more until
     * setScheduled(false) clears it.
     */
    private boolean scheduled = false;
    /**
     * True between an ENTER activity transition and the next transition of any other type; while
     * true, setStill ignores idle reports.
     */
    private boolean inTransition = false;
    private final ScreenStateMonitor screenState;
    private final InternalConfiguration configuration;
    private final LocalBroadcastManager broadcaster;

    public StillnessDetector(Context context, InternalConfiguration configuration, ScreenStateMonitor screenState, LocalBroadcastManager broadcaster) {
        this.context = context;
        this.screenState = screenState;
        this.configuration = configuration;
        this.broadcaster = broadcaster;
        // The idle receiver is registered only when the detector is enabled, so a disabled
        // detector never gets idle events.
        if (configuration.isStillnessDetectorEnabled()) {
            IntentFilter filter = new IntentFilter();
            filter.addAction(PowerManager.ACTION_DEVICE_IDLE_MODE_CHANGED);
            context.registerReceiver(new BroadcastReceiver() {
                @Override
                public void onReceive(Context c, Intent intent) {
                    PowerManager pm =
                            (PowerManager) c.getSystemService(Context.POWER_SERVICE);
                    // The broadcast fires both on entering and on leaving idle mode, and only
                    // entering idle reports stillness.
                    if (pm.isDeviceIdleMode()) {
                        setStill();
                    }
                }
            }, filter);
        }
    }

    public static synchronized void setInstance(StillnessDetector instance) {
        StillnessDetector.instance = instance;
    }

    /**
     * The first caller builds the instance from the application context, so the singleton holds no
     * Activity. A later setInstance replaces it.
     */
    public static synchronized StillnessDetector get(Context context) {
        if (instance == null) {
            Context appContext = context.getApplicationContext();
            InternalConfiguration internalConfiguration = InternalConfiguration.get(appContext);
            ScreenStateMonitor screenState = new ScreenStateMonitor(appContext);
            instance = new StillnessDetector(appContext, internalConfiguration, screenState, LocalBroadcastManager.getInstance(appContext));
        }

        return instance;
    }

    public synchronized boolean isInTransition() {
        return inTransition;
    }

    public synchronized boolean isStill() {
        return still;
    }

    /**
     * Source of an update. It is stored with the state and, on a no-change update, decides whether
     * the log is info (trigger changed) or verbose (same trigger).
     */
    public enum Trigger {
        IDLE,
        GEOFENCE,
        BLUETOOTH,
        LOCATION_PROVIDER,
        POWER,
        USER_PRESENT,
        NETWORK,
        TAG_DISCONNECT,
        BT_AUTO,
        APP_FG,
        SCREEN_ON,
        SCREEN_OFF,
        USER_ACTIVITY,
        SERVICE_LAUNCH;
    }

    public OneTimeWorkRequest buildIdleWorkRequest() {
        OneTimeWorkRequest.Builder builder = new OneTimeWorkRequest.Builder(PhoneIsIdleWorker.class);
        builder.addTag(TAG);
        // With the device-idle constraint, WorkManager holds PhoneIsIdleWorker until the system
        // reports the device idle.
        Constraints constraints = new Constraints.Builder()
                .setRequiresDeviceIdle(true)
                .build();
        builder.setConstraints(constraints);
        return builder.build();
    }

    public EnqueuedWorkRequest scheduleIdleJob() {
        // The check and the set share one lock, so only one of several concurrent callers
        // enqueues. The others get null.
        synchronized (this) {
            if (scheduled) {
                CLog.i(TAG, "already scheduled");
                return null;
            }
            scheduled = true;
        }

        CLog.i(TAG, "schedule device idle");
        OneTimeWorkRequest request = buildIdleWorkRequest();
        // With KEEP under the unique name TAG, a pending idle job stays in place and this request
        // is dropped instead of replacing it.
        Operation operation = WorkManagerImpl.getInstance(context).enqueueUniqueWork(TAG, ExistingWorkPolicy.KEEP, request);
        return new EnqueuedWorkRequest(request.getId(), operation);
    }

    public void setScheduled(boolean scheduled) {
        this.scheduled = scheduled;
    }

    public void setNotStill(Trigger trigger) {
        updateStill(false, trigger);
    }

    public void setStill() {
        if (!configuration.isStillnessDetectorEnabled()) {
            CLog.di(TAG, "IdleJob", "setStill: stillness detector disabled");
            return;
        }

        // The guards run in this order and any one of them ends the call. Stillness is recorded
        // only when all of them pass.
        if (screenState.isInteractive()) {
            CLog.di(TAG, "IdleJob", "reported idle, but screen on");
            return;
        }

        if (CmtService.isRunning()) {
            CLog.di(TAG, "IdleJob", "reported idle, but service running");
            return;
        }

        if (CmtService.isInDrive()) {
            CLog.di(TAG, "IdleJob", "reported idle, but trip active");
            return;
        }

        if (isInTransition()) {
            CLog.di(TAG, "IdleJob", "reported idle, but in driving transition");
            return;
        }

        updateStill(true, Trigger.IDLE);
    }

    public synchronized void onUserActivityTransition(UserActivityTransition transition) {
        // Any transition type other than ENTER clears the flag.
        inTransition = transition.transitionType == UserActivityTransitionType.ENTER;
    }

    public void updateStill(boolean stillness, Trigger trigger) {
        if (!configuration.isStillnessDetectorEnabled()) {
            CLog.di(TAG, "set", "stillness detector disabled");
            return;
        }

        long ts = Clock.now();
        long prevTimestamp;
        boolean prev;
        Trigger prevTrigger;
        // Copies the state under the lock. The decisions below run on this copy so that the
        // broadcast is sent without holding the monitor.
        synchronized (this) {
            prev = still;
            prevTimestamp = stillTimestamp;
            prevTrigger = this.trigger;
        }

        // Same state: only the trigger and timestamp are refreshed. Repeated not-still reports
        // therefore keep pushing the still window forward.
        if (prev == stillness) {
            if (!trigger.equals(prevTrigger)){
                CLog.i(TAG, "no change, remaining still=" + stillness + " trigger=" + trigger);
            } else {
                CLog.v(TAG, "no change, remaining still=" + stillness + " trigger=" + trigger);
            }
            synchronized (this) {
                this.trigger = trigger;
                stillTimestamp = ts;
            }
            CLog.v(TAG, "no_change" + " ts=" + stillTimestamp);
            return;
        }

        // a still that follows an unstill within the minimum interval is ignored
        CLog.v(TAG, "previousTs=" + prevTimestamp + " " + (ts-prevTimestamp) + "<>" + MIN_STILL_INTERVAL_MILLIS);
        // Example: the last update was at 1,000,000 ms and a still report comes at 1,120,000 ms.
        // The gap of 120,000 ms is under 300,000 ms, so the log says "unstill 120s ago" and
        // nothing changes.
        if (stillness && (prevTimestamp != 0) && (ts - prevTimestamp < MIN_STILL_INTERVAL_MILLIS)) {
            long diffSeconds = (ts - prevTimestamp)/1000;
            CLog.i(TAG, "skipping still for now, unstill " + diffSeconds + "s ago");
            return;
        }

        CLog.i(TAG, "still=" + stillness + " trigger=" + trigger);
        synchronized (this) {
            still = stillness;
            stillTimestamp = ts;
            this.trigger = trigger;
        }

        Intent intent = new Intent("com.talvario.ACTION_USER_ACTIVITY_STILL");
        intent.putExtra("com.talvario.EXTRA_USER_ACTIVITY_STILL", stillness);
        // Sent only on a real change, never for repeated reports of the same state.
        broadcaster.sendBroadcast(intent);


        // Leaving stillness arms the idle job, which later reports stillness again through the
        // device-idle path.
        if (!stillness) {
            scheduleIdleJob();
        }
    }
}
