/*
 * Holds the state of a drive being recorded: its id, last update time, start method, current
 * location, distance and tag MAC. One constructor sets every field from its arguments. The other
 * builds a new drive from a StartStopTuple, keeping the tuple's driveId only when it matches the
 * letters, digits and dash pattern and otherwise using an upper-case random UUID. isRestartable
 * compares the whole minutes elapsed since lastUpdateTs with a limit read from preferences, which
 * defaults to 10.
 */
package com.talvario.sdk;

import com.talvario.sdk.tuple.Location;
import com.talvario.sdk.tuple.StartStopTuple;
import com.talvario.sdk.types.DriveStartStopMethod;
import com.talvario.sdk.util.Sp;

import java.util.Locale;
import java.util.UUID;
import java.util.regex.Pattern;

class RecordingDrive {
    private static final String PRE = "RecordingDrive";
    public final String driveId;
    public long lastUpdateTs;
    public DriveStartStopMethod startMethod;
    public boolean hasStartLocation;
    public long updateCount = 0;
    public Location currentLocation;
    public float tripDistance;
    public final String tagMacAddress;

    public RecordingDrive(final String driveId, long lastUpdateTs,
                          final DriveStartStopMethod startMethod, boolean hasStartLocation, final Location gps,
                          float tripDistance, final String tagMac) {
        this.driveId = driveId;
        this.lastUpdateTs = lastUpdateTs;
        this.startMethod = startMethod;
        this.hasStartLocation = hasStartLocation;
        this.currentLocation = gps;
        this.tripDistance = tripDistance;
        this.tagMacAddress = tagMac;
    }

    /**
     * Elapsed time is truncated to whole minutes. With the default of 10, 9 minutes 59 seconds
     * gives 9 and the drive is restartable, while exactly 10 minutes gives 10 and it is not. A
     * lastUpdateTs in the future gives a negative value and false, and any exception also yields
     * false.
     */
    public boolean isRestartable() {
        try {
            // 10 minutes by default
            long maxMinutesSinceLastUpdate = Sp.getPreferenceAsLong(Sp.get(), 10, "is_restartable_max_minutes", "10");
            long millisSinceLastUpdate = Clock.now() - lastUpdateTs;
            long minutesSinceLastUpdate = millisSinceLastUpdate / (1000 * 60);
            if (minutesSinceLastUpdate < 0 || minutesSinceLastUpdate >= maxMinutesSinceLastUpdate) {
                CLog.i(PRE, "drive is not restartable driveId=" + driveId);
                return false;
            }
            CLog.i(PRE, "drive is restartable driveId=" + driveId);
            return true;
        } catch (Exception e) {
            CLog.e(PRE, "isRestartable", e);
        }
        return false;
    }

    @Override
    public String toString() {
        return "RecordingDrive [driveId=" + driveId + ", lastUpdateTS="
                + lastUpdateTs + ", startMethod=" + startMethod + ", hasStartLocation=" + hasStartLocation
                + ", currentLocation=" + currentLocation + ", tripDistance=" + tripDistance + ", tagMacAddress="
                + tagMacAddress + "]";
    }

    // allowed characters of drive IDs
    private static final String DRIVEID_REGEX = "^[a-zA-Z0-9-]+$";    // letters, numbers, dash
    private static final Pattern DRIVEID_PATTERN = Pattern.compile(DRIVEID_REGEX);

    /**
     * Check if trip/drive id is valid
     *
     * @param driveId - input
     * @return - true if valid, else false
     */
    public static boolean isValidDriveId(String driveId) {
        // driveId must not be null. The tuple constructor checks for null before calling this.
        return DRIVEID_PATTERN.matcher(driveId).matches();
    }

    public RecordingDrive(final StartStopTuple tuple, final String tagMac) {
        if (tuple.driveId != null && isValidDriveId(tuple.driveId)) {
            CLog.i(PRE, "Using inputted driveId " + tuple.driveId);
            driveId = tuple.driveId;
        } else {
            // A UUID string holds only hex digits and dashes, so the generated id also matches
            // DRIVEID_PATTERN.
            driveId = UUID.randomUUID().toString().toUpperCase(Locale.US);
        }
        // The update time is set to now, so a newly built drive starts with zero elapsed minutes
        // for isRestartable.
        lastUpdateTs = Clock.now();
        startMethod = tuple.method;
        hasStartLocation = false;
        currentLocation = null;
        tripDistance = 0;
        tagMacAddress = tagMac;
    }
}
