/*
 * Keeps the current fleet recording schedule for this device and reacts when it changes. The
 * schedule is rebuilt from JSON read through Sp under RECORDING_SCHEDULE_JSON: computeSchedule
 * reports whether now falls inside a standby window and when that state next changes. The result
 * is cached lazily under the instance lock. refreshSchedule recomputes it and, on a change,
 * re-arms a single alarm that later sends the period-ended action to FleetScheduleReceiver,
 * broadcasts the new schedule in-process, and wakes AutoStartReceiver when the device is not off
 * duty. A periodic WorkManager job runs FleetScheduleWorker, and reset clears both the cache and
 * the alarm.
 */
package com.talvario.sdk;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.SystemClock;

import com.talvario.sdk.types.Configuration;
import com.talvario.sdk.types.FleetSchedule;
import com.talvario.sdk.types.RecordingSchedule;
import com.talvario.sdk.util.GsonHelper;
import com.talvario.sdk.util.Sp;

import java.util.Date;
import java.util.concurrent.TimeUnit;

import com.google.gson.reflect.TypeToken;
import androidx.work.Constraints;
import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;
public class FleetScheduleManager {

    private static final String NAME = "FleetScheduleManager";

    /**
     * Process-wide instance, created on first call to get and reused afterwards.
     */
    private static FleetScheduleManager instance;

    private final Context appContext;
    private final AlarmManager alarmManager;

    private final Configuration configuration;

    /**
     * Kept apart from schedule because null is also a real computed result (no stored JSON or a
     * parse failure); without the flag every call would re-read and re-parse the preferences.
     */
    private boolean scheduleLoaded = false;
    private FleetSchedule schedule;


    public FleetScheduleManager(Context context) {
        this.appContext = context.getApplicationContext();
        this.alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        if (this.alarmManager == null) {
            CLog.e(NAME, "Alarm manager does not exist");
        }
        this.configuration = AppConfiguration.getConfiguration(context);
    }

    /**
     * Windows are checked in list order, and the first one that contains now or still lies ahead
     * decides the result. Example with windows 09:00–10:00 and 13:00–14:00: at 09:30 it returns
     * (true, 10:00); at 11:00 the first window is past, so it returns (false, 13:00); at 15:00 it
     * returns (false, null). Missing JSON or any parse or iteration exception gives null.
     */
    private FleetSchedule computeSchedule(long nowMsSinceEpoch) {
        String json = Sp.get().getString("RECORDING_SCHEDULE_JSON", null);
        if (json == null) {
            CLog.d(NAME, "no recording schedule");
            return null;
        }
        try {
            RecordingSchedule strongSchedule = GsonHelper.getGson().fromJson(json, new TypeToken<RecordingSchedule>() {}.getType());
            Date now = new Date(nowMsSinceEpoch);
            for (RecordingSchedule.StandbyTime cand : strongSchedule.standbyTime) {
                if (now.after(cand.start) && now.before(cand.end)) {
                    return new FleetSchedule(true, cand.end);
                }
                if (now.before(cand.start)) {
                    return new FleetSchedule(false, cand.start);
                }
            }
            // Every window is over or the list is empty, so there is no next change time and
            // scheduleAlarm sets no alarm.
            return new FleetSchedule(false, null);
        } catch (Exception e) {
            CLog.e(NAME, "getCurrentSchedule", e);
        }
        return null;
    }

    /**
     * Request code 0 and the fixed action make every call describe the same broadcast, which lets
     * reset and scheduleAlarm cancel an alarm set by an earlier call.
     */
    private PendingIntent createAlarmIntent() {
        Intent alarmIntent = new Intent(appContext, FleetScheduleReceiver.class);
        alarmIntent.setAction("com.talvario.fleet.action.ACTION_RECORDING_SCHEDULE_PERIOD_ENDED");
        // From Android 12 (S) a PendingIntent must state its mutability explicitly; older versions
        // only get FLAG_CANCEL_CURRENT.
        int receiverFlags = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ?
                PendingIntent.FLAG_MUTABLE | PendingIntent.FLAG_CANCEL_CURRENT : PendingIntent.FLAG_CANCEL_CURRENT;
        return PendingIntent.getBroadcast(appContext, 0, alarmIntent, receiverFlags);
    }

    private void ensureScheduleLoaded() {
        if (!scheduleLoaded) {
            schedule = computeSchedule(Clock.now());
            scheduleLoaded = true;
        }
    }

    private void scheduleAlarm() {
        PendingIntent pendingAlarmIntent = createAlarmIntent();
        // Cancelling first keeps at most one pending alarm, and clears the old one when the new
        // schedule has no end time.
        alarmManager.cancel(pendingAlarmIntent);
        CLog.d(NAME, "setAlarm " + schedule);
        if (schedule != null && schedule.endTime != null) {
            // The extra 5000 ms makes the alarm fire just after the change, so the recompute sees
            // the new state. Example: endTime 60 s ahead gives delay 65000; an endTime more than 5
            // s in the past gives a negative delay and no alarm.
            long delay = schedule.endTime.getTime() - Clock.now() + 5000;
            if (delay < 0) {
                CLog.w(NAME, "Cannot set alarm in the past " + delay);
                return;
            }
            // The wall-clock delay is moved onto the elapsed-realtime base that ELAPSED_REALTIME
            // expects, so changes to the device clock do not shift it. This alarm type does not
            // wake a sleeping device.
            long nextTime = SystemClock.elapsedRealtime() + delay;
            alarmManager.set(AlarmManager.ELAPSED_REALTIME, nextTime, pendingAlarmIntent);
        }
    }

    /**
     * Class-level synchronization prevents two instances. The initialization check only runs when
     * the instance is first created.
     */
    public static synchronized FleetScheduleManager get(Context context) {
        if (instance == null) {
            Sdk.throwIfNotInitialized();
            instance = new FleetScheduleManager(context);
        }
        return instance;
    }

    /**
     * Dropping the cache makes the next getSchedule or isOffDuty recompute from preferences.
     */
    public synchronized void reset() {
        schedule = null;
        scheduleLoaded = false;
        PendingIntent pendingAlarmIntent = createAlarmIntent();
        alarmManager.cancel(pendingAlarmIntent);
    }

    public synchronized void deregisterDevice() {
        CLog.d(NAME, "deregisterDevice");
        reset();
    }

    /**
     * Runs every 3 hours, and only with a network connection. REPLACE under the unique name NAME
     * means calling this again swaps out the queued job rather than adding a second one.
     */
    public void enqueuePeriodicFetch() {
        PeriodicWorkRequest.Builder builder = new PeriodicWorkRequest.Builder(FleetScheduleWorker.class, 3, TimeUnit.HOURS);
        Constraints.Builder constraintsBuilder = new Constraints.Builder();
        constraintsBuilder.setRequiredNetworkType(NetworkType.CONNECTED);
        Constraints constraints = constraintsBuilder.build();
        builder.setConstraints(constraints);
        builder.addTag(NAME);
        PeriodicWorkRequest workRequest = builder.build();
        WorkManager.getInstance(appContext).enqueueUniquePeriodicWork(NAME, ExistingPeriodicWorkPolicy.REPLACE, workRequest);
    }

    /**
     * Non-fleet users always get null without touching preferences.
     */
    public synchronized FleetSchedule getSchedule() {
        if (!configuration.isFleetUser()) {
            return null;
        }
        ensureScheduleLoaded();
        return schedule;
    }

    public synchronized void refreshSchedule() {
        FleetSchedule old = schedule;
        schedule = computeSchedule(Clock.now());
        CLog.d(NAME, "Checking for schedule change, previous=" + old + " current=" + schedule);
        // A change means null to non-null, or a non-null old value that is not equal to the new
        // one under FleetSchedule.equals. Both null counts as unchanged.
        if ((old == null && schedule != null) || (old != null && !old.equals(schedule))) {
            CLog.d(NAME, "Schedule change");
            scheduleAlarm();
            androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(appContext).sendBroadcast(FleetSchedule.toIntent(schedule));
            // isOffDuty re-enters this instance's lock, which is allowed because the monitor is
            // reentrant.
            if (!isOffDuty()) {
                CLog.i(NAME, "waking Service because standby ended");
                Intent intent = new Intent(appContext, AutoStartReceiver.class);
                intent.setAction("com.talvario.fleet.action.ACTION_RECORDING_SCHEDULE_PERIOD_ENDED");
                appContext.sendBroadcast(intent);
            }
        } else {
            CLog.d(NAME, "Current schedule did not change");
        }
    }

    /**
     * Non-fleet users are always reported on duty. A fleet user with no usable schedule is on
     * duty.
     */
    public synchronized boolean isOffDuty() {
        if (!configuration.isFleetUser()) {
            return false;
        }
        ensureScheduleLoaded();
        return schedule == null ? false : schedule.inStandby;
    }

    /**
     * Uses the same unique name as enqueuePeriodicFetch, so it cancels that job.
     */
    public void cancelPeriodicFetch() {
        WorkManager workManager = WorkManager.getInstance(appContext);
        workManager.cancelUniqueWork(NAME);
    }

}
