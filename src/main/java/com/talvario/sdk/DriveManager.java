package com.talvario.sdk;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.talvario.sdk.internal.types.LocationSource;
import com.talvario.sdk.internal.types.TagStatus;
import com.talvario.sdk.tuple.Location;
import com.talvario.sdk.tuple.RawModeTuple;
import com.talvario.sdk.tuple.StartStopTuple;
import com.talvario.sdk.types.DriveStartStopMethod;
import com.talvario.sdk.types.RecordingLevel;
import com.talvario.sdk.types.SimpleLocation;
import com.talvario.sdk.util.Sp;

import java.util.TimeZone;

/**
 * Stores and manipulates the currentDrive.
 */
class DriveManager {

    /**
     * This is null whenever no drive is recording. It is set on a HIGH start tuple and cleared on
     * a stop tuple.
     */
    private RecordingDrive currentDrive;
    private final CoreEnv env;
    private final CurrentTripRecorder eventSink;
    private final DriveDb driveDb;
    private final InterruptedTripManager interruptedTripManager;

    /**
     * All collaborators are required. None of them is checked for null here.
     */
    public DriveManager(CoreEnv env,
                        CurrentTripRecorder eventSink,
                        DriveDb driveDb,
                        InterruptedTripManager interruptedTripManager) {
        this.env = env;
        this.eventSink = eventSink;
        this.driveDb = driveDb;
        this.interruptedTripManager = interruptedTripManager;
    }

    /**
     * creates a DB drive or stops a DB drive
     * sends the appropriate message to the current trip recorder
     */
    public String changeRecordingLevel(StartStopTuple ttt, String tagMacAddress) {
        // Stays empty when a stop arrives with no active drive, so callers receive "" rather than
        // null.
        String tripId = "";
        if (ttt.level == RecordingLevel.HIGH) {
            // A second start while a drive is active closes the old drive's row with the current
            // time as end_ts. The old drive is then replaced.
            if (currentDrive != null) {
                // a trip is already in progress
                CLog.e("DriveManager", "changeRecordingLevel currentDrive=" + currentDrive);
                ContentValues v = new ContentValues();
                v.put("end_ts", Clock.now());
                getDb().update("pending_drives", v, "drive_id = ?",
                        new String[]{currentDrive.driveId});
            }
            // A TAG start must carry the tag address. It is used both to match a restartable drive
            // and for the new row.
            if (ttt.method == DriveStartStopMethod.TAG && tagMacAddress == null) {
                throw new IllegalStateException("changeRecordingLevel: tagMacAddress missing for " + ttt);
            }
            currentDrive = null;

            // check for an existing restartable drive; restart it if it matches, otherwise end it
            RecordingDrive existingRestartableTrip = driveDb.getRestartableDrive();
            if (existingRestartableTrip != null) {
                if (existingRestartableTrip.isRestartable()) {
                    // A restartable drive is resumed only when the start method matches. For TAG
                    // starts, the tag address must also match.
                    if (ttt.method == existingRestartableTrip.startMethod
                            && (ttt.method != DriveStartStopMethod.TAG || tagMacAddress != null && tagMacAddress.equals(existingRestartableTrip.tagMacAddress))) {
                        currentDrive = existingRestartableTrip;
                        CLog.i("DriveManager", "restarting " + currentDrive, ttt);
                    } else {
                        // A drive that is not resumed gets an interrupted stop tuple. Its
                        // restartable marker is cleared and its pending end worker is cancelled.
                        TupleWriter.writeStartStopTuple(env.getContext(), StartStopTuple.getInterruptedStop(existingRestartableTrip.driveId));
                        driveDb.setRestartableDrive(null);
                        interruptedTripManager.cancelEndWorker(env.getContext(), existingRestartableTrip.driveId);
                    }
                } else {
                    TupleWriter.writeStartStopTuple(env.getContext(), StartStopTuple.getInterruptedStop(existingRestartableTrip.driveId));
                    driveDb.setRestartableDrive(null);
                    interruptedTripManager.cancelEndWorker(env.getContext(), existingRestartableTrip.driveId);
                }
            }

            if (currentDrive == null) {
                // create a new trip
                ContentValues contentValues = new ContentValues();
                currentDrive = new RecordingDrive(ttt, tagMacAddress);
                CLog.i("DriveManager", "starting " + currentDrive, ttt);
                contentValues.put("drive_id", currentDrive.driveId);
                contentValues.put("start_ts", currentDrive.lastUpdateTs);
                contentValues.put("last_update_ts", currentDrive.lastUpdateTs);

                contentValues.put("tz", TimeZone.getDefault().getID());
                contentValues.put("is_manual_start", DriveStartStopMethod.getDriveStartStopMethodCode(ttt.method));
                contentValues.put("tag_mac_address", tagMacAddress);
                // Drives started by a tag begin hidden. The hidden flag is cleared once the tag
                // reports a trip connection.
                contentValues.put("is_hidden", ttt.method == DriveStartStopMethod.TAG);
                getDb().insert("pending_drives", null, contentValues);
            }
            tripId = currentDrive.driveId;
        }
        else {
            if (currentDrive != null) {
                eventSink.enqueue(new LocationEvent(currentDrive.driveId, null));

                //ensure end timestamp is set
                if (currentDrive.lastUpdateTs == 0) {
                    currentDrive.lastUpdateTs = Clock.now();
                }
                // need an end ts
                ContentValues v = new ContentValues();
                v.put("end_ts", currentDrive.lastUpdateTs);
                // Phantom stops mark the drive row hidden.
                if (ttt.isPhantom()) {
                    v.put("is_hidden", 1);
                }

                getDb().update("pending_drives", v, "drive_id = ?",
                        new String[]{currentDrive.driveId});
                tripId = currentDrive.driveId;
                currentDrive = null;
                CLog.i("DriveManager", "stopping " + tripId, ttt);
            }
            else {
                // end but no active trip; an empty drive id is returned
                CLog.e("DriveManager", "changeRecordingLevel: no active trip to stop, tuple=" + ttt);
            }
        }
        // Runs for both starts and stops. After a stop with no active drive, it is called with "".
        interruptedTripManager.cancelEndWorker(env.getContext(), tripId);
        return tripId;
    }

    public RecordingDrive getCurrentDrive() {
        return currentDrive;
    }

    public void onTagTripConnection(TagStatus status) {
        if (currentDrive == null) {
            CLog.e("DriveManager", "onTagTripConnection: no active trip");
            return;
        }
        else if (currentDrive.tagMacAddress == null || !currentDrive.tagMacAddress.equals(status.getTagMacAddress())) {
            CLog.e("DriveManager", "onTagTripConnection: current drive is with tag " + currentDrive.tagMacAddress + " but status was received from tag " + status.getTagMacAddress());
            return;
        }

        ContentValues v = new ContentValues();
        v.put("tag_trip_number", status.getTripCount());
        v.put("tag_connection_count", status.getCountConnections());
        v.put("is_hidden", 0); // clear the hidden flag
        getDb().update("pending_drives", v, "drive_id = ?", new String[]{currentDrive.driveId});
    }

    /**
     * Determines whether a drive (existing or future) should be filter engine raw mode or not.
     * Depends on the stored raw mode trip percentage and the drive id.
     * Min (inclusive) is 0 and max (inclusive) is 100, so 0 selects no trips and 100 selects all trips.
     * @param driveId drive id to test
     * @return result and underlying data
     */
    public RawModeTuple filterEngineRawMode(String driveId) {
        // Reads the percentage with a default of 0, so a missing setting means no drive uses raw
        // mode.
        float k = Sp.getPreferenceAsFloat(env.getSp(), 0.0f, "filterengine_raw_mode_trip_percentage", "0");
        RawModeTuple t = createRawModeTuple(k, driveId);
        BuilderInfoLog.appendAndLogInfo(new StringBuilder("filterEngineRawMode:").append(t.rawMode)
                .append(", filterengineRawModeTripPercentage:").append(k).append(", driveId:"), driveId, "DriveManager");
        return t;
    }

    /**
     * Version of filterEngineRawMode that takes the percentage directly
     * @param rawModeTripPercentage The rawModePercentage filter value. Min (inclusive) is 0 and max (inclusive) is 100
     * @param driveId drive id to test
     * @return result and underlying data
     */
    public RawModeTuple createRawModeTuple(float rawModeTripPercentage, String driveId) {

        // clamp to 0..100
        rawModeTripPercentage = rawModeTripPercentage < 0 ? 0 : rawModeTripPercentage;
        // Out-of-range values are clamped. For example, -5 becomes 0 and 150 becomes 100.
        rawModeTripPercentage = rawModeTripPercentage > 100 ? 100 : rawModeTripPercentage;

        // set 0% to be FALSE (even if driveId is null so no computable) and 100% to be TRUE
        if (rawModeTripPercentage == 0) {
            return new RawModeTuple(false, rawModeTripPercentage, driveId, null, null);
        } else if (rawModeTripPercentage == 100) {
            return new RawModeTuple(true, rawModeTripPercentage, driveId, null, null);
        }

        // what to do with null drive id? Turn filter engine off...otherwise we can't compute
        if (driveId == null) {
            // Without a drive id there is nothing to hash, so raw mode is off.
            return new RawModeTuple(false, rawModeTripPercentage, driveId, null, null);
        }

        // extract the Long from the hex forms of bytes 0-3, shifting until we get the bits in the
        // correct order for the integer representation of the UUID
        try {
            // The first 8 hex digits are read as 4 bytes in little-endian order. For example,
            // "01020304-..." gives 0x04030201.
            String hexId = driveId.replace("-", "");
            long t = 0;
            t += Long.parseLong(hexId.substring(0, 2), 16) << 0;
            t += Long.parseLong(hexId.substring(2, 4), 16) << 8;
            t += Long.parseLong(hexId.substring(4, 6), 16) << 16;
            t += Long.parseLong(hexId.substring(6, 8), 16) << 24;

        /*
         * Filter this value down to a uniform distribution 0-2^32-1 by taking the bytes at
         * 0:3 using little-endian mode.
         */

            // interpret % value, and compute threshold value corresponding to that percent of trips
            long maxValueOfFirstInt = (long) Integer.MAX_VALUE + (long) Integer.MAX_VALUE + (long) 2;
            // At 25%, th = 0.25 * 2^32 = 1073741824. Drives with t below th use raw mode.
            long th = (long) ((rawModeTripPercentage / 100d) * maxValueOfFirstInt);

            RawModeTuple ret = new RawModeTuple(t < th, rawModeTripPercentage, driveId, t, th);
            return ret;
        } catch (Exception e) {
            // Ids that are too short or not hex turn raw mode off instead of throwing.
            return new RawModeTuple(false, rawModeTripPercentage, driveId, null, null);
        }
    }


    /**
     * adds the provided location to the current drive
     * @param location GPS location sample
     */
    public void updateCurrentDriveLocation(Location location) {
        // Only GPS samples are used, and only while a drive is active.
        if (currentDrive == null) return;
        if (location.source!= LocationSource.GPS)
            return;
        long now = Clock.now();
        // Samples are throttled to one every 10 s, except the first one, which is taken when there
        // is no current location yet.
        if ((now - currentDrive.lastUpdateTs < 10000) && currentDrive.currentLocation != null) {
            CLog.v("DriveManager", "dropping location sample because we got one " + (now - currentDrive.lastUpdateTs)/1000 + "s ago");
            return;
        }
        currentDrive.lastUpdateTs = now;
        CLog.v("DriveManager", "set lastUpdateTS "+currentDrive.lastUpdateTs);

        try {
            SimpleLocation simplifiedLocation = Location.getSimpleLocation(location);
            final ContentValues v = new ContentValues();
            if (this.env.getInternalConfiguration().isStoringLocationLocallyEnabled()) {
                eventSink.enqueue(new LocationEvent(currentDrive.driveId, simplifiedLocation));
                // The first stored sample becomes the start point. Each later sample overwrites
                // the end point.
                if (!currentDrive.hasStartLocation) {
                    v.put("start_lat", simplifiedLocation.getLatitude());
                    v.put("start_lon", simplifiedLocation.getLongitude());
                    currentDrive.hasStartLocation = true;
                }
                else {
                    v.put("end_lat", simplifiedLocation.getLatitude());
                    v.put("end_lon", simplifiedLocation.getLongitude());
                }
            }

            // add the leg from the previous location to the trip distance
            Location previousLocation = currentDrive.currentLocation;
            if (previousLocation != null) {
                // The distance is in kilometres, and only positive legs are added to the trip
                // total.
                float distanceKm = previousLocation.distanceTo(location)/1000f;
                if (distanceKm > 0) {
                    currentDrive.tripDistance += distanceKm;
                    v.put("trip_distance", (float) currentDrive.tripDistance);
                    CLog.d("DriveManager", "connect-the-dots-gps tripDistance=" + currentDrive.tripDistance);
                }
            }
            currentDrive.currentLocation = location;

            // last_update_ts is written even when location storage is disabled.
            v.put("last_update_ts", now);
            getDb().update("pending_drives", v, "drive_id = ?",
                    new String[]{currentDrive.driveId});
        }
        catch(Exception e) {
            CLog.e("DriveManager", "updateCurrentDriveLocation", e);
        }
    }

    private SQLiteDatabase getDb() {
        return driveDb.getDb();
    }
}
