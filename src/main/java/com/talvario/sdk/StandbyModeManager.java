/*
 * Keeps standby mode as one stored end time: the preference key exists only while standby is on,
 * and its value is when standby should end. setStandbyMinutes starts or stops standby by showing
 * or clearing a warning, scheduling or clearing an alarm aimed at StandbyModeReceiver, possibly
 * stopping a phone-detected drive, recording a device event and notifying listeners. When the
 * alarm fires, the receiver calls exitStandbyMode. The constructor also clears a standby whose end
 * time is already more than ten seconds in the past.
 */
package com.talvario.sdk;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;

import com.talvario.sdk.tuple.DeviceEvent;
import com.talvario.sdk.tuple.DeviceEventTuple;
import com.talvario.sdk.tuple.StartStopTuple;
import com.talvario.sdk.types.DriveDetectorType;
import com.talvario.sdk.types.DriveStartStopMethod;
import com.talvario.sdk.types.ServiceNotificationType;
import com.talvario.sdk.util.Sp;

import java.util.HashMap;

public class StandbyModeManager {

    private final CoreEnv env;
    private final WarningNotifier notifier;

    private static final String TAG = "StandbyModeManager";

    private static StandbyModeManager instance;

    public StandbyModeManager(CoreEnv env, WarningNotifier notifier) {
        this.env = env;
        this.notifier = notifier;

        // leave standby if its end alarm was missed
        long wakeupTime = getStandbyEndTime();
        long now = System.currentTimeMillis();
        // Example: with an end time of 1,000,000 ms and now at 1,010,001, now minus 10,000 is
        // 1,000,001, which is past the end, so standby is cleared. A stored 0 means no standby and
        // is skipped.
        if (wakeupTime > 0 && now-10000 > wakeupTime) {
            CLog.w(TAG, "Missed our wakeup alarm was=" + wakeupTime + " now=" + now);
            setStandbyMinutes(0);
        }
    }

    /**
     * Lazily creates the shared instance. The SDK initialization check runs only on that first
     * creation.
     */
    public synchronized static StandbyModeManager get(Context context) {
        if (instance == null) {
            Sdk.throwIfNotInitialized();
            instance = new StandbyModeManager(new DefaultCoreEnv(context), WarningNotifier.getInstance(context));
        }
        return instance;
    }

    /**
     * Builds the event payload with "method" always and "end_ts" only when an end time is given,
     * so STANDBY_OFF events carry no end time.
     */
    public DeviceEventTuple createDeviceEvent(DeviceEvent type, String method, Long end_ts) {
        HashMap<String, Object> data = new HashMap<String,Object>();
        data.put("method", method);

        if (end_ts != null) {
            data.put("end_ts", end_ts);
        }

        DeviceEventTuple activation = new DeviceEventTuple(type, data);

        return activation;
    }

    /**
     * Standby is detected by the key's presence, not its value, so removing the key is what ends
     * it. getStandbyEndTime returns 0 when the key is absent.
     */
    public boolean isInStandby() {
        SharedPreferences preferences = Sp.get();
        return preferences.contains("com.talvario.drivewell.PREF_STANDBY_END_TIME");
    }

    public long getStandbyEndTime() {
        SharedPreferences preferences = Sp.get();
        return preferences.getLong("com.talvario.drivewell.PREF_STANDBY_END_TIME", 0);
    }

    public void setStandbyMinutes( int mins) {
        CLog.i(TAG, "setStandbyMinutes duration=" + mins);

        DeviceEventTuple deviceEvent = null;
        if (mins > 0) {
            // The cast to long happens before multiplying, so large minute counts cannot overflow
            // int: 40,000 minutes is 2,400,000,000 ms, which is above the int maximum. For 30
            // minutes, 1,800,000 ms is added to the current time.
            long endTime = ((long)mins)*60*1000 + Clock.now();
            SharedPreferences prefs = env.getSp();
            prefs.edit().putLong("com.talvario.drivewell.PREF_STANDBY_END_TIME", endTime).apply();

            notifier.display(ServiceNotificationType.STANDBY_MODE, mins);
            scheduleAlarm(endTime);

            // An active drive is stopped only when the phone alone detects drives, by broadcasting
            // a stop with the STANDBY method. Other detector types keep the trip running.
            if (CmtService.isInDrive()) {
                DriveDetectorType ddt = env.getConfiguration().getActiveDriveDetector();
                if (ddt == DriveDetectorType.PHONE_ONLY) {
                    StartStopTuple tuple = StartStopTuple.getStop(DriveStartStopMethod.STANDBY);
                    Intent intent = new Intent("com.talvario.action.START_STOP_CHANGE");
                    intent.putExtra("com.talvario.extra.START_STOP_CHANGE", tuple);
                    env.getLocalBroadcastManager().sendBroadcast(intent);
                } else {
                    CLog.w(TAG, "setStandbyMinutes not ending trip because " + ddt + " drive detector");
                }
            }

            deviceEvent = createDeviceEvent(DeviceEvent.STANDBY_ON, "manual", endTime);
        } else {
            SharedPreferences prefs = env.getSp();

            // The key is removed and STANDBY_OFF recorded only if standby was on, so a repeated
            // call with 0 records no second event. The warning and the alarm are still cleared on
            // every call.
            if (prefs.contains("com.talvario.drivewell.PREF_STANDBY_END_TIME")) {
                prefs.edit().remove("com.talvario.drivewell.PREF_STANDBY_END_TIME").apply();

                deviceEvent = createDeviceEvent(DeviceEvent.STANDBY_OFF, "manual", null);
            }

            notifier.cancelAlways(ServiceNotificationType.STANDBY_MODE);
            scheduleAlarm(0);

        }

        if (deviceEvent != null) {
            env.getEventsManager().record(deviceEvent);
        }

        // always try to bootstrap background tracking
        BgTripReceiver.bootstrap(TAG, env.getContext());

        env.getLocalBroadcastManager().sendBroadcast(new Intent("com.talvario.action.ACTION_NOTIFY_LISTENER"));
    }

    /**
     * Clears any pending standby end alarm without touching the stored end time or the
     * notification.
     */
    public void deregisterDevice() {
        CLog.d(TAG, "deregisterDevice");
        scheduleAlarm(0);
    }

    /**
     * Builds a broadcast PendingIntent with the same target and action each time. am.cancel
     * matches alarms by an equal intent, so any earlier standby alarm is removed before a new one
     * is set, and a wakeupTime of 0 or less only clears. FLAG_CANCEL_CURRENT replaces the old
     * PendingIntent, and Android 12 and later require an explicit mutability flag. RTC alarms do
     * not wake a sleeping device, so the end can be handled after the set time.
     */
    private void scheduleAlarm(long wakeupTime) {

        AlarmManager am = (AlarmManager)env.getContext().getSystemService(Context.ALARM_SERVICE);
        if (am == null) {
            CLog.e(TAG, "Alarm manager does not exist");
            return;
        }

        Intent p = new Intent(env.getContext(), StandbyModeReceiver.class);
        p.setAction("com.talvario.action.ACTION_STANDBY_MODE_ENDED");

        int flags;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            flags = PendingIntent.FLAG_MUTABLE | PendingIntent.FLAG_CANCEL_CURRENT;
        } else {
            flags = PendingIntent.FLAG_CANCEL_CURRENT;
        }

        PendingIntent pi = PendingIntent.getBroadcast(env.getContext(), 0, p, flags);

        am.cancel(pi);

        if (wakeupTime > 0) {
            CLog.i(TAG, "setAlarm for " + wakeupTime);
            am.set(AlarmManager.RTC, wakeupTime, pi);
        } else {
            CLog.i(TAG, "cleared alarm (if one existed)");
        }

    }

    /**
     * Runs when the end alarm fires. It removes the end time unconditionally and records
     * STANDBY_OFF with method "automatic", even when no end time was stored, a case that is only
     * logged.
     */
    public void exitStandbyMode() {
        long now = System.currentTimeMillis();
        long exit = env.getSp().getLong("com.talvario.drivewell.PREF_STANDBY_END_TIME", 0);
        CLog.i(TAG, "exiting standby mode at " + now + ", supposed to exit at " + exit );
        if (exit == 0) {
            CLog.w(TAG, "recordExit: did not think we were in standby mode");
        }
        SharedPreferences prefs = env.getSp();
        prefs.edit().remove("com.talvario.drivewell.PREF_STANDBY_END_TIME").apply();

        env.getEventsManager().record(createDeviceEvent(DeviceEvent.STANDBY_OFF, "automatic", null));
        notifier.cancelAlways(ServiceNotificationType.STANDBY_MODE);
        env.getLocalBroadcastManager().sendBroadcast(new Intent("com.talvario.action.ACTION_NOTIFY_LISTENER"));
    }


}
