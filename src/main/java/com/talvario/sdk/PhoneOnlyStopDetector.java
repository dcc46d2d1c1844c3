package com.talvario.sdk;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import android.content.Intent;

import com.talvario.sdk.cms.types.DetectedActivityType;
import com.talvario.sdk.cms.types.UserActivity;
import com.talvario.sdk.internal.types.PhoneOnlyStartReason;
import com.talvario.sdk.internal.types.PhoneOnlyStopReason;
import com.talvario.sdk.tuple.Location;
import com.talvario.sdk.tuple.StartStopTuple;

import java.util.concurrent.TimeUnit;

/**
 * detect stops for a phone-only trip
 */
class PhoneOnlyStopDetector extends BooleanFlagHolder {
    private static final String PRE = "PhoneOnlyStopDetector";
    public static final long IDLE_TIMEOUT_MS = TimeUnit.MINUTES.toMillis(5);
    private final PhoneOnlyStartDetector stopHandler;
    private final BtAutoManager idProvider;
    private final ConnectionManager connectionManager;
    private final LocationEnv airplaneModeMonitor;
    private final BatteryMonitor batteryMonitor;
    private final LocalBroadcastManager broadcaster;
    private final DriveDetectorConfig config;
    public PhoneOnlyTrip trip = null;
    /**
     * Start time of the traffic monitor in ms, or -1 when no monitor runs; every broadcast resets
     * it to -1.
     */
    private long trafficMonitorStartMs = -1;
    /**
     * Time of the last accepted location; set again at trip start so a new trip gets a full
     * recent-GPS window.
     */
    private long lastLocationMs = -1;

    public PhoneOnlyStopDetector(PhoneOnlyStartDetector stopHandler,
                                 BtAutoManager idProvider,
                                 BatteryMonitor batteryMonitor,
                                 ConnectionManager connectionManager,
                                 LocationEnv airplaneModeMonitor,
                                 LocalBroadcastManager broadcaster,
                                 DriveDetectorConfig config) {
        this.stopHandler = stopHandler;
        this.idProvider = idProvider;
        this.batteryMonitor = batteryMonitor;
        this.airplaneModeMonitor = airplaneModeMonitor;
        this.connectionManager = connectionManager;
        this.broadcaster = broadcaster;
        this.config = config;
    }

    /**
     * Returns true when a location came within config.recentGpsWindowMs of ts; a window of zero or
     * less turns the check off.
     */
    private boolean receivedRecentGps(long ts) {
        if (config.recentGpsWindowMs <= 0) {
            return true;
        }
        long dt = ts - lastLocationMs;
        if (dt < config.recentGpsWindowMs) {
            CLog.d("PhoneOnlyStopDetector", "receivedRecentGps: recently received location or drive recently started, elapsed=" + dt);
            return true;
        }
        CLog.i("PhoneOnlyStopDetector", "receivedRecentGps: no location for " + (dt / 1000) + "s so stopping drive");
        return false;
    }

    /**
     * Returns true once more than 3 queued locations in a row exceed 90 speed units; a run is
     * reset by any slower fix.
     */
    private boolean hasAirplaneSpeed() {
        // give the queue some settling time before applying this test
        if (trip.gpsQueue.size() > 3) {
            // counts consecutive locations above the speed limit
            int airplaneSpeedCount = 0;
            for (Location tuple : trip.gpsQueue) {
                if (tuple.sp > 90.0F) {
                    airplaneSpeedCount++;
                    if (airplaneSpeedCount>3) {
                        CLog.i(PRE, "airplaneSpeedCount= " + airplaneSpeedCount + " - stopping");
                        return true;
                    }
                } else {
                    airplaneSpeedCount = 0;
                }
            }
        }
        return false;
    }

    /**
     * A non-positive periodicCheckMs turns the stationary test off, as does a missing trip.
     */
    private boolean isStationaryTrip() {
        if (config.periodicCheckMs <= 0.f || trip == null) {
            return false;
        }
        return trip.isStationary(config);
    }

    /* called only from the looper thread */
    public void onLocation(Location tuple) {
        if (!getFlag()) {
            return;
        }
        if (!isTripRunning()) {
            return;
        }

        // Taken before addGps, so even a fix the trip rejects, for example one with poor accuracy,
        // still counts as recent.
        lastLocationMs = Clock.now();

        CLog.v(PRE, "adding location " + tuple);
        trip.addGps(tuple);
    }

    // returns null if the trip should be allowed to continue
    public PhoneOnlyStopReason checkInDrive() {
        long now = Clock.now();
        String connectedVehicle = idProvider.getConnectedVehicle();
        // Records the first connected vehicle on the trip; later calls never overwrite it.
        trip.setBtVehicle(connectedVehicle);
        // the trip's vehicle is connected and the trip has been fast enough
        boolean btOpHasVehicle = trip.isBtVehicle(connectedVehicle) && trip.maxSpeed > 5.36F;

        // Battery wins over every other reason; the battery is read again before stopping.
        if (!batteryMonitor.evaluateBatteryOk(true)) {
            batteryMonitor.readBattery();
            CLog.i(PRE, "inDriveChecks", "stopping drive due low battery/power save");
            return PhoneOnlyStopReason.LOW_BATTERY;
        }

        // Trips started by Bluetooth skip the GPS-timeout and stationary tests and rely on the
        // other checks.
        if (!trip.btAuto) {
            if (!receivedRecentGps(now)) {
                return PhoneOnlyStopReason.NO_LOCATION;
            }
        }

        if (airplaneModeMonitor.isAirplaneModeOn()) {
            CLog.i(PRE, "inDriveChecks", "stopping drive due to airplane mode");
            return PhoneOnlyStopReason.AIRPLANE_MODE;
        }

        if (hasAirplaneSpeed()) {
            return PhoneOnlyStopReason.TOO_FAST;
        }

        if (!trip.btAuto) {
            if (isStationaryTrip()) {
                return PhoneOnlyStopReason.DISTANCE;
            }
        }

        // When the trip's own vehicle is connected and the trip has gone past 5.36, the activity
        // stop score is not consulted.
        if (!btOpHasVehicle) {
            PhoneOnlyStopReason possibleReason = detectDriveStop(now);
            if (possibleReason != null) {
                return possibleReason;
            }
        }
        CLog.di(PRE, "inDriveChecks", "recently received location or drive recently started. BtAuto=" + btOpHasVehicle);
        return null;
    }

    public boolean isTripRunning() {
        return trip != null && trip.stopReason == null;
    }

    public void performInDriveChecks() {
        if (!getFlag()) {
            return;
        }
        if (!isTripRunning()) {
            return;
        }

        CLog.v(PRE, "performInDriveChecks");
        // Cannot fire after isTripRunning returned true on this thread; kept as a guard.
        if (trip == null) {
            CLog.w(PRE, "performInDriveChecks: null trip");
            return;
        }
        PhoneOnlyStopReason stopReason = checkInDrive();
        if (stopReason != null) {
            notifyAutoStop(stopReason);
        }
    }

    /**
     * DR when at least trafficGpsNonzeroThreshold fixes have nonzero speed and their mean reaches
     * trafficGpsSpeedThreshold, else ND. Zero-speed fixes are left out of the mean: speeds 0, 4, 6
     * give a mean of 5 over 2 fixes.
     */
    private DetectorBelief evaluateSpeedBelief() {
        float speedThreshold = config.trafficMonitorGpsSpeedThr;
        int nonzeroThreshold = config.trafficMonitorGpsNonzeroThr;
        float sumSpeed = 0;
        int nonz = 0;

        int qs = trip.gpsQueue.size();
        for (Location tuple : trip.gpsQueue) {
            float speed = tuple.sp;
            if (speed != 0) {
                sumSpeed += speed;
                nonz++;
            }
        }

        String msg;
        DetectorBelief belief;
        if (nonz < nonzeroThreshold) {
            msg = "nonz: " + nonz + "/" + qs;
            belief = DetectorBelief.ND;
        } else {
            float meanSpeed = sumSpeed / nonz;
            msg = "nona: " + meanSpeed + " " + sumSpeed + " " + nonz + " " + qs;
            belief = (meanSpeed >= speedThreshold) ? DetectorBelief.DR : DetectorBelief.ND;
        }
        if (DetectorBelief.DR != belief) {
            CLog.i(PRE, msg);
        } else {
            CLog.d(PRE, msg);
        }
        return belief;
    }

    /* called only from the looper thread */
    public void onUserActivity(UserActivity tuple) {
        if (!getFlag()) {
            return;
        }
        if (!isTripRunning()) {
            return;
        }

        // Empty or null activity updates are dropped so the stop score only sums real readings.
        if (tuple == null || tuple.activities == null || tuple.activities.size() == 0) {
            CLog.i(PRE, "No activites in tuple, ignoring");
            return;
        }

        trip.addUserActivity(tuple);

        CLog.v(PRE, "adding user activity " + trip.userActivities);

        // A confidence of 60 or more marks the user as driving; this feeds the 5 minute idle
        // timeout for Bluetooth trips.
        if (tuple.inVehicleConfidence >= 60.0F) {
            trip.lastUserActivityDrivingTs = Clock.now();
        }

    }

    /**
     * Always clears the trip and broadcasts a stop, even when the trip already had a stop reason;
     * stopTrip is called only for a trip not yet stopped.
     */
    public void notifyAutoStop(PhoneOnlyStopReason reason) {
        if (trip == null) {
            CLog.e(PRE, "notifyAutoStop: no known trip");
        } else {
            if (trip.stopReason != null) {
                CLog.e(PRE, "notifyAutoStop: existing trip already stopped");
            } else {
                stopHandler.stopTrip(trip, reason);
            }

            broadcastStartStop(StartStopTuple.getAutomaticStop(trip.phantom, trip.btAuto, reason));
            trip = null;
        }
    }

    public void notifyAutoStart(PhoneOnlyStartReason reason, boolean btAuto) {
        if (!getFlag()) {
            return;
        }
        // Broadcast comes before the new trip is made; the broadcast also clears the traffic
        // monitor.
        broadcastStartStop(StartStopTuple.getAutomaticStart(btAuto, reason));

        CLog.v(PRE, "notifyAutoStart " + reason);
        lastLocationMs = Clock.now();
        // Replaces any current trip without sending a stop for it.
        trip = new PhoneOnlyTrip(reason, connectionManager.getWiFiBssid(), idProvider.getConnectedVehicle(), btAuto);
    }

    /**
     * Resets the traffic monitor so each start or stop begins scoring from scratch; a null
     * broadcaster only skips the send.
     */
    private void broadcastStartStop(StartStopTuple tuple) {
        trafficMonitorStartMs = -1;
        final Intent intent = new Intent("com.talvario.action.START_STOP_CHANGE");
        intent.putExtra("com.talvario.extra.START_STOP_CHANGE", tuple);
        if (broadcaster != null) {
            broadcaster.sendBroadcast(intent);
        }
    }

    /**
     * Determine from activity if we have hit a stop.  If the stop score exceeds the stop threshold
     * then a stop is typically declared immediately.  If the stop score exceeds a traffic threshold
     * while under the stop threshold then a traffic monitor is started, which is used to declare
     * a stop if this situation persists for ramp_delta longer than normal.
     *
     * @param now - current time
     * @return activity stop reason to stop or null
     */
    public PhoneOnlyStopReason detectDriveStop(final long now) {
        // Rebuilt from the whole activity window on each call, so the score reflects only the last
        // 2 minutes of readings.
        float s_stop = 0; // clear the previous building sum
        DriveDetectorConfig config = this.config;

        for (UserActivity activity : trip.userActivities) {
            // Each reading adds (100 - inVehicleConfidence) - stopWindowSeconds plus a weighted
            // term for its top activity. For example confidence 20 with stopWindowSeconds 30 adds
            // 50 before the activity term.
            final float stopWindowDelta = (100 - activity.inVehicleConfidence) - config.bEnd;
            final DetectedActivityType type = activity.maxType;
            final float c = activity.maxConfidence;
            // STILL is scored against stillDurationSeconds: above it uses stillUpWeight on the
            // excess, below it uses stillDownWeight on the shortfall.
            if (type == DetectedActivityType.STILL) {
                if (c >= config.zStill) {
                    s_stop += (stopWindowDelta + (c - config.zStill) * config.wStillUp);
                } else {
                    s_stop += (stopWindowDelta + (config.zStill - c) * config.wStillDown);
                }
            } else {
                if(type == DetectedActivityType.ON_FOOT)
                    s_stop += (stopWindowDelta + c*config.wOnFoot);
                else if(type == DetectedActivityType.ON_BICYCLE)
                    s_stop += (stopWindowDelta + c*config.wOnBicycle);
                else if(type == DetectedActivityType.TILTING)
                    s_stop += (stopWindowDelta + c*config.wTilting);
                else if(type == DetectedActivityType.UNKNOWN)
                    s_stop += (stopWindowDelta + c*config.wUnknown);
                else
                    s_stop += stopWindowDelta;
            }
        }

        CLog.d(PRE,"s_stop="+s_stop+" s_thr_e="+config.sThrEnd+" traffic_S_THR="+config.trafficMonitorSThr);

        // Check if we are stopped enough to stop (stop score recovered) or in traffic (stop score serviced but below the traffic threshold)
        if (s_stop < 0)
            s_stop = 0;
        // Stop is immediate when no traffic monitor runs or it started no more than
        // trafficRampThreshold ms ago; a slower rise is treated as traffic and decided by GPS
        // speed.
        if (s_stop >= config.sThrEnd) {
            // if no traffic monitor is running, or we had a signficant s_stop ramp up in a short period, override user activity
            long fastTrafficTime = config.trafficMonitorRampThr;
            // A fix over 5.36 within the last 2 minutes vetoes the stop as a likely false one.
            if (trafficMonitorStartMs == -1 || (now - trafficMonitorStartMs) <= fastTrafficTime) {
                if (trafficMonitorStartMs != -1) {
                    CLog.v(PRE, "recent traffic monitor " + (now - trafficMonitorStartMs) + " <= " + fastTrafficTime);
                }
                // if we have high speed recently, assume a false stop
                for (Location tuple : trip.gpsQueue) {
                    // within the last 2 mins and over 5.36 m/s
                    if (tuple.sp > 5.36F && (now - tuple.epoch) < TimeUnit.MINUTES.toMillis(2)) {
                        CLog.v(PRE, "detectDriveStop: recent high speed overriding user activity");
                        return null;
                    }
                }
                // When no monitor ran, the logged duration is now + 1, since trafficMonitorStartMs
                // is -1.
                CLog.i(PRE, "detectDriveStop: fast s_stop ramp up in " + (now - trafficMonitorStartMs) + " (ms)");
                return PhoneOnlyStopReason.USER_ACTIVITY;
            } else {
                // the traffic monitor has been running for longer than fastTrafficTime ms
                // if the recent average of traffic speeds are small then declare a stop
                if (evaluateSpeedBelief() == DetectorBelief.ND) {
                    return PhoneOnlyStopReason.SPEED;
                } else {
                    CLog.i(PRE, "detectDriveStop: in traffic");
                    // Moving traffic clears the monitor, so the next score at or above the
                    // threshold counts as a fast ramp again.
                    trafficMonitorStartMs = -1;
                }
            }
        } else { // Score is under the stop threshold, and we assess whether to start a background monitor to change the traffic threshold
            // if BtAuto, we rely only on the time since user activity last
            // reported driving to tell us when the drive has stopped.
            if (trip.btAuto) {
                // Bluetooth trips stop only after 5 minutes with no driving activity reading,
                // measured from trip start when none came.
                if ((now - trip.lastUserActivityDrivingTs) > IDLE_TIMEOUT_MS) {
                    return PhoneOnlyStopReason.USER_ACTIVITY;
                }
            } else {
                if (s_stop >= config.trafficMonitorSThr) {
                    /*If we are above the traffic threshold (but below the stop) then use it to start a background traffic monitor*/
                    if (trafficMonitorStartMs == -1) {
                        trafficMonitorStartMs = now;
                    }
                } else {
                    /*We are below the traffic threshold so reset the monitor to its starting point*/
                    trafficMonitorStartMs = -1;
                }
            }
        }

        CLog.v(PRE, "trafficMonitoringStartT=" + trafficMonitorStartMs);

        return null;
    }
}
