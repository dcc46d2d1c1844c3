/*
 * Reads battery state from the sticky ACTION_BATTERY_CHANGED broadcast and decides whether trip
 * recording may run. readBattery is the hub: it keeps the low-battery flag current, saves or
 * discards an unplugged reference point in shared preferences, and returns a BatteryTuple.
 * isBatteryOk, isLevelOk, evaluateBatteryOk and broadcastBatteryStatus judge that tuple. Verdicts
 * go out as a local ACTION_BATTERY_STATUS broadcast carrying EXTRA_IS_RECORDING_ACTIVE, and power
 * save forces that value to false. getBatteryDrainRate measures from the stored reference point,
 * which is written only when absent and cleared whenever a plugged-in state is read.
 */
package com.talvario.sdk;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.BatteryManager;
import android.os.Build;

import com.talvario.sdk.tuple.BatteryTuple;
import com.talvario.sdk.tuple.DeviceEvent;
import com.talvario.sdk.tuple.DeviceEventTuple;
import com.talvario.sdk.types.ServiceNotificationType;
import com.talvario.sdk.util.BatteryOptimizationUtils;
import com.talvario.sdk.util.Sp;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * Monitors the battery state. There is one battery monitor object per process.
 */
public class BatteryMonitor {
    /**
     * Created lazily by get; the constructor is private, so get is the only way to obtain a
     * monitor.
     */
    private static BatteryMonitor instance;

    private final Context context;
    /**
     * Last low-battery state recorded as a device event. It starts false, so the first recorded
     * event is DEVICE_LOW_BATTERY.
     */
    private Boolean lowBattery = false;
    /**
     * Last recording-active value announced by evaluateBatteryOk(true). It is null until the first
     * such call, which therefore always notifies.
     */
    private Boolean lastBatteryOk = null;
    /**
     * Last level-only verdict recorded as OKAY_BATTERY or LOW_BATTERY. It is null until the first
     * notifying call, which forces an initial event.
     */
    private Boolean lastOkBattery = null;
    /**
     * Guards the read-then-write of the two reference-point preference keys, so a save and a
     * discard cannot interleave.
     */
    private final Object lock = new Object();
    private final DeviceEventsManager deviceEventsManager;

    private BatteryMonitor(Context context) {
        // Keeps the application context, so the process-wide instance never holds on to a
        // short-lived component.
        this.context = context.getApplicationContext();
        deviceEventsManager = DeviceEventsManager.getInstance(this.context);
    }

    /**
     * Gets the battery monitor instance.
     *
     * @param context Android context
     * @return The single instance
     */
    public static synchronized BatteryMonitor get(Context context) {
        // The first caller's context builds the instance; contexts passed on later calls are
        // ignored.
        if (instance == null)
            instance = new BatteryMonitor(context);

        return instance;
    }

    public void broadcastBatteryStatus() {
        BatteryTuple batteryTuple = readBattery();
        // A missing reading or a level outside 0..100 is dropped, and nothing is written or
        // broadcast for it.
        if (batteryTuple == null || batteryTuple.level < 0 || batteryTuple.level > 100) {
            CLog.w("BatteryMonitor", "ignoring bogus battery changed reading=" + batteryTuple);
            return;
        }

        TupleWriter.writeBatteryTuple(batteryTuple);

        // compute power save as well
        boolean isRecordingActive = isBatteryOk(batteryTuple);
        // Power save turns recording off even when the battery itself is ok.
        if (isRecordingActive && batteryTuple.powerSave) {
            isRecordingActive = false;
        }

        CLog.v("BatteryMonitor", "sending intent: batteryOk=" + isRecordingActive);
        Intent ihb = new Intent("action.ACTION_BATTERY_STATUS");
        ihb.putExtra("extra.EXTRA_IS_RECORDING_ACTIVE", isRecordingActive);

        // Broadcasts on every call, without comparing against lastBatteryOk and without updating
        // it.
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(context).sendBroadcast(ihb);
    }


    public synchronized void setPhoneBatteryLow(boolean lowBattery) {
        // Records an event only when the value changes. For example, false then true records
        // DEVICE_LOW_BATTERY, while a repeated true records nothing.
        if (this.lowBattery == null || lowBattery != this.lowBattery.booleanValue()) {
            CLog.i("BatteryMonitor", "setPhoneBatteryLow " + this.lowBattery + "->" + lowBattery);
            deviceEventsManager.record(new DeviceEventTuple(lowBattery ? DeviceEvent.DEVICE_LOW_BATTERY : DeviceEvent.DEVICE_OKAY_BATTERY));
            this.lowBattery = lowBattery;
        }
    }

    /**
     * Reads the current battery state from the sticky BATTERY_CHANGED intent.
     *
     * NOTE: when the device is plugged in, the stored unplugged reference point is discarded;
     * otherwise a reference point is saved if none exists.
     */
    public BatteryTuple readBattery() {
        // Registering a null receiver only returns the current sticky intent; nothing stays
        // registered.
        Intent recvBatteryIntent =
                context.registerReceiver(null,
                        new IntentFilter(Intent.ACTION_BATTERY_CHANGED));

        if (recvBatteryIntent == null) {
            CLog.w("BatteryMonitor", "read: could not access battery state");
            return null;
        }

        // A missing extra reads as 0, or false for EXTRA_PRESENT. A missing level therefore
        // becomes 0 and fails the minimum-level check later.
        int level = recvBatteryIntent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
        int health = recvBatteryIntent.getIntExtra(BatteryManager.EXTRA_HEALTH, 0);
        int plugged = recvBatteryIntent.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0);
        boolean present = recvBatteryIntent.getBooleanExtra(BatteryManager.EXTRA_PRESENT, false);
        int scale = recvBatteryIntent.getIntExtra(BatteryManager.EXTRA_SCALE, 0);
        int status = recvBatteryIntent.getIntExtra(BatteryManager.EXTRA_STATUS, 0);
        String technology = recvBatteryIntent.getStringExtra(BatteryManager.EXTRA_TECHNOLOGY);
        int temperature = recvBatteryIntent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0);
        int voltage = recvBatteryIntent.getIntExtra(BatteryManager.EXTRA_VOLTAGE, 0);

        // Starts from the stored flag, so on older platforms the flag persists until the level
        // check below clears it.
        boolean phoneLowOld = get(context).isPhoneBatteryLow();
        boolean isBatteryLow = phoneLowOld;

        // On API 28 and above, when the intent carries EXTRA_BATTERY_LOW, the system flag wins and
        // can set the low state either way.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && recvBatteryIntent.hasExtra(BatteryManager.EXTRA_BATTERY_LOW)) {
            isBatteryLow = recvBatteryIntent.getBooleanExtra(BatteryManager.EXTRA_BATTERY_LOW, false);
            if (phoneLowOld != isBatteryLow) {
                CLog.w("BatteryMonitor", "Battery intent reported battery_low="+isBatteryLow);
                setPhoneBatteryLow(isBatteryLow);
            }
        } else {
            // Without the system flag this path can only clear the low state. For example, a
            // stored true with level 16 becomes false, and a level of 15 keeps it true.
            if (phoneLowOld && level > 15) {
                CLog.w("BatteryMonitor", "Setting battery_low false. Level="+level);
                isBatteryLow = false;
                setPhoneBatteryLow(isBatteryLow);
            }
        }

        boolean powerSave = BatteryOptimizationUtils.isInPowerSave(context);
        // Any plug type clears the reference point; an unplugged reading saves one only if none is
        // stored.
        if (plugged == BatteryManager.BATTERY_PLUGGED_AC
                || plugged == BatteryManager.BATTERY_PLUGGED_USB
                || plugged == BatteryManager.BATTERY_PLUGGED_WIRELESS) {
            discardBatteryPoint();
        } else {
            saveBatteryPoint(level);
        }
        return new BatteryTuple(level, health, plugged, scale, present,
                status, technology, temperature, voltage, isBatteryLow, powerSave);
    }

    /**
     * Removes both keys if either is present; -1 stands for an absent key.
     */
    public void discardBatteryPoint() {
        synchronized (lock) {
            int batteryAtLastUnplug = Sp.get(context).getInt("battery_state_since_last_unplugged", -1);
            long timestampForBattery = Sp.get(context).getLong("battery_epoch_timestamp_since_last_unplugged", -1);

            if ((batteryAtLastUnplug != -1) || (timestampForBattery != -1)) {
                CLog.di("BatteryMonitor", "discardBatteryPoint", "Discarding existing battery point at level: "+ batteryAtLastUnplug + " at time: " + new Date(timestampForBattery));
                SharedPreferences.Editor spe = Sp.get(context).edit();
                spe.remove("battery_state_since_last_unplugged");
                spe.remove("battery_epoch_timestamp_since_last_unplugged");
                spe.apply();
            }
        }
    }

    /**
     * Returns percentage points drained per hour, or -1 when there is no reference point, less
     * than an hour has passed, the battery intent is unavailable, the device is plugged in, or the
     * level has risen.
     */
    public double getBatteryDrainRate() {
        int batteryAtLastUnplug;
        long timestampForBattery;
        synchronized (lock) {
            batteryAtLastUnplug = Sp.get(context).getInt("battery_state_since_last_unplugged", -1);
            timestampForBattery = Sp.get(context).getLong("battery_epoch_timestamp_since_last_unplugged", -1);
        }

        if (batteryAtLastUnplug == -1 || timestampForBattery == -1) {
            CLog.di("BatteryMonitor", "getBatteryDrainRate", "No valid reference point to calculate drain rate from");
            return -1;
        }

        long nowtime = Clock.now();

        long elapsedTime = nowtime - timestampForBattery;

        // Need at least one hour since the reference point to estimate the battery drain
        long requiredLifeInMillis = 3600000;
        if (elapsedTime < requiredLifeInMillis) {
            CLog.di("BatteryMonitor", "getBatteryDrainRate", "Not enough time passed to calculate battery drain rate");
            return -1;
        }

        Intent recvBatteryIntent =
                context.registerReceiver(null,
                        new IntentFilter(Intent.ACTION_BATTERY_CHANGED));

        if (recvBatteryIntent == null) {
            CLog.di("BatteryMonitor", "getBatteryDrainRate", "rate: could not access battery state");
            return -1;
        }

        int plugged = recvBatteryIntent.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0);

        if (plugged == BatteryManager.BATTERY_PLUGGED_AC
                || plugged == BatteryManager.BATTERY_PLUGGED_USB
                || plugged == BatteryManager.BATTERY_PLUGGED_WIRELESS) {
            CLog.di("BatteryMonitor", "getBatteryDrainRate", "cannot calculate battery drain rate when plugged in");
            return -1;
        }

        int level = recvBatteryIntent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
        // levelChange is negative while draining. For example, reference 80, now 70, two hours
        // later (7,200,000 ms): -1 × -10 × 3,600,000 / 7,200,000 gives a rate of 5.0.
        int levelChange = level - batteryAtLastUnplug;
        // Clock.now is read again here, so this elapsed time can be slightly larger than
        // elapsedTime above.
        double elapsedSinceReference = Clock.now() - timestampForBattery;

        // a rising level or a negative elapsed time gives no usable rate
        if (levelChange > 0 || elapsedSinceReference < 0) {
            return -1;
        }

        // Percentage points of battery drained per hour, rounded to four decimal places.
        double drainRate = BigDecimal.valueOf(-1*levelChange*3600000L/elapsedSinceReference).setScale(4, RoundingMode.HALF_UP).doubleValue();

        CLog.di("BatteryMonitor", "getBatteryDrainRate", "Battery drain rate calculated to be " + drainRate);

        return drainRate;
    }

    /**
     * Passes notify=false: no events, notification or broadcasts are sent and the cached verdicts
     * stay unchanged. readBattery still runs and may update the low flag and the reference point.
     */
    public boolean isBatteryOkToRecordDrive() {
        return evaluateBatteryOk(false);
    }

    public synchronized boolean isPhoneBatteryLow() {
        return lowBattery.booleanValue();
    }

    /**
     * A null reading or any non-zero plugged value counts as ok; otherwise the low flag vetoes.
     * With a configured minimum of 20, unplugged level 25 passes unless the low flag is set.
     */
    public boolean isBatteryOk(BatteryTuple batteryTuple) {
        if (batteryTuple == null)
            return true;

        // a plugged-in device is always ok to record
        if (batteryTuple.plugged != 0)
            return true;

        if (batteryTuple.low)
            return false;

        // otherwise require the configured minimum level
        return (batteryTuple.level >= AppConfiguration.getConfiguration().getMinBatteryLevelToStartTrip());
    }

    /**
     * Same as isBatteryOk but ignores the low flag, so a flagged-low battery at an acceptable
     * level still passes here.
     */
    public boolean isLevelOk(BatteryTuple batteryTuple) {
        if (batteryTuple == null)
            return true;

        if (batteryTuple.plugged != 0)
            return true;

        // ignores the 'low' flag and checks only the configured minimum level
        return (batteryTuple.level >= AppConfiguration.getConfiguration().getMinBatteryLevelToStartTrip());
    }

    /**
     * Tracks two separate changes when notify is true: the level-only verdict, recorded as a
     * device event, and the recording-active value, which drives the warning and the broadcasts.
     * The method returns the recording-active value.
     */
    public boolean evaluateBatteryOk(boolean notify) {
        BatteryTuple bt = readBattery();
        if (bt == null) {
            // no reading available: do not block recording
            return true;
        }
        boolean isLevelOkToStartDrive = isLevelOk(bt);

        if (notify) {
            // The event carries the current level in its extras and fires only when the level-only
            // verdict flips.
            if (lastOkBattery == null || lastOkBattery != isLevelOkToStartDrive) {
                Map<String, Object> extra = new HashMap<>();
                extra.put("level", bt.level);
                DeviceEventTuple deviceEventTuple = new DeviceEventTuple((isLevelOkToStartDrive ? DeviceEvent.OKAY_BATTERY : DeviceEvent.LOW_BATTERY), extra);
                deviceEventsManager.record(deviceEventTuple);
                lastOkBattery = isLevelOkToStartDrive;
            }
        }

        boolean batteryOkayToRecord = isBatteryOk(bt);
        // check if on power save
        boolean isRecordingActive = batteryOkayToRecord;

        if (batteryOkayToRecord && bt.powerSave) {
            isRecordingActive = false;
        }

        if (notify) {
            // notify listener (only if data actually changed)
            if (lastBatteryOk == null || isRecordingActive != lastBatteryOk.booleanValue()) {
                CLog.i("BatteryMonitor", "isBatteryOkToRecordDrive " + lastBatteryOk + "->" + isRecordingActive);
                // The warning follows the battery verdict, not isRecordingActive. Power save alone
                // cancels the warning yet still broadcasts false.
                if (!batteryOkayToRecord) {
                    WarningNotifier.getInstance(context).display(
                            ServiceNotificationType.SUSPENDED_LOW_BATTERY, -1);
                } else {
                    WarningNotifier.getInstance(context).cancel(
                            ServiceNotificationType.SUSPENDED_LOW_BATTERY);
                }

                Intent ihb = new Intent("action.ACTION_BATTERY_STATUS");
                ihb.putExtra("extra.EXTRA_IS_RECORDING_ACTIVE", isRecordingActive);

                androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(context).sendBroadcast(ihb);

                // also record the battery state
                TupleWriter.writeBatteryTuple(bt);

                // update for future comparison
                lastBatteryOk = isRecordingActive;

                // Sent after lastBatteryOk is updated, so a listener reacting to it sees the new
                // state.
                androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("com.talvario.action.ACTION_NOTIFY_LISTENER"));
            }
        }

        return isRecordingActive;
    }

    /**
     * Writes only when either key is missing, so the first unplugged reading stays the reference
     * until discardBatteryPoint clears it. The time is taken before acquiring the lock.
     */
    private void saveBatteryPoint(int batteryLevel) {
        long nowtime = Clock.now();
        synchronized (lock) {
            int batteryAtLastUnplug = Sp.get(context).getInt("battery_state_since_last_unplugged", -1);
            long timestampForBattery = Sp.get(context).getLong("battery_epoch_timestamp_since_last_unplugged", -1);

            if ((batteryAtLastUnplug == -1) || (timestampForBattery == -1)) {
                CLog.di("BatteryMonitor", "saveBatteryPoint", "Saving battery point at " + batteryLevel + " at time: " + new Date(nowtime));
                SharedPreferences.Editor spe = Sp.get(context).edit();
                spe.putInt("battery_state_since_last_unplugged", batteryLevel);
                spe.putLong("battery_epoch_timestamp_since_last_unplugged", nowtime);
                spe.apply();
            }
        }
    }
}
