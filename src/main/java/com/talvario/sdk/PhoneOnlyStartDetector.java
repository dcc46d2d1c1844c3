/*
 * Decides whether a phone-only drive is starting from two inputs: activity-recognition samples,
 * which build a clamped score and confidence, and a five-slot ring buffer of recent locations
 * whose speeds are voted on. One lazily created shared instance holds all state, and its public
 * methods synchronize on it. stopTrip and addGpsBurst keep a history of at most three trips.
 * checkSuppression combines that history with the current WiFi BSSID and the time of the last WiFi
 * geofence exit to hold back a detection. Geofence exits are judged separately, from the last
 * activity sample and the distance from the WiFi.
 */
package com.talvario.sdk;

import android.content.SharedPreferences;
import android.content.Context;

import com.talvario.sdk.cms.types.DetectedActivityType;
import com.talvario.sdk.cms.types.DetectedUserActivity;
import com.talvario.sdk.cms.types.UserActivity;
import com.talvario.sdk.cms.types.UserActivityTransition;
import com.talvario.sdk.internal.types.PhoneOnlyStartReason;
import com.talvario.sdk.internal.types.PhoneOnlyStopReason;
import com.talvario.sdk.internal.types.PhoneOnlySuppressReason;
import com.talvario.sdk.tuple.Location;
import com.talvario.sdk.util.Sp;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/*package*/ class PhoneOnlyStartDetector {
    /**
     * Used for this class's own logs; the detection methods log under the tag their caller passes
     * in.
     */
    private static final String TAG = "PhoneOnlyStartDetector";
    /**
     * Every loop over recentLocations is bounded by this value, so it must match the array length.
     */
    private static final int RECENT_LOCATION_BUFFER_SIZE = 5;

    /**
     * Created on the first getInstance call and shared by every later caller.
     */
    private static PhoneOnlyStartDetector instance;

    private final DriveDetectorConfig config;
    private final ConnectionManager connectionManager;

    /**
     * Together with lastHadUserActivity, lastExtra and lastLogTime, this holds the last speed
     * result actually logged. It starts null, so the first result always differs and gets logged.
     */
    private DetectorBelief lastBelief;
    /**
     * Latest non-duplicate sample from detectDriveStart. The speed vote and the geoexit checks
     * also read it and treat it as absent once it is five minutes old.
     */
    private UserActivity lastUserActivity = null;
    /**
     * Public and mutable. While WiFi is connected, checkSuppression suppresses unless a WiFi-only
     * geofence exit happened within this many milliseconds.
     */
    public static long wifiSuppressWindowMs = TimeUnit.MINUTES.toMillis(2);
    private long lastGeoexitTime = 0;  // time of the last WiFi geofence exit
    /**
     * Oldest trip at the head, newest at the tail; stopTrip and addGpsBurst trim it to three
     * entries.
     */
    private final Deque<PhoneOnlyTrip> trips = new ArrayDeque<>();
    /**
     * Ring buffer of speed samples; a null slot was never filled or was cleared for being over a
     * minute old.
     */
    private final Location[] recentLocations = new Location[5];
    /**
     * Points at the most recently written slot; addSpeed advances it before writing, so the first
     * sample lands in slot 1.
     */
    private int locationIndex = 0;
    private long lastLogTime = -1;
    private boolean lastHadUserActivity = false;
    private String lastExtra = null;

    /**
     * Accumulated in-vehicle evidence; updateState keeps the stored value between 0 and
     * config.sThrStart.
     */
    private float score = 0;
    /**
     * Rises by one per vehicle sample and falls by one otherwise; stored between 0 and
     * config.cMinInVehicle.
     */
    private int confidence = 0;
    /**
     * Belief from the last activity sample, returned again when a duplicate sample arrives.
     */
    private DetectorBelief belief = DetectorBelief.ND;
    /**
     * Any transition younger than 600 seconds lets slow speeds count as driving in
     * detectFromSpeeds.
     */
    private UserActivityTransition lastTransition;

    public PhoneOnlyStartDetector(DriveDetectorConfig config, ConnectionManager connectionManager) {
        this.config = config;
        this.connectionManager = connectionManager;
    }

    /*package*/
    synchronized public static PhoneOnlyStartDetector getInstance(Context context) {
        if (instance == null) {
            instance = new PhoneOnlyStartDetector(DriveDetectorConfig.getInstance(context), ConnectionManager.get(context));
        }

        return instance;
    }

    private int getConfidence() {
        return confidence;
    }

    private float getScore() {
        return score;
    }

    /**
     * Runs each time a speed arrives, and returns whatever logSpeedResult passes through.
     */
    synchronized public DetectorBelief detectFromSpeeds(String tag) {
        long currentTime = Clock.now();

        // clear any stale locations in the buffer
        for (int i = 0; i < RECENT_LOCATION_BUFFER_SIZE; ++i) {
            // The absolute difference also clears samples stamped more than a minute in the
            // future.
            if (recentLocations[i] != null && Math.abs(currentTime - recentLocations[i].ts) > TimeUnit.MINUTES.toMillis(1)) {
                CLog.v(TAG, "clearing " + i);
                recentLocations[i] = null;
            }
        }

        // Read from preferences on every call, so a settings change takes effect on the next
        // sample.
        boolean bikeRecording = Sp.get().getBoolean("record_bicycle", AppConfiguration.RECORD_BICYCLE_DEFAULT);

        if (!isSpeedBufferFull()) {  // not ready to decide yet
            // A stalled location stream leaves cleared slots, so this returns ND until five fresh
            // speeds are buffered again.
            return logSpeedResult(tag, DetectorBelief.ND, currentTime, null, null);
        }

        // no drive if the recent UA was bicycle and bicycle recording is off
        if (lastUserActivity != null && currentTime - lastUserActivity.ts < TimeUnit.MINUTES.toMillis(5) && !bikeRecording && lastUserActivity.maxType == DetectedActivityType.ON_BICYCLE) {
            return logSpeedResult(tag, DetectorBelief.ND, currentTime, lastUserActivity, null);
        }

        // simple voting over the buffered speeds
        int numFast = 0;
        int numMed = 0;
        int numSlow = 0;

        // Each speed counts only in the highest band it reaches; speeds under 5.36 count nowhere.
        // Example: 10, 9, 3, 6, 7 gives numMed 2 and numSlow 2, which returns DR "car".
        for (int i = 0; i < RECENT_LOCATION_BUFFER_SIZE; ++i) {
            Location l = recentLocations[i];
            float speed = l.sp;
            if (speed >= 90.0F) {
                ++numFast;
            } else if (speed >= 8.94F) {
                ++numMed;
            } else if (speed >= 5.36F) {
                ++numSlow;
            }
        }

        // The order decides ties: one fast reading returns ND even if the other four are medium.
        if (numFast > 0) {
            return logSpeedResult(tag, DetectorBelief.ND, currentTime, null, "airp");
        } else if (numMed > 1) {
            return logSpeedResult(tag, DetectorBelief.DR, currentTime, null, "car");
        } else {
            // Three or more slow readings need support before becoming DR: either a fresh sample
            // with confidence at its cap, or a recent transition. Otherwise they give only AM.
            if (numSlow > 2) {
                if (lastUserActivity != null && currentTime - lastUserActivity.ts < TimeUnit.MINUTES.toMillis(5)
                        && getConfidence() >= config.cMinInVehicle) {
                    return logSpeedResult(tag, DetectorBelief.DR, currentTime, lastUserActivity, "slow, ua " + DetectorBelief.DR);
                }
                if (lastTransition != null && lastTransition.getAgeInSeconds(Clock.elapsedRealtime()) < 600L) {
                    return logSpeedResult(tag, DetectorBelief.DR, currentTime, null, "slow, uaT " + DetectorBelief.DR);
                }
                return logSpeedResult(tag, DetectorBelief.AM, currentTime, null, "slow, !ua " + DetectorBelief.AM);
            } else {
                return logSpeedResult(tag, DetectorBelief.ND, currentTime, null, " " + DetectorBelief.ND);
            }
        }
    }

    /**
     * Does not check staleness itself; a slot is emptied only by the clearing loop in
     * detectFromSpeeds.
     */
    synchronized public boolean isSpeedBufferFull() {
        for (int i = 0; i < RECENT_LOCATION_BUFFER_SIZE; ++i) {
            if (recentLocations[i] == null) {
                return false;
            }
        }
        return true;
    }

    /**
     * @return a non-null value if we should suppress a phone-only detection at this time
     */
    synchronized public PhoneOnlySuppressReason checkSuppression() {
        // if WiFi is connected and the last geoexit was longer ago than wifiSuppressWindowMs, suppress
        if (config.usePhantomDetection && connectionManager.getWiFiBssid() != null && Clock.now() - lastGeoexitTime > wifiSuppressWindowMs) {
            return PhoneOnlySuppressReason.WIFI;
        }

        PhoneOnlyTrip lastTrip = trips.size() == 0 ? null : trips.getLast();
        // if the last trip has a WiFi environment and we're still on the same network, suppress
        if (lastTrip != null && lastTrip.startTime != 0) {
            // When the last trip ended on WiFi, the current BSSID decides: the same network gives
            // NET. A different one empties the history, so phantom counting starts over.
            if (config.tripStartSuppression && lastTrip.hasWiFiEnv()) {
                String currentWifi = connectionManager.getWiFiBssid();
                if (lastTrip.isSameWiFiBssid(currentWifi)) {
                    CLog.di(TAG, "shouldSuppress", "net");
                    return PhoneOnlySuppressReason.NET;
                } else {
                    clearPhantomState("WIFI_CHANGED");
                    return null;
                }
            }
            // Phantom suppression needs useNetlocOverride, a full history of three and every entry
            // phantom.
            if (!config.useNetlocOverride) {
                CLog.di(TAG, "shouldSuppress", "phantom suppression disabled");
                return null;
            }
            if (trips.size() < 3) {
                CLog.d(TAG, "shouldSuppress: only " + trips.size() + " previous trips");
                return null;
            }
            // if any of the previous trips is not phantom, do not suppress
            for (PhoneOnlyTrip trip : trips) {
                if (!trip.phantom) {
                    CLog.d(TAG, "shouldSuppress: non phantom");
                    return null;
                }
            }
            // all trips are phantom
            CLog.di(TAG, "shouldSuppress", "phantom");
            return PhoneOnlySuppressReason.PHANTOM;
        }
        CLog.di(TAG, "shouldSuppress", "no recent trip found");
        return null;
    }

    /**
     * Each new sample shifts the score by its vehicle confidence minus the baseline bStart.
     * Example: with bStart 20, a sample at 60 moves the score from 0 to 40 and the confidence from
     * 0 to 1.
     */
    synchronized public DetectorBelief detectDriveStart(String tag, UserActivity userActivity) {
        // A duplicate sample changes no state and leaves lastUserActivity as it was.
        if (lastUserActivity != null && lastUserActivity.isDuplicate(userActivity)) {
            CLog.v(TAG, "detectDriveStart: dropping duplicate");
            return getBelief();
        }
        lastUserActivity = userActivity;

        // These locals shadow the fields, which change only through updateState.
        float score = getScore();  // keep previous stored score
        int confidence = getConfidence();
        float delta = userActivity.inVehicleConfidence;  // default to the original without bicycle check

        SharedPreferences settings = Sp.get();
        boolean bikeRecording = settings.getBoolean("record_bicycle", AppConfiguration.RECORD_BICYCLE_DEFAULT);
        // if recording bikes, also take the bicycle confidence into account
        if (bikeRecording) {
            int bikeConfidence = 0;
            // If several bicycle entries appear, the last one's confidence is used.
            for (DetectedUserActivity detectedActivity : userActivity.activities) {
                if (detectedActivity.type == DetectedActivityType.ON_BICYCLE) {
                    bikeConfidence = detectedActivity.confidence;
                }
            }
            // maximum of in-vehicle and bicycle confidence
            delta = Math.max(userActivity.inVehicleConfidence, bikeConfidence);
        }

        // subtract baseline from confidence delta, so that quiescence will remove score
        delta -= config.bStart;

        DetectedActivityType maxType = userActivity.maxType;

        if ((maxType == DetectedActivityType.IN_VEHICLE) || (bikeRecording && maxType == DetectedActivityType.ON_BICYCLE)) {
            confidence += 1;
        } else {
            // not in vehicle
            confidence -= 1;
            if (confidence < 0)
                confidence = 0;
        }

        // Only the floor is applied here; updateState applies the cap. A score above sThrStart
        // classifies the same as one at sThrStart, because the test is >=.
        score += delta;
        if (score < 0) {
            score = 0;
        }

        DetectorBelief nextBelief = classifyBelief(score, confidence, maxType, bikeRecording);
        updateState(score, confidence, nextBelief, "ua", userActivity, tag);

        return nextBelief;
    }

    synchronized public void setLastTransition(UserActivityTransition userActivityTransition) {
        this.lastTransition = userActivityTransition;
    }

    private DetectorBelief getBelief() {
        return belief;
    }

    /**
     * Advances the ring index, writes the sample, then reruns the full speed decision; after slot
     * 4 it wraps to 0.
     */
    synchronized public DetectorBelief addSpeed(String tag, Location l) {
        ++locationIndex;
        if (locationIndex >= RECENT_LOCATION_BUFFER_SIZE) {
            locationIndex = 0;
        }
        recentLocations[locationIndex] = l;
        CLog.v(TAG, "Adding speed " + l.sp + " index=" + locationIndex);
        return detectFromSpeeds(tag);
    }

    /**
     * Only logs, and returns the belief unchanged. The deduplication fields change only when a
     * line is actually written.
     */
    private DetectorBelief logSpeedResult(String tag, DetectorBelief belief, long currentTime, UserActivity userActivity, String extra) {
        boolean hasUA = (userActivity != null);

        // do not write to log if same state and it has been less than a minute
        if (belief != lastBelief
                || hasUA != lastHadUserActivity
                || (extra == null && lastExtra != null)
                || (extra != null && !extra.equals(lastExtra))  // use equals, using == does not work if the string is dynamic
                || (currentTime - lastLogTime >= TimeUnit.MINUTES.toMillis(1))) {

            // Stale entries print as -1, the newest fresh entry is marked with *, and null slots
            // are left out.
            StringBuilder sb = new StringBuilder("sp [");
            for (int i = 0; i < RECENT_LOCATION_BUFFER_SIZE; ++i) {
                if (recentLocations[i] != null) {
                    if (Math.abs(currentTime - recentLocations[i].ts) > TimeUnit.MINUTES.toMillis(1)) {
                        sb.append("-1");
                    } else {
                        sb.append(String.format(Locale.US, "%.2f", recentLocations[i].sp));
                        if (i == locationIndex) {
                            sb.append("*");
                        }
                    }
                    if (i < RECENT_LOCATION_BUFFER_SIZE - 1) {
                        sb.append(" ");
                    }
                }
            }
            sb.append("]");
            if (userActivity != null) {
                sb.append(" ");
                sb.append(userActivity);
            }
            if (extra != null) {
                sb.append(" ");
                sb.append(extra);
            }
            CLog.i(tag, sb.toString());
            lastLogTime = currentTime;
            lastBelief = belief;
            lastHadUserActivity = hasUA;
            lastExtra = extra;  // might be a "constant" string or a dynamic string
        } else {
            CLog.v(tag, "logSpeedResult: skipped belief=" + belief + " hasUa=" + hasUA + " extra=" + extra);
        }
        return belief;
    }

    /**
     * The order matters: the exit time is recorded before any early return, so every WiFi-only
     * exit opens the window in which checkSuppression will not suppress for WiFi.
     */
    synchronized public DetectorBelief detectDriveStartOnGeoexit(String tag, boolean wifiOnly, float wiFiDistance) {
        long now = Clock.now();
        if (wifiOnly) {
            lastGeoexitTime = now;
        }
        if (lastUserActivity == null) {
            CLog.i(tag, "detectDriveStartOnGeoexit: no UA available");
            return DetectorBelief.ND;
        } else if (now - lastUserActivity.ts > TimeUnit.MINUTES.toMillis(5)) {
            CLog.i(tag, "detectDriveStartOnGeoexit: UA is stale " + lastUserActivity);
            return DetectorBelief.ND;
        } else if (lastUserActivity.maxType == DetectedActivityType.IN_VEHICLE
                // be lax, require last known UA(IN_VEHICLE) >= startThreshold-10
                && lastUserActivity.inVehicleConfidence >= config.sThrStart - 10) {
            CLog.i(tag, "detectDriveStartOnGeoexit: driving " + lastUserActivity);
            return DetectorBelief.AM;
        }
        // far enough from the WiFi: start unless the UA shows walking, running or cycling
        if (config.wifiLossDistance >= 0 && wiFiDistance > config.wifiLossDistance
                && (lastUserActivity.maxType == DetectedActivityType.IN_VEHICLE
                || lastUserActivity.maxType == DetectedActivityType.STILL
                || lastUserActivity.maxType == DetectedActivityType.TILTING)) {
            // Any walking, foot, running or bicycle entry vetoes the start, whatever its
            // confidence.
            for (DetectedUserActivity dua : lastUserActivity.activities) {
                switch (dua.type) {
                    case WALKING:
                    case ON_BICYCLE:
                    case ON_FOOT:
                    case RUNNING: {
                        CLog.i(tag, "detectDriveStartOnGeoexit: UA mismatch, WiFiD=" + wiFiDistance + " " + lastUserActivity);
                        return DetectorBelief.ND;
                    }
                }
            }
            CLog.i(tag, "detectDriveStartOnGeoexit: UA match, WiFiD=" + wiFiDistance + " " + lastUserActivity);
            return DetectorBelief.AM;
        }
        return DetectorBelief.ND;
    }

    /**
     * DR needs the score at sThrStart, a vehicle top activity (or bicycle when included) and
     * confidence at least cMinInVehicle. A high score missing either of the last two yields AM, as
     * does a score between startMonitorSThr and sThrStart.
     */
    private DetectorBelief classifyBelief(float score, int confidence, DetectedActivityType maxActivityType, boolean includeBicycle) {
        if (score >= config.sThrStart) {
            // don't start a trip with only contradictory UAs
            if (!(maxActivityType == DetectedActivityType.IN_VEHICLE
                    || (includeBicycle && maxActivityType == DetectedActivityType.ON_BICYCLE))
                    || confidence < config.cMinInVehicle) {
                return DetectorBelief.AM;
            }
            return DetectorBelief.DR;
        } else if (score >= config.startMonitorSThr) {
            return DetectorBelief.AM;
        }
        return DetectorBelief.ND;
    }

    /**
     * @param tag    - the log tag of the caller
     * @param detail - the explanation for the state reset
     */
    synchronized public void reset(String tag, String detail) {
        // Zeroes the score and confidence and sets ND through the same path, so the reset is
        // logged like any other change.
        updateState(0, 0, DetectorBelief.ND, "reset " + detail, null, tag);
    }

    private void updateState(float newScore, int newConfidence, DetectorBelief newBelief, String logInfo, UserActivity userActivity, String tag) {
        // The cap bounds how long a start survives weak samples. Example: with sThrStart 60 and a
        // stored 60, one sample with delta -20 drops the score to 40, below the start threshold.
        if (newScore > config.sThrStart) {
            newScore = config.sThrStart;
        }
        if (newConfidence > config.cMinInVehicle) {
            newConfidence = config.cMinInVehicle;
        }

        boolean changed = false;
        float originalScore = score;
        int originalConfidence = confidence;
        DetectorBelief originalBelief = belief;

        if (score != newScore) {
            score = newScore;
            changed = true;
        }

        if (confidence != newConfidence) {
            confidence = newConfidence;
            changed = true;
        }

        if (belief != newBelief) {
            belief = newBelief;
            changed = true;
        }

        String logMsg = logInfo + " s:" + originalScore + "->" + newScore + " c:" + originalConfidence + "->" + newConfidence + " b:" + originalBelief + "->" + newBelief + (userActivity != null ? " ua=" + userActivity : "");

        if (changed) {
            // Any change involving a real score, confidence or belief is logged at info; changes
            // among near-idle values go to verbose.
            if (originalScore >= 10 || newScore >= 10 || originalConfidence >= 1 || newConfidence >= 1 || (newBelief != DetectorBelief.ND) || (originalBelief != DetectorBelief.ND)) {
                CLog.i(tag, logMsg);
            } else {
                CLog.v(tag, logMsg);
            }
        } else {
            CLog.d(tag, logMsg);
        }
    }

    /**
     * Stamps the BSSID, end time and stop reason before classifying, because isPhantomTrip reads
     * endTime and stopReason.
     */
    synchronized public void stopTrip(PhoneOnlyTrip trip, PhoneOnlyStopReason stopReason) {
        trip.setWiFiBssid(connectionManager.getWiFiBssid());
        trip.endTime = Clock.now();
        trip.stopReason = stopReason;

        trip.phantom = this.isPhantomTrip(trip);

        trips.addLast(trip);
        // fixed size, do not need more than 3 for phantom detection
        if (trips.size() > 3) {
            trips.removeFirst();
        }
        CLog.i(TAG, "stopTrip " + trip);
    }

    /**
     * Records a GPS burst as an already phantom entry, so bursts count toward the all-phantom rule
     * in checkSuppression.
     */
    synchronized public void addGpsBurst() {
        CLog.d(TAG, "addGpsBurst");
        PhoneOnlyTrip burstTrip = new PhoneOnlyTrip(PhoneOnlyStartReason.GPS_BURST, null, null, false);
        burstTrip.phantom = true;
        trips.addLast(burstTrip);
        if (trips.size() > 3) {
            trips.removeFirst();
        }
    }

    /**
     * Empties the trip history; the log level shows whether anything was actually cleared.
     */
    synchronized public void clearPhantomState(String detail) {
        if (trips.isEmpty()) {
            CLog.v(TAG, "clearPhantomState: " + detail);
        } else {
            CLog.i(TAG, "clearPhantomState: " + detail);
            trips.clear();
        }
    }

    /**
     * Unlike the other public methods, this is not synchronized; it reads only the trip and
     * config.
     */
    public boolean isPhantomTrip(PhoneOnlyTrip trip) {
        CLog.v(TAG, new StringBuilder("classify: usePhantomDetection=").append(config.useNetlocOverride).toString());
        if (trip.stopReason == PhoneOnlyStopReason.LOW_BATTERY) {
            return false;
        }

        int durationSec = (int) ((trip.endTime - trip.startTime) / 1000);
        // Example: a recentGpsWindowMs of 120000 gives a minimum of 90 seconds.
        int minExpectedDuration = (int) (config.recentGpsWindowMs / 1000) - 30;
        boolean isSameWifi = trip.wiFiBssidHash != null && trip.wiFiBssidHash.equals(trip.wiFiBssid);
        // GPS fixes per second of trip. Example: 20 fixes over 300 seconds gives about 0.067,
        // which is below 0.1 and so phantom.
        float gpsCoverage = (float)trip.gpsCount / durationSec;
        CLog.i(TAG, new StringBuilder("phantomCheck distance=").append(trip.maxDistance).
                append(" gpsCoverage=").append(gpsCoverage).
                append(" isSameWifi=").append(isSameWifi)
                .append(" duration=").append(durationSec)
                .append(" btAuto=").append(trip.btAutoMac)
                .append(" noLo=").append(trip.btAuto).toString());

        // do not check coverage for bluetooth trips
        if (trip.btAutoMac != null) {
            return false;
        }
        // A btAuto trip is phantom only when it is shorter than the minimum; coverage and speed
        // are never checked for it.
        if (trip.btAuto) {
            if (durationSec < minExpectedDuration) {
                CLog.i(TAG, "phantom: NoLo duration=" + durationSec);
                return true;
            }
        } else {
            // A trip with at most one fix that stayed on the same WiFi is phantom once it outlasts
            // the minimum.
            if (trip.gpsCount <= 1 && isSameWifi && durationSec > minExpectedDuration) {
                CLog.i(TAG, new StringBuilder("phantom: isSameWifi gpsCount=").append(trip.gpsCount).toString());
                return true;
            }
            // Shorter trips are never called phantom by the speed or coverage rules.
            if (durationSec > minExpectedDuration) {
                // trip.maxSpeed is compared with the stop-if-speed-less-than speed. A
                // value of 0 or less turns this check off.
                if (config.stopIfSpeedLessThan > 0 && trip.maxSpeed < config.stopIfSpeedLessThan) {
                    CLog.i(TAG, new StringBuilder("phantom: maxSpeed=").append(trip.maxSpeed).toString());
                    return true;
                }
                if (gpsCoverage < 0.1F) {
                    CLog.i(TAG, "phantom: gpsCoverage " + gpsCoverage + "<" + 0.1F);
                    return true;
                }
            } else {
                CLog.v(TAG, "gpsCoverage<0.1 or durationSec<" + minExpectedDuration);
            }
        }
        return false;
    }
}
