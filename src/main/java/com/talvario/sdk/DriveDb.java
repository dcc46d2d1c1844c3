package com.talvario.sdk;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.talvario.sdk.types.DateTimePosition;
import com.talvario.sdk.types.DriveStartStopMethod;
import com.talvario.sdk.types.TripState;
import com.talvario.sdk.types.TripSummary;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

/**
 * The trips recorded on this phone, in SQLite: pending_drives (one row a trip, from its start
 * until its results come back), datasets (the trip-data files uploaded for each trip) and the
 * trip a killed process may resume.
 */
class DriveDb extends SQLiteOpenHelper {
    private static final String TAG = "DriveDb";
    private static final String DB_NAME = "cmt_drives.db";
    private static final int DB_VERSION = 1;

    private static DriveDb instance;

    private DriveDb(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    static synchronized DriveDb get(Context context) {
        if (instance == null) {
            instance = new DriveDb(context.getApplicationContext());
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE pending_drives (drive_id TEXT PRIMARY KEY, start_ts INTEGER, end_ts INTEGER,"
                + " last_update_ts INTEGER, tz TEXT, is_manual_start INTEGER, tag_mac_address TEXT,"
                + " is_hidden INTEGER DEFAULT 0, start_lat REAL, start_lon REAL, end_lat REAL, end_lon REAL,"
                + " trip_distance REAL DEFAULT 0, tag_trip_number INTEGER, tag_connection_count INTEGER,"
                + " is_sent INTEGER DEFAULT 0)");
        db.execSQL("CREATE TABLE datasets (dataset TEXT, drive_id TEXT, ts INTEGER)");
        db.execSQL("CREATE TABLE restartable_drive (drive_id TEXT, last_update_ts INTEGER, start_method INTEGER,"
                + " has_start_location INTEGER, lat REAL, lon REAL, trip_distance REAL, tag_mac_address TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS pending_drives");
        db.execSQL("DROP TABLE IF EXISTS datasets");
        db.execSQL("DROP TABLE IF EXISTS restartable_drive");
        onCreate(db);
    }

    SQLiteDatabase getDb() {
        return getWritableDatabase();
    }

    /**
     * After a sign-out nothing of the old user's trips stays.
     */
    synchronized void clear() {
        SQLiteDatabase db = getWritableDatabase();
        db.delete("pending_drives", null, null);
        db.delete("datasets", null, null);
        db.delete("restartable_drive", null, null);
        CLog.i(TAG, "cleared");
    }

    synchronized void delete(String driveId) {
        getWritableDatabase().delete("pending_drives", "drive_id = ?", new String[]{driveId});
    }

    synchronized RecordingDrive getRestartableDrive() {
        try (Cursor c = getReadableDatabase().query("restartable_drive", null, null, null, null, null, null)) {
            if (!c.moveToFirst()) {
                return null;
            }
            com.talvario.sdk.tuple.Location location = null;
            if (!c.isNull(c.getColumnIndexOrThrow("lat"))) {
                location = new com.talvario.sdk.tuple.Location(c.getDouble(c.getColumnIndexOrThrow("lat")),
                        c.getDouble(c.getColumnIndexOrThrow("lon")));
            }
            return new RecordingDrive(c.getString(c.getColumnIndexOrThrow("drive_id")),
                    c.getLong(c.getColumnIndexOrThrow("last_update_ts")),
                    DriveStartStopMethod.getDriveStartStopMethod(c.getInt(c.getColumnIndexOrThrow("start_method"))),
                    c.getInt(c.getColumnIndexOrThrow("has_start_location")) == 1, location,
                    c.getFloat(c.getColumnIndexOrThrow("trip_distance")),
                    c.getString(c.getColumnIndexOrThrow("tag_mac_address")));
        }
    }

    synchronized void setRestartableDrive(RecordingDrive drive) {
        SQLiteDatabase db = getWritableDatabase();
        db.delete("restartable_drive", null, null);
        if (drive == null) {
            return;
        }
        ContentValues v = new ContentValues();
        v.put("drive_id", drive.driveId);
        v.put("last_update_ts", drive.lastUpdateTs);
        v.put("start_method", DriveStartStopMethod.getDriveStartStopMethodCode(drive.startMethod));
        v.put("has_start_location", drive.hasStartLocation ? 1 : 0);
        if (drive.currentLocation != null) {
            v.put("lat", drive.currentLocation.lat);
            v.put("lon", drive.currentLocation.lon);
        }
        v.put("trip_distance", drive.tripDistance);
        v.put("tag_mac_address", drive.tagMacAddress);
        db.insert("restartable_drive", null, v);
    }

    /**
     * Counts on the tag trip the current drive belongs to.
     */
    synchronized void updateTagConnection(String tagMacAddress, int tripCount, int connectionCount) {
        ContentValues v = new ContentValues();
        v.put("tag_trip_number", tripCount);
        v.put("tag_connection_count", connectionCount);
        getWritableDatabase().update("pending_drives", v, "tag_mac_address = ? AND end_ts IS NULL",
                new String[]{tagMacAddress});
    }

    /**
     * The visible trips not yet scored by the server, newest first.
     */
    synchronized List<TripSummary> getPendingDriveSummaries() {
        return summaries("is_hidden = 0", null);
    }

    /**
     * The trip being recorded now, or null.
     */
    synchronized TripSummary getRecordingDriveSummary() {
        List<TripSummary> list = summaries("end_ts IS NULL", null);
        return list.isEmpty() ? null : list.get(0);
    }

    private List<TripSummary> summaries(String selection, String[] args) {
        List<TripSummary> result = new ArrayList<>();
        SQLiteDatabase db = getReadableDatabase();
        try (Cursor c = db.query("pending_drives", new String[]{"drive_id", "start_ts", "end_ts", "tz", "is_hidden",
                        "start_lat", "start_lon", "end_lat", "end_lon", "trip_distance", "tag_mac_address"},
                selection, args, null, null, "start_ts DESC")) {
            while (c.moveToNext()) {
                String driveId = c.getString(0);
                boolean ended = !c.isNull(2);
                TripState state;
                if (!ended) {
                    state = TripState.RECORDING;
                } else if (hasDataset(db, driveId)) {
                    state = TripState.WAITING_FOR_RESULTS;
                } else {
                    state = TripState.WAITING_FOR_UPLOAD;
                }
                DateTimePosition start = new DateTimePosition(new Date(c.getLong(1)),
                        (float) c.getDouble(5), (float) c.getDouble(6));
                DateTimePosition end = ended ? new DateTimePosition(new Date(c.getLong(2)),
                        (float) c.getDouble(7), (float) c.getDouble(8)) : null;
                TimeZone tz = c.getString(3) != null ? TimeZone.getTimeZone(c.getString(3)) : TimeZone.getDefault();
                result.add(new TripSummary(driveId, 0, c.getInt(4) == 1, tz, start, end,
                        c.getFloat(9) / 1000f, state, c.getString(10)));
            }
        }
        return result;
    }

    private boolean hasDataset(SQLiteDatabase db, String driveId) {
        try (Cursor c = db.query("datasets", new String[]{"dataset"}, "drive_id = ?", new String[]{driveId},
                null, null, null, "1")) {
            return c.moveToFirst();
        }
    }
}
