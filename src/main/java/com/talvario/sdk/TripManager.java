package com.talvario.sdk;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.google.gson.Gson;
import com.talvario.sdk.bus.BusProvider;
import com.talvario.sdk.types.Callback;
import com.talvario.sdk.types.Delay;
import com.talvario.sdk.types.NetworkCallback;
import com.talvario.sdk.types.ProcessedTripSummary;
import com.talvario.sdk.types.QueuedNetworkCallback;
import com.talvario.sdk.types.TripLabel;
import com.talvario.sdk.types.TripLabelsResponse;
import com.talvario.sdk.types.TripList;
import com.talvario.sdk.types.TripListChange;
import com.talvario.sdk.types.TripListResponse;
import com.talvario.sdk.types.TripState;
import com.talvario.sdk.types.TripSummary;
import com.talvario.sdk.types.UserTransportationMode;
import com.talvario.sdk.util.Sp;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * The user's trips as the server scored them, and the labels the user gives them: pulls the trip
 * list and labels, keeps them in the SDK database, sends label changes back, and starts result
 * downloads and geocoding of trip ends.
 */
public class TripManager extends AbstractManager {
    private static final String TAG = "TripManager";
    static final String TRIP_LIST_TIMESTAMP_KEY = "com.talvario.drivewell.TRIP_LIST_TIMESTAMP";
    /**
     * The heartbeat pulls the trip list again after this long.
     */
    static final long TRIP_LIST_REFRESH_MS = 15 * 60 * 1000L;

    private final Object dbLock = new Object();
    private final VehicleTagsManager vehicleTagsManager;
    private final GeocodeManager geocodeManager;
    private final S3DownloadManager tripDownloader;
    private final Executor loader = Executors.newSingleThreadExecutor();

    public TripManager(Model model) {
        super(model);
        vehicleTagsManager = new VehicleTagsManager(model);
        geocodeManager = new GeocodeManager(model, dbLock);
        tripDownloader = new S3DownloadManager(model, dbLock);
    }

    private SQLiteDatabase db() {
        return SdkDatabase.get(appContext);
    }

    public VehicleTagsManager getVehicleTagsManager() {
        return vehicleTagsManager;
    }

    public GeocodeManager getGeocodeManager() {
        return geocodeManager;
    }

    public S3DownloadManager getTripDownloader() {
        return tripDownloader;
    }

    @Override
    public void registerBus() {
        super.registerBus();
        tripDownloader.registerBus();
    }

    @Override
    public void unregisterBus() {
        tripDownloader.unregisterBus();
        super.unregisterBus();
    }

    public void onResume() {
        pullTripList(Delay.OK, null);
    }

    /**
     * While in the foreground the trip list is pulled again once it is older than
     * TRIP_LIST_REFRESH_MS.
     */
    public void onHeartbeat() {
        if (model.isAuthenticated() && Clock.now() - getTripListTimestamp() > TRIP_LIST_REFRESH_MS) {
            pullTripList(Delay.OK, null);
        }
    }

    public long getTripListTimestamp() {
        return Sp.get(appContext).getLong(TRIP_LIST_TIMESTAMP_KEY, 0);
    }

    private static <T> QueuedNetworkCallback<T> queued(final NetworkCallback<T> callback) {
        if (callback == null) {
            return null;
        }
        if (callback instanceof QueuedNetworkCallback) {
            return (QueuedNetworkCallback<T>) callback;
        }
        return new QueuedNetworkCallback<T>() {
            @Override
            public void post(T response) {
                callback.post(response);
            }
        };
    }

    /**
     * Asks the server for trips processed since the last pull (get_drive_list).
     */
    public boolean pullTripList(Delay delay, NetworkCallback<TripListResponse> callback) {
        if (!model.isAuthenticated()) {
            CLog.v(TAG, "pullTripList: not authenticated");
            return false;
        }
        QueuedNetworkCallback<TripListResponse> cb = queued(callback);
        return model.getTaskScheduler().runTask(new GetDriveListTask(delay, cb, model), delay, cb);
    }

    /**
     * Asks the server for the labels changed since the last pull (get_drive_labels).
     */
    public boolean pullTripLabels(Delay delay, NetworkCallback<TripLabelsResponse> callback) {
        if (!model.isAuthenticated()) {
            CLog.v(TAG, "pullTripLabels: not authenticated");
            return false;
        }
        QueuedNetworkCallback<TripLabelsResponse> cb = queued(callback);
        return model.getTaskScheduler().runTask(new GetDriveLabelsTask(cb, model), delay, cb);
    }

    /**
     * Sends the labels the user changed (set_drive_labels).
     */
    public void pushDriveLabels(NetworkCallback<TripLabelsResponse> callback) {
        if (!model.isAuthenticated()) {
            CLog.v(TAG, "pushDriveLabels: not authenticated");
            return;
        }
        QueuedNetworkCallback<TripLabelsResponse> cb = queued(callback);
        model.getTaskScheduler().runUniqueTask(new SetDriveLabelsTask(cb, model), cb);
    }

    /**
     * Reads the stored trips, newest first, and posts them on the main thread.
     */
    public void loadTripList(final Callback<TripList> callback) {
        loader.execute(() -> postCallback(callback, new TripList(getTrips(), null)));
    }

    List<ProcessedTripSummary> getTrips() {
        List<ProcessedTripSummary> trips = new ArrayList<>();
        Gson gson = model.getGson();
        synchronized (dbLock) {
            try (Cursor c = db().query("trips", new String[]{"json"}, "hide = 0", null, null, null, "start_ts DESC")) {
                while (c.moveToNext()) {
                    ProcessedTripSummary trip = gson.fromJson(c.getString(0), ProcessedTripSummary.class);
                    if (trip != null) {
                        trip.setDaysAgo();
                        trips.add(trip);
                    }
                }
            }
        }
        return trips;
    }

    /**
     * Stores the trips of a get_drive_list reply; true when any stored trip changed.
     */
    public boolean recordDrives(List<ProcessedTripSummary> drives, long processingSequence, String tag) {
        boolean changed = false;
        if (drives != null) {
            synchronized (dbLock) {
                SQLiteDatabase db = db();
                db.beginTransaction();
                try {
                    for (ProcessedTripSummary drive : drives) {
                        changed |= upsert(db, drive, processingSequence);
                    }
                    db.setTransactionSuccessful();
                } finally {
                    db.endTransaction();
                }
            }
        }
        Sp.get(appContext).edit().putLong(TRIP_LIST_TIMESTAMP_KEY, Clock.now()).apply();
        CLog.i(tag, "recordDrives count=" + (drives != null ? drives.size() : 0) + " seq=" + processingSequence
                + " changed=" + changed);
        return changed;
    }

    /**
     * As recordDrives, and tells trip-list observers when something changed.
     */
    public void processDriveList(List<ProcessedTripSummary> drives, long processingSequence, String tag) {
        if (recordDrives(drives, processingSequence, tag)) {
            BusProvider.getInstance().post(TripListChange.REMOTE_METADATA);
        }
    }

    /**
     * Records the trips still on the phone (not yet scored) next to the scored ones.
     */
    public void updateTripSummaries(List<TripSummary> summaries, long processingSequence, String tag) {
        if (summaries == null) {
            return;
        }
        List<ProcessedTripSummary> drives = new ArrayList<>();
        for (TripSummary s : summaries) {
            ProcessedTripSummary p = new ProcessedTripSummary();
            p.driveId = s.driveId;
            p.processingSequence = processingSequence;
            p.hide = s.hide;
            p.tz = s.tz;
            p.start = s.start;
            p.end = s.end;
            p.distanceMapmatchedKm = s.distanceMapmatchedKm;
            p.tripState = s.tripState;
            p.tagMacAddress = s.tagMacAddress;
            drives.add(p);
        }
        synchronized (dbLock) {
            SQLiteDatabase db = db();
            for (ProcessedTripSummary drive : drives) {
                // scored trips are never replaced by the local view of them
                TripState stored = getTripState(drive.driveId);
                if (stored == null || stored != TripState.COMPLETE) {
                    upsert(db, drive, processingSequence);
                }
            }
        }
        CLog.v(tag, "updateTripSummaries " + drives.size());
    }

    private boolean upsert(SQLiteDatabase db, ProcessedTripSummary drive, long processingSequence) {
        if (drive == null || drive.driveId == null) {
            return false;
        }
        String json = model.getGson().toJson(drive);
        try (Cursor c = db.query("trips", new String[]{"json"}, "drive_id = ?", new String[]{drive.driveId},
                null, null, null)) {
            if (c.moveToFirst() && json.equals(c.getString(0))) {
                return false;
            }
        }
        ContentValues v = new ContentValues();
        v.put("drive_id", drive.driveId);
        v.put("processing_sequence", processingSequence);
        v.put("hide", drive.hide ? 1 : 0);
        v.put("state", drive.tripState != null ? TripState.getCode(drive.tripState) : 0);
        v.put("tag_only", drive.tagOnly ? 1 : 0);
        if (drive.start != null) {
            v.put("start_ts", drive.start.ts != null ? drive.start.ts.getTime() : 0);
            v.put("start_lat", drive.start.lat);
            v.put("start_lon", drive.start.lon);
        }
        if (drive.end != null) {
            v.put("end_lat", drive.end.lat);
            v.put("end_lon", drive.end.lon);
        }
        v.put("json", json);
        if (db.update("trips", v, "drive_id = ?", new String[]{drive.driveId}) == 0) {
            db.insert("trips", null, v);
        }
        return true;
    }

    /**
     * The state of a stored trip, null for a trip not in the list.
     */
    public TripState getTripState(String driveId) {
        synchronized (dbLock) {
            try (Cursor c = db().query("trips", new String[]{"state"}, "drive_id = ?", new String[]{driveId},
                    null, null, null)) {
                return c.moveToFirst() ? TripState.getDriveState(c.getInt(0)) : null;
            }
        }
    }

    /**
     * True when a scored trip's result file has not been downloaded yet.
     */
    public boolean hasMissingDownloads() {
        synchronized (dbLock) {
            try (Cursor c = db().query("trips", new String[]{"drive_id"},
                    "hide=0 and state=0 and tag_only=0 and hash is null", null, null, null, null, "1")) {
                return c.moveToFirst();
            }
        }
    }

    /**
     * A trip's result file was downloaded (or its download failed): observers are told if its map
     * data can be read.
     */
    public void updateTripResults(String driveId, MapDataReader mapDataReader, boolean notify) {
        boolean readable = mapDataReader.getScoredDrive(driveId) != null;
        CLog.v(TAG, "updateTripResults " + driveId + " readable=" + readable);
        if (readable && notify) {
            BusProvider.getInstance().post(TripListChange.REMOTE);
        }
    }

    public Results getResults() {
        Map<TripState, Integer> counts = new EnumMap<>(TripState.class);
        synchronized (dbLock) {
            try (Cursor c = db().rawQuery("SELECT state, count(*) FROM trips GROUP BY state", null)) {
                while (c.moveToNext()) {
                    counts.put(TripState.getDriveState(c.getInt(0)), c.getInt(1));
                }
            }
        }
        return new Results(counts, hasMissingDownloads());
    }

    /**
     * How many stored trips are in each state.
     */
    public static class Results {
        public final Map<TripState, Integer> countsByState;
        public final boolean missingDownloads;

        Results(Map<TripState, Integer> countsByState, boolean missingDownloads) {
            this.countsByState = countsByState;
            this.missingDownloads = missingDownloads;
        }

        public String getSummary() {
            return "trips=" + countsByState + " missingDownloads=" + missingDownloads;
        }
    }

    // ---- labels

    public TripLabel getDriveLabel(String driveId) {
        synchronized (dbLock) {
            try (Cursor c = db().query("labels", new String[]{"drive_id", "user_transportation_mode", "business",
                    "business_note"}, "drive_id = ?", new String[]{driveId}, null, null, null)) {
                return c.moveToFirst() ? toLabel(c) : null;
            }
        }
    }

    private static TripLabel toLabel(Cursor c) {
        UserTransportationMode mode = null;
        if (c.getString(1) != null) {
            try {
                mode = UserTransportationMode.valueOf(c.getString(1));
            } catch (IllegalArgumentException e) {
                CLog.w(TAG, "unknown transportation mode " + c.getString(1));
            }
        }
        Boolean business = c.isNull(2) ? null : c.getInt(2) == 1;
        return new TripLabel(c.getString(0), mode, business, c.getString(3));
    }

    private void putLabel(TripLabel label, boolean dirty) {
        ContentValues v = new ContentValues();
        v.put("drive_id", label.driveId);
        v.put("user_transportation_mode", label.userTransportationMode != null ? label.userTransportationMode.name() : null);
        if (label.business != null) {
            v.put("business", label.business ? 1 : 0);
        } else {
            v.putNull("business");
        }
        v.put("business_note", label.businessNote);
        v.put("dirty", dirty ? 1 : 0);
        db().insertWithOnConflict("labels", null, v, SQLiteDatabase.CONFLICT_REPLACE);
    }

    private TripLabel labelOrNew(String driveId) {
        TripLabel label = getDriveLabel(driveId);
        return label != null ? label : new TripLabel(driveId, null, null, null);
    }

    /**
     * Marks a trip business or private; sent with the next pushDriveLabels.
     */
    public void setBusinessPrivateMode(String driveId, boolean business, String businessNote) {
        synchronized (dbLock) {
            TripLabel label = labelOrNew(driveId);
            label.business = business;
            label.businessNote = businessNote;
            putLabel(label, true);
        }
    }

    /**
     * Says how the user travelled on a trip (driver, passenger, ...); sent with the next
     * pushDriveLabels.
     */
    public void setUserTransportationMode(String driveId, UserTransportationMode mode) {
        synchronized (dbLock) {
            TripLabel label = labelOrNew(driveId);
            label.userTransportationMode = mode;
            putLabel(label, true);
        }
    }

    /**
     * The labels changed here and not yet accepted by the server.
     */
    public List<TripLabel> getChangedLabels() {
        List<TripLabel> labels = new ArrayList<>();
        synchronized (dbLock) {
            try (Cursor c = db().query("labels", new String[]{"drive_id", "user_transportation_mode", "business",
                    "business_note"}, "dirty = 1", null, null, null, null)) {
                while (c.moveToNext()) {
                    labels.add(toLabel(c));
                }
            }
        }
        return labels;
    }

    /**
     * The sent labels are clean unless they were changed again while the request ran.
     */
    public void markLabelsSynced(List<TripLabel> sent) {
        if (sent == null) {
            return;
        }
        synchronized (dbLock) {
            for (TripLabel label : sent) {
                TripLabel current = getDriveLabel(label.driveId);
                if (current != null && current.userTransportationMode == label.userTransportationMode
                        && equal(current.business, label.business) && equal(current.businessNote, label.businessNote)) {
                    putLabel(current, false);
                }
            }
        }
    }

    /**
     * Stores the labels the server returned as accepted.
     */
    public void saveLabels(List<TripLabel> labels) {
        if (labels == null) {
            return;
        }
        synchronized (dbLock) {
            for (TripLabel label : labels) {
                putLabel(label, false);
            }
        }
    }

    /**
     * Labels changed on the server; local changes not yet sent win.
     */
    public void updateDriveLabels(List<TripLabel> labels) {
        if (labels == null) {
            return;
        }
        synchronized (dbLock) {
            for (TripLabel label : labels) {
                boolean dirty;
                try (Cursor c = db().query("labels", new String[]{"dirty"}, "drive_id = ?",
                        new String[]{label.driveId}, null, null, null)) {
                    dirty = c.moveToFirst() && c.getInt(0) == 1;
                }
                if (!dirty) {
                    putLabel(label, false);
                }
            }
        }
    }

    private static boolean equal(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }
}
