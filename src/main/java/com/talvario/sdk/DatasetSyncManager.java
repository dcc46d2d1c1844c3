/*
 * Keeps the datasets table of the drive database in step with dataset files on disk, and reports
 * uploads to the app server. Each row pairs a dataset name with a drive id and an insertion time.
 * addDataset inserts rows, getLastDriveId reads the newest, mergeDatasets renames datasets when
 * files are combined, and syncDatasetsTable deletes rows whose file is in neither the raw nor the
 * upload directory. Database access runs under the instance lock, while directory listing happens
 * outside it.
 */
package com.talvario.sdk;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.talvario.sdk.internal.types.NetworkResultStatus;
import com.talvario.sdk.util.StringUtils;

import java.io.File;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Tracks datasets in the drive database and notifies the backend of uploads
 */
class DatasetSyncManager {
    /**
     * Column order matters: readers take index 0 as the dataset name and index 1 as the drive id.
     */
    private static final String[] datasetColumns = { "dataset", "drive_id", "is_sent", "ts" };
    private static DatasetSyncManager instance;

    private final File rawDir;
    private final File uploadDir;
    private final Context appContext;

    public DatasetSyncManager(Context context) {
        // Context.getDir creates these app-private directories when they are missing; their
        // listings are tagged raw and upload in syncDatasetsTable.
        rawDir = context.getDir("fil", Context.MODE_PRIVATE);
        uploadDir = context.getDir("uploads", Context.MODE_PRIVATE);
        // make sure the drive database is initialized
        DriveDb.get(context);
        appContext = context.getApplicationContext();
    }

    /**
     * Builds the single shared instance from env's context on the first call.
     */
    public static synchronized DatasetSyncManager getInstance(CoreEnv env) {
        if (instance == null) {
            instance = new DatasetSyncManager(env.getContext());
        }
        return instance;
    }

    /**
     * Synchronously notifies the app server that data was uploaded.
     *
     * @return false if the notification succeeded, true otherwise
     */
    private boolean notifyAppServer() {
        // make a synchronous request
        AppServerNotifyDataUploadTask task = new AppServerNotifyDataUploadTask(appContext);
        // Any status other than SUCCESS counts as a failed notification.
        NetworkResultStatus syncResultStatus = task.makeRequest();
        if (syncResultStatus == NetworkResultStatus.SUCCESS) {
            CLog.i("TickBackendNotifier", "notifyBackendViaAppServer success");
            return false;
        } else {
            return true;
        }
    }

    /**
     * @return the dataset of the most recently inserted row, or null if there is none
     */
    public String getLastDriveId() {
        synchronized (this) {
            Cursor cursor = null;
            try {
                // Ordered by ts descending and limited to one row; a query failure is logged and
                // returns null, the same as an empty table.
                cursor = getDb().query("datasets", datasetColumns, null, null, null, null, "ts desc", "1");
                if (cursor.getCount() == 0) {
                    CLog.di("TickBackendNotifier", "getLastDriveDataset", "no trips");
                    return null;
                }
                cursor.moveToNext();
                String driveId = cursor.getString(0);
                CLog.di("TickBackendNotifier", "getLastDriveDataset", "driveId=" + StringUtils.getShortenedString(driveId));
                return driveId;
            } catch (Exception ex) {
                CLog.e("TickBackendNotifier", "getLastDriveDataset", ex);
                return null;
            } finally {
                if (cursor != null) cursor.close();
            }
        }
    }

    /**
     * Example: a file 100 in the raw directory and 200.bz2 in the upload directory give the names
     * 100 and 200, so rows for datasets 100 and 200 are kept and every other row is deleted.
     */
    public void syncDatasetsTable() {
        // synchronize the raw and upload directories with the datasets table
        Set<String> filenames = new HashSet<>();
        addFilenames(filenames, rawDir.listFiles(), "raw");
        addFilenames(filenames, uploadDir.listFiles(), "upload");

        // Read once before taking the lock, so the whole pass uses one value.
        boolean deleteTripAfterUpload = InternalConfiguration.get(appContext).isDeleteTripAfterUpload();

        synchronized (this) {
            Cursor cursor = null;
            try {
                cursor = getDb().query("datasets", datasetColumns, null, null, null, null, null);
                while (cursor.moveToNext()) {
                    String dataset = cursor.getString(0);
                    String driveId = cursor.getString(1);
                    if (filenames.contains(dataset)) {
                        CLog.v("TickBackendNotifier", "Keeping row, dataset=" + dataset + " driveId=" + driveId);
                    } else {
                        // The delete matches on dataset name, so it removes every row with that
                        // name, including rows merged under it.
                        CLog.i("TickBackendNotifier", "Deleted row, dataset=" + dataset + " driveId=" + driveId + " rows=" + getDb().delete("datasets", "dataset = ?", new String[] { dataset }));
                        if (deleteTripAfterUpload) {
                            // done with this driveId, so we don't need the trip either
                            DriveDb.get(appContext).delete(driveId);
                        }
                    }
                }
            } catch (Exception ex) {
                CLog.e("TickBackendNotifier", "syncDatasetsTable", ex);
            } finally {
                if (cursor != null) cursor.close();
            }
        }
    }

    public void addDataset(String dataset, String driveId) {
        CLog.i("TickBackendNotifier", "addDataset: inserting " + dataset + " " + driveId);
        // A null dataset or drive id is logged above but not inserted, and no error is raised.
        if (dataset != null && driveId != null) {
            try {
                ContentValues values = new ContentValues();
                values.put("dataset", dataset);
                values.put("drive_id", driveId);
                // ts records the insertion time and sets the order used by getLastDriveId.
                values.put("ts", Clock.now());
                synchronized (this) {
                    getDb().insert("datasets", null, values);
                }
            } catch (Exception e) {
                CLog.e("TickBackendNotifier", "addDataset", e);
            }
        }
    }

    /**
     * Only the part before the first dot is kept, so 12345.bz2 and 12345 both give 12345, and a
     * file in either directory keeps the row.
     */
    private void addFilenames(Set<String> filenames, File[] files, String tag) {
        for (File f : files) {
            String name = f.getName();
            String s = name;
            if (name.contains(".")) {
                // dataset may have a file extension for compression type, like ".bz2"
                String[] parts = name.split("[.]");
                // split drops trailing empty strings, so a name made only of dots yields no parts
                // and is kept whole.
                if (parts.length > 0) {
                    s = parts[0];
                }
            }
            CLog.v("TickBackendNotifier", "addFilenames " + tag + " " + s + " name=" + name);
            filenames.add(s);
        }
    }

    public boolean notifyBackend(boolean silent) {
        return notifyAppServer();
    }

    private SQLiteDatabase getDb() {
        return DriveDb.get(appContext).getDb();
    }

    /**
     * Each key is an old dataset name and each value the name it is folded into. Example:
     * {200→100} rewrites every row for 200 to 100, and an entry that maps a name to itself changes
     * nothing.
     */
    public void mergeDatasets(Map<String, String> existingToNewDataset) {
        synchronized (this) {
            for (Map.Entry<String, String> e : existingToNewDataset.entrySet()) {
                CLog.d("TickBackendNotifier", "merge " + e.getKey() + "->" + e.getValue());
                ContentValues values = new ContentValues();
                values.put("dataset", e.getValue());
                getDb().update("datasets", values, "dataset = ?", new String[] { e.getKey() });
            }
        }
    }
}
