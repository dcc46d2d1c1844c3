/*
 * Keeps a bounded local SQLite log of device events waiting to be uploaded. Each recorded tuple
 * goes first to TupleWriter and is then stored by the inner DatabaseHelper. The helper folds a
 * repeat of the newest row into that row's count and trims the oldest rows so the table stays
 * within the configured maximum. Uploaders read pending rows with getTuples and then remove them
 * in one of two ways: acknowledgeEvents spares rows that grew since they were read, while
 * onMessageToSend deletes by id alone. The helper is created lazily on first use and shares the
 * manager's context, configuration and counters.
 */
package com.talvario.sdk;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import com.talvario.sdk.tuple.DeviceEvent;
import com.talvario.sdk.tuple.DeviceEventTuple;
import com.talvario.sdk.util.GsonHelper;
import com.talvario.sdk.util.StringUtils;
import com.google.gson.JsonParseException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@SuppressLint("StaticFieldLeak")
public class DeviceEventsManager {

    /**
     * Process-wide instance handed out by getInstance; the public constructor can still build
     * separate managers that do not share it.
     */
    private static DeviceEventsManager instance;
    /**
     * The column order fixes the cursor indexes used below: 0 id, 1 ts, 2 event, 3
     * last_event_end_ts, 4 count, 5 blob.
     */
    private static final String[] columns = {"id", "ts", "event", "last_event_end_ts", "count", "blob" };
    private final Context context;
    private final InternalConfiguration configuration;
    /**
     * Running totals used only in log output; deletedCount is reset whenever the table is found
     * empty.
     */
    private int insertCount = 0;
    private int deletedCount = 0;
    private int coalescedCount = 0;
    /**
     * Limits the oversized-blob warning to one log line per manager instance.
     */
    private boolean blobDropLogged = false;
    private DatabaseHelper databaseHelper;

    public DeviceEventsManager(Context appContext, InternalConfiguration config) {
        context = appContext;
        configuration = config;
    }

    /**
     * The context given on the first call decides the instance; later calls return that instance
     * whatever context they pass.
     */
    public static synchronized DeviceEventsManager getInstance(Context context) {
        if (instance == null) {
            instance = new DeviceEventsManager(context, InternalConfiguration.get(context));
        }
        return instance;
    }

    public void dump() {
        getDatabaseHelper().dumpTuples();
    }

    public void clear() {
        getDatabaseHelper().clearAll();
    }

    public void record(DeviceEventTuple t) {
        TupleWriter.writeFraudTuple(t);
        CLog.v("DeviceEventsManager", "recorded in TupleWriter");

        // The database step runs after TupleWriter and may still skip the tuple when the feature
        // is disabled, or merge it into the newest row.
        getDatabaseHelper().recordTuple(t);
    }

    /**
     * Synchronized so that concurrent first calls build only one helper; the database file itself
     * is opened on the first getWritableDatabase call.
     */
    private synchronized DatabaseHelper getDatabaseHelper() {
        if (databaseHelper == null) {
            databaseHelper = new DatabaseHelper();
        }
        return databaseHelper;
    }

    /**
     * Removes the events the server has received; events recorded since stay pending.
     */
    public void acknowledgeEvents(List<DeviceEventTuple> events) {
        // Null or empty input returns without touching the database.
        if (events == null || events.isEmpty()) {
            return;
        }
        getDatabaseHelper().deleteTuples(events);
    }

    /**
     * Rows come back oldest first; the result is null, not an empty list, when the table is empty
     * or the query fails.
     */
    public List<DeviceEventTuple> getTuples() {
        List<DeviceEventTuple> result = getDatabaseHelper().queryTuples();
        return result;
    }


    /**
     * An inner class rather than a static one, so it reads the outer context and configuration and
     * updates the outer counters; its public methods synchronize on the helper instance.
     */
    public class DatabaseHelper extends SQLiteOpenHelper {
        public DatabaseHelper( ) {
            super(DeviceEventsManager.this.context, "device_events.talvario.db", null, 1);
            CLog.d("DeviceEventsManager", "db init");
        }

        private SQLiteDatabase getWritableDb() {
            return getWritableDatabase();
        }

        // filters out repeated events. if there previous event was the same, then we
        // increment a counter (count).  otherwise we record the event.  updates also
        // update the last_event_end_ts column.
        public synchronized void recordTuple(DeviceEventTuple tuple) {
            // A maximum of zero or less turns recording off completely.
            int maxNumEntries = configuration.getMaxRetainedDeviceEvents();
            if (maxNumEntries <= 0) {
                CLog.di("DeviceEventsManager", "record", "Feature disabled");
                return;
            }

            String blob = null;
            if (tuple.blob != null) {
                blob = GsonHelper.getGson().toJson(tuple.blob);
                // Length is counted in chars of the JSON text, so a blob longer than 2048 chars is
                // stored as if the tuple had none.
                if (blob.length() > 2 * 1024L) { // 2K blob max
                    if (!blobDropLogged) {
                        CLog.w("DeviceEventsManager", "Dropping long blob " + StringUtils.getShortenedString(null) + " from " + tuple.event);
                        blobDropLogged = true;
                    }
                    blob = null;
                }
            }

            Cursor cursor = null;
            boolean shouldInsert = true;
            try {
                // Only the single newest row by ts is examined, so a repeat is coalesced only when
                // no other event was recorded in between.
                cursor = getWritableDb().query("device_events",
                        columns, null, null, null, null, "ts desc", "1");
                while (cursor.moveToNext()) {
                    // if the same event then coalesce
                    if (tuple.event.getValue() == cursor.getInt(2)) {
                        // both null or both same string
                        if ((blob == null && cursor.isNull(5)) ||
                                (blob != null && !cursor.isNull(5) && blob.equals(cursor.getString(5)))) {
                            coalescedCount++;
                            ContentValues values = new ContentValues();
                            // A null count stands for one occurrence, so the first repeat writes
                            // 2; a row already at 2 becomes 3.
                            if (cursor.isNull(4)) {
                                values.put("count", 2);
                            } else {
                                values.put("count", cursor.getInt(4) + 1);
                            }
                            // ts keeps the time of the first occurrence; only the end timestamp
                            // moves forward.
                            values.put("last_event_end_ts", tuple.ts);
                            getWritableDb().update("device_events", values, "id = ?", new String[]{cursor.getLong(0) + ""});
                            CLog.v("DeviceEventsManager", "Updated record for event " + tuple.event);
                            shouldInsert = false;
                            break;
                        }
                    }
                }
            } catch (Exception e) {
                // A failed query leaves shouldInsert true, so the tuple is inserted as a new row.
                CLog.e("DeviceEventsManager", "record query", e);
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
            if (shouldInsert) {
                insertCount++;
                long deletedRows = 0;
                try {
                    // Keeps the newest maxNumEntries - 1 rows before the insert, so the table ends
                    // at no more than the maximum: with a maximum of 100 and 100 rows, the oldest
                    // row goes and the insert brings the total back to 100.
                    deletedRows = getWritableDb().delete("device_events",
                            "id NOT IN (SELECT id from device_events ORDER BY ts DESC LIMIT " + (maxNumEntries - 1) + ")", null);
                    deletedCount += deletedRows;
                } catch (Exception e) {
                    CLog.e("DeviceEventsManager", "record delete", e);
                }
                ContentValues values = new ContentValues();
                // count and last_event_end_ts stay null on a fresh row.
                values.put("ts", tuple.ts);
                values.put("event", tuple.event.getValue());
                if (blob != null) {
                    values.put("blob", blob);
                }
                getWritableDb().insert("device_events", null, values);

                long count = DatabaseUtils.queryNumEntries(getWritableDb(), "device_events");
                if (count >= maxNumEntries) {
                    if (deletedRows > 0) {
                        CLog.i("DeviceEventsManager", "Reached max number of entries, " + maxNumEntries + ".  Older entries will be deleted");
                    } else {
                        CLog.i("DeviceEventsManager", "Reached max number of entries, " + maxNumEntries);
                    }
                }
                CLog.v("DeviceEventsManager", "inserted " + tuple + " rowCount=" + count);

                // Logs a summary about ten times per maximum-sized batch: a maximum of 50 gives
                // printFreq 5, so every fifth insert logs; below 10 every insert logs.
                int printFreq = Math.max(maxNumEntries / 10, 1);
                if (insertCount % printFreq == 0 || deletedCount == 1) {
                    long numEntries = DatabaseUtils.queryNumEntries(
                            getWritableDb(), "device_events");
                    CLog.i("DeviceEventsManager", "Storing " + numEntries + " rows. Total inserted=" + insertCount + " deleted=" + deletedCount + " coalesced="  + coalescedCount);
                }
            }
        }

        /**
         * All deletes run in one transaction that commits only if the loop finishes.
         */
        public synchronized void deleteTuples(List<DeviceEventTuple> tuples) {
            SQLiteDatabase db = getWritableDb();
            db.beginTransaction();
            try {
                // Matching ts and count as well as id spares a row that gained repeats after it
                // was read: a row read with count 3 and later coalesced to 4 fails 4 <= 3 and
                // stays for the next upload; a tuple with a null count is treated as 1.
                for (DeviceEventTuple tuple : tuples) {
                    // a coalesced row that grew after it was read is kept for the next upload
                    db.delete("device_events", "id = ? AND ts = ? AND (count IS NULL OR count <= ?)",
                            new String[]{String.valueOf(tuple.rowId), String.valueOf(tuple.ts),
                                    String.valueOf(tuple.count == null ? 1 : tuple.count)});
                }
                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
            }
        }

        /**
         * Logs each row with its position; a null from queryTuples, which a failed query also
         * returns, is reported as an empty database.
         */
        public synchronized void dumpTuples() {
            List<DeviceEventTuple> tuples = queryTuples();
            int cnt = 0;
            if (tuples != null) {
                for (DeviceEventTuple tuple : tuples) {
                    CLog.i("DeviceEventsManager", cnt++ + " " + tuple);
                }
            } else {
                CLog.i("DeviceEventsManager", "Database is empty");
            }
        }

        public synchronized List<DeviceEventTuple> queryTuples() {

            Cursor cursor = null;
            try {
                cursor = getWritableDb().query("device_events",
                        columns, null, null, null, null, "ts asc", null);
                // The list is created on the first row only, which is why an empty table yields
                // null.
                List<DeviceEventTuple> result = null;
                while (cursor.moveToNext()) {
                    if (result == null) {
                        result = new ArrayList<>();
                    }
                    result.add(readTuple(cursor));
                }
                return result;
            } catch (Exception e) {
                CLog.e("DeviceEventsManager", "getRecent ",  e);
                return null;
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }

        @Override
        public void onCreate(SQLiteDatabase sqLiteDatabase) {
            CLog.d("DeviceEventsManager", "Creating database");
            // A null count means a single occurrence; recordTuple writes 2 on the first repeat.
            String createTable = "CREATE TABLE device_events(" +
                    "id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                    "ts INTEGER not null, " +
                    "event INTEGER not null, " +
                    "last_event_end_ts INTEGER, " +  // timestamp of the latest coalesced event (can be null)
                    "count INTEGER, " + // default 1
                    "blob TEXT)";
            sqLiteDatabase.execSQL(createTable);
        }

        @Override
        public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
            // Only version 1 is handled, by dropping and recreating the table, which loses all
            // stored events; any other version throws, so raising the version in the constructor
            // needs a matching case here.
            switch(newVersion) {
                case 1:
                    CLog.i("DeviceEventsManager", "Upgrading database");
                    CLog.i("DeviceEventsManager", "Upgrading database by dropping tables and recreating.");
                    String dropTable = "DROP TABLE IF EXISTS device_events";
                    sqLiteDatabase.execSQL(dropTable);
                    onCreate(sqLiteDatabase);
                    break;
                default:
                    // someone bumped up the db version without updating the code of the db
                    CLog.w("DeviceEventsManager", "someone updated the sqlite db version without updating OpenHelper");
                    throw new SQLiteException("someone updated the sqlite db version without updating OpenHelper");
            }
        }

        /**
         * Unlike deleteTuples, this deletes by id alone and without a transaction, so rows
         * coalesced after they were read are removed too; a null list is ignored.
         */
        public synchronized void deleteSent(List<DeviceEventTuple> sent)  {
            if (sent == null) {
                return;
            }

            int deleted = 0;
            for(DeviceEventTuple tuple: sent) {
                deleted += getWritableDb().delete("device_events",
                        "id = ?",
                        new String[]{tuple.rowId + ""});
             }

            CLog.i("DeviceEventsManager", "onMessageSent deleted " + deleted);
            // A shortfall means some ids were already gone, for example acknowledged earlier or
            // trimmed by recordTuple.
            if (sent.size() != deleted) {
                CLog.w("DeviceEventsManager", "onMessageSent: expected to delete " + sent.size() + " but deleted " + deleted + " instead");
            }
             // deletedCount restarts at 0 once the table is empty, which lets the deletedCount ==
             // 1 summary log in recordTuple fire again.
             if (DatabaseUtils.queryNumEntries(getWritableDb(), "device_events") == 0) {
                 deletedCount = 0;
             }
         }

        private DeviceEventTuple readTuple(Cursor cursor) {
            Map<String, Object> blobParsed = null;
            // Blob JSON that cannot be parsed is logged, and the tuple is built with a null blob
            // instead of failing the whole query.
            if (!cursor.isNull(5)) {
                try {
                    String blob = cursor.getString(5);
                    blobParsed = GsonHelper.getGson().fromJson(blob, new com.google.gson.reflect.TypeToken<Map<String, Object>>() {}.getType());
                } catch (JsonParseException e) {
                    CLog.di("DeviceEventsManager", "getTuple", e.toString());
                }
            }
            // Nullable columns 3 and 4 become null boxed values instead of the 0 that getLong and
            // getInt would return.
            DeviceEventTuple tuple = new DeviceEventTuple(cursor.getLong(0), cursor.getLong(1),
                    DeviceEvent.valueOf(cursor.getInt(2)),
                    cursor.isNull(3) ? null : cursor.getLong(3),
                    cursor.isNull(4) ? null : cursor.getInt(4),
                    blobParsed);
            return tuple;
        }


        /**
         * Errors are logged and swallowed; deletedCount resets only when the delete succeeds.
         */
        public synchronized void clearAll() {
            try {
                int rows = getWritableDb().delete("device_events", null, null);
                CLog.i("DeviceEventsManager", "Cleared " + rows + " from database");
                deletedCount = 0;
            } catch (Exception e) {
                CLog.e("DeviceEventsManager", "Clear database", e);
            }
        }


    }

    /**
     * Wraps the bare event in a new tuple and takes the same path as the tuple overload.
     */
    public void record(DeviceEvent event) {
        record(new DeviceEventTuple(event));
    }

    /**
     * Drops the listed rows by id once they have been handed off for sending.
     */
    public void onMessageToSend(final List<DeviceEventTuple> list) {
        getDatabaseHelper().deleteSent(list);
    }

}
