/*
 * Collects the data for one phone-only trip. It keeps a GPS queue limited to fixes within five
 * minutes of the newest fix and a user-activity queue limited to two minutes with readings spaced
 * out. It also tracks the highest speed, the farthest distance from the first accepted fix, a
 * hashed Wi-Fi BSSID and a Bluetooth vehicle id. Setting stopReason ends the trip: isActive turns
 * false, addGps and addUserActivity then ignore input, and isStationary returns true. isStationary
 * reads the GPS queue from the newest fix backward over the configured window.
 */
package com.talvario.sdk;

import com.talvario.sdk.cms.types.UserActivity;
import com.talvario.sdk.internal.types.PhoneOnlyStartReason;
import com.talvario.sdk.internal.types.PhoneOnlyStopReason;
import com.talvario.sdk.tuple.Location;
import com.talvario.sdk.util.StringUtils;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.Iterator;
import java.util.concurrent.TimeUnit;

class PhoneOnlyTrip {
    private static final String PRE = "PhoneOnlyTrip";
    /**
     * Fixes in arrival order, trimmed from the head against the ts of the newest added fix. Marked
     * transient, so Java serialization skips it.
     */
    public final transient Deque<Location> gpsQueue = new ArrayDeque<>();
    public final transient Deque<UserActivity> userActivities = new ArrayDeque<>();
    public final long startTime;
    public final PhoneOnlyStartReason startReason;
    /**
     * Set once from the BSSID passed at start. It is separate from wiFiBssid, which setWiFiBssid
     * can change later.
     */
    public final String wiFiBssidHash;
    public final boolean btAuto;
    public long endTime;
    /**
     * Starts at startTime, so any idle timeout counted from this field runs from trip start until
     * a driving activity updates it.
     */
    public long lastUserActivityDrivingTs;
    public int gpsCount;
    /**
     * First accepted fix, the fixed point that maxDistance is measured from.
     */
    private transient Location gpsStartPosition;
    public transient Location gpsEndPosition;
    /**
     * Null while the trip runs. Once set, isActive returns false and no further input is taken.
     */
    public PhoneOnlyStopReason stopReason;
    public float maxSpeed = 0;
    public float maxDistance = 0;
    public boolean phantom;
    public String wiFiBssid = null;
    public String btAutoMac = null;
    /**
     * Counts speed rejections in isStationary, so only every fifth one is logged at info level.
     */
    private int stationaryLogCount = 0;

    public PhoneOnlyTrip(PhoneOnlyStartReason startReason, String wiFiBssid, String btVehicle, boolean btAuto) {
        startTime = Clock.now();
        this.startReason = startReason;
        // The BSSID is hashed, then shortened. A null BSSID stays null.
        this.wiFiBssidHash = wiFiBssid == null? null : StringUtils.getShortenedString(StringUtils.hash(wiFiBssid));
        this.btAutoMac = btVehicle;
        this.btAuto = btAuto;
        lastUserActivityDrivingTs = startTime;
    }


    public void addGps(Location gps) {
        if (!isActive()) {
            return;
        }
        if (gps == null) {
            return;
        }
        // Fixes with acc above 100 are dropped before anything is counted, so they never touch
        // gpsCount, maxSpeed, maxDistance or the queue.
        if (gps.acc>100) {
            return;
        }
        gpsCount++;
        if (gpsStartPosition == null) {
            gpsStartPosition = gps;
        } else {
            // Straight-line distance from the first fix, not path length. For example, a trip that
            // drives 2 km out and back ends with maxDistance near 1 km, not 2 km.
            float d = gpsStartPosition.distanceTo(gps);
            if (d > maxDistance) {
                maxDistance = d;
            }
        }

        gpsEndPosition = gps;
        float speed = gps.sp;
        if (speed > maxSpeed) { // note this also masks negative values
            maxSpeed = speed;
        }

        gpsQueue.add(gps);

        // The cutoff comes from the new fix's own ts, not the clock. A fix at ts 600000 drops head
        // entries with ts below 300000.
        long oldestMs = gps.ts - TimeUnit.MINUTES.toMillis(5);
        while(!gpsQueue.isEmpty() && gpsQueue.getFirst().ts < oldestMs) {
            gpsQueue.removeFirst();
        }
    }

    public boolean hasWiFiEnv() {
        CLog.i(PRE, "hasWiFiEnv: "+(wiFiBssid != null));
        return wiFiBssid != null;
    }

    /**
     * Only the first non-null vehicle is kept. A different vehicle reported later does not replace
     * it.
     */
    public void setBtVehicle(String vehicle) {
        if (vehicle != null && btAutoMac == null) {
            CLog.i(PRE, "Setting btVehicle " + vehicle);
            btAutoMac = vehicle;
        }
    }

    /**
     * The value is stored hashed, so that isSameWiFiBssid can compare a hash with a hash.
     */
    public void setWiFiBssid(String wiFiBssid) {
        if (wiFiBssid != null) {
            this.wiFiBssid = StringUtils.getShortenedString(StringUtils.hash(wiFiBssid));
            CLog.i(PRE, "setWiFiBssid: connected " + this.wiFiBssid);
        } else {
            this.wiFiBssid = null;
            CLog.i(PRE, "setWiFiBssid: not connected");
        }
    }

    @Override
    public String toString() {
        return "PhoneOnlyTrip{" +
                "startTime=" + startTime +
                ", endTime=" + endTime +
                ", lastUserActivityDetectedDrivingAtTs=" + lastUserActivityDrivingTs +
                ", gpsCount=" + gpsCount +
                ", gpsStartPosition=" + gpsStartPosition +
                ", gpsEndPosition=" + gpsEndPosition +
                ", startReason=" + startReason +
                ", stopReason=" + stopReason +
                ", maxSpeed=" + maxSpeed +
                ", phantom=" + phantom +
                ", bssid=" + wiFiBssid +
                ", gps=" + (gpsQueue==null?"null" : gpsQueue.size()) +
                ", btAutoMac=" + btAutoMac +
                '}';
    }

    /**
     * Returns false when no BSSID has been stored. Otherwise the given BSSID is hashed and
     * shortened the same way setWiFiBssid does it before comparing.
     */
    public boolean isSameWiFiBssid(String currentBssid) {
        if (wiFiBssid == null) {
            CLog.di(PRE, "isSameWiFiBssid", "no prior info");
            return false;
        }
        String hashedBssid = StringUtils.getShortenedString(StringUtils.hash(currentBssid));
        if (wiFiBssid.equals(hashedBssid)) {
            CLog.di(PRE, "isSameWiFiBssid", "still connected to " + wiFiBssid);
            return true;
        } else {
            CLog.di(PRE, "isSameWiFiBssid", "not connected to " + wiFiBssid);
            return false;
        }
    }

    public boolean isActive() {
        return stopReason == null;
    }

    public void addUserActivity(UserActivity tuple) {
        if (!isActive()) {
            return;
        }

        // Drops readings more than two minutes older than the incoming tuple's ts. A tuple at
        // 300000 removes those with ts below 180000.
        long oldestMs = tuple.ts - TimeUnit.MINUTES.toMillis(2);
        while(!userActivities.isEmpty() && userActivities.getFirst().ts < oldestMs) {
            userActivities.removeFirst();
        }

        UserActivity last = userActivities.peekLast();
        if (last!=null) {
            long dt = tuple.ts - last.ts;
            // replace a reading that arrives too soon after the previous one
            if (dt < 9500) {
                // For example, with the last reading at 100000 and the new one at 105000, dt is
                // 5000, below 9500. The old reading is removed and the new one takes its place.
                userActivities.removeLast();
            }
        }
        userActivities.addLast(tuple);
    }

    /**
     * True when every fix from the newest back over recentGpsWindowMs stays within stopIfRecentDistanceLessThanMeters
     * distance of the newest and none is over 5.36. Needs 2 or more fixes and a trip at least
     * recentGpsWindowMs old.
     */
    public boolean isStationary(DriveDetectorConfig config) {
        if (!isActive()) {
            return true; // if we're not active, we're not allowing more gps on this trip
        }

        CLog.v(PRE, "gpsSize " + gpsQueue.size());
        // With zero or one fix there is nothing to compare, so the trip counts as moving.
        if (gpsQueue.size() <= 1) {
            return false;
        }

        long recentMs = config.recentGpsWindowMs;
        CLog.v(PRE, "age " + tripAgeMs() + " min=" + recentMs);
        // For example, with a window of 120000 ms, a trip only 90000 ms old is never judged
        // stationary.
        if (tripAgeMs() < recentMs) {
            return false;
        }

        Location posLast = gpsQueue.getLast();
        double maxDistance = 0.0;
        // Checks each fix, newest first, for its distance to the newest fix and for its speed. The
        // loop stops after the first fix older than the window, and that fix is checked too. With
        // the newest at 300000 and a window of 120000, fixes at 250000 and 200000 are checked,
        // then 170000 is checked before the loop breaks.
        for(Iterator<Location> iterator=gpsQueue.descendingIterator(); iterator.hasNext();)
        {
            Location queueElem = iterator.next();
            double elemDistance = queueElem.distanceTo(posLast);
            if (elemDistance > config.stopIfRecentDistanceLessThanMeters) {
                CLog.d(PRE, "isStationary: " + elemDistance + " > " + config.stopIfRecentDistanceLessThanMeters);
                return false;
            }
            if (elemDistance > maxDistance) {
                maxDistance = elemDistance;
            }

            if (queueElem.sp > 5.36F) {
                final String msg = "isStationary: SP " + queueElem.sp + " > " + 5.36F;
                // The counter is reset after each info-level log, so info logs appear once per
                // five rejections and the rest go out at debug level.
                if (++stationaryLogCount == 5) {
                    CLog.i(PRE, msg);
                    stationaryLogCount = 0;
                } else {
                    CLog.d(PRE, msg);
                }
                return false;
            }

            if ((posLast.ts - queueElem.ts) > recentMs) {
                break;
            }
        }

        CLog.i(PRE, "isStationary: maxD=" + maxDistance);
        return true;
    }

    /**
     * Age is measured against Clock.now, not against fix timestamps.
     */
    private long tripAgeMs() {
        return Clock.now() - startTime;
    }

    /**
     * Returns false when either id is null, so an unknown vehicle never matches.
     */
    public boolean isBtVehicle(String vehicle) {
        if (vehicle != null && btAutoMac != null) {
            return btAutoMac.equals(vehicle);
        }
        return false;
    }
}
