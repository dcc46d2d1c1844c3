package com.talvario.sdk;

import android.content.Context;

import com.talvario.sdk.types.SimpleLocation;
import com.talvario.sdk.util.FileUtils;
import com.talvario.sdk.util.GsonHelper;
import com.talvario.sdk.util.Sp;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.zip.GZIPOutputStream;

/**
 * This class records the current trip to a file
 * It reuses the drive_id as the file name
 * The file is a text file with lines of json-encoded SimpleLocation classes
 * After the trip is complete the file is compressed to GZIP (with suffix ".gz").
 * Files are stored in directory "pending"
 * Files can be deleted
 */
class CurrentTripRecorder {

    private static final String TAG = "CurrentTripRecorder";

    private static CurrentTripRecorder instance;

    private final LinkedBlockingQueue<LocationEvent> queue = new LinkedBlockingQueue<>();
    private final Context context;

    private OutputStreamWriter writer;
    private File pendingDir;
    private File currentFile;
    private String driveId;


    private CurrentTripRecorder(Context ctx) {
        context = ctx.getApplicationContext();
    }

    public static synchronized CurrentTripRecorder getInstance(Context context) {
        if(instance == null) {
            instance = new CurrentTripRecorder(context);
        }
        return instance;
    }

    /**
     * Only the newest event is kept: any backlog not yet taken by the worker thread is dropped
     * before adding.
     */
    public void enqueue(LocationEvent le) {
        int size = queue.size();
        if(size > 0) {
            CLog.w(TAG, "clearing queue, size=" + size);
            queue.clear();
        }
        queue.add(le);

        // A single worker thread is started lazily and then runs until interrupted; all file state
        // is touched only on that thread.
        synchronized (this) {
            if (thread == null) {
                CLog.i(TAG, "Starting StateChangeProcessor");
                thread = new Thread(new StateChangeProcessor(), "CurrentTripProcessor");
                thread.start();
            }
        }
    }

    private class StateChangeProcessor implements Runnable {
        @Override
        public void run() {
            try {
                while(true) {
                    LocationEvent le = queue.take();
                    handleEvent(le);
                }
            } catch (InterruptedException e) {
                CLog.w(TAG, "StateChangeProcessor interrupted");
            }
        }
    }

    private Thread thread;

    private void handleEvent(LocationEvent le) {
        // An event for a different drive closes and compresses the current file first, then opens
        // a new one. An end event for a drive that is not current is ignored.
        if(driveId != null && driveId.equals(le.driveId)) {
            if(le.location == null) {
                // no location: the current drive ended
                closeCurrentDriveFile();
                BuilderInfoLog.appendAndLogInfo(new StringBuilder().append("Closed "), driveId, TAG);
                driveId = null;
                return;
            }
        } else {
            if(le.location == null) {
                // end event for a drive that is not current: nothing to write
                return;
            }
            // we are not writing any file, or we are currently writing the wrong file
            closeCurrentDriveFile();
            driveId = le.driveId;
            openCurrentDriveFile();
        }
        String json = GsonHelper.getGson().toJson(le.location, SimpleLocation.class);
        writeLine(json);
    }

    private void writeLine(String s) {
        if(writer != null) {
            try {
                writer.write(s + "\n");
                writer.flush();
            } catch (IOException e) {
                CLog.e(TAG, "writeToCurrentDriveFile", e);
            }
        }
    }

    private void openCurrentDriveFile() {
        CLog.v(TAG, "openCurrentDriveFile");

        // The file is named by driveId and opened without append, so reopening the same drive
        // overwrites earlier raw points.
        currentFile = new File(getPendingDir(), driveId);
        try {
            writer = new OutputStreamWriter(
                  new BufferedOutputStream(
                        new FileOutputStream(currentFile)));
        } catch (FileNotFoundException e) {
            CLog.e(TAG, "Could not open current drive file", e);
            writer = null;
            currentFile = null;
        }
    }

    private void closeCurrentDriveFile() {
        CLog.v(TAG, "closeCurrentDriveFile");
        try {
            if(writer != null) {
                writer.flush();
                writer.close();

                // Compression runs only when a writer was open; if it fails, the raw file is left
                // in place.
                compressCurrentDriveFile();
            }
        } catch (FileNotFoundException e) {
            CLog.w(TAG, "closeCurrentDriveFile " + e.getMessage());
        } catch (IOException e) {
            CLog.e(TAG, "closeCurrentDriveFile writer close", e);
        } finally {
            writer = null;
            currentFile = null;
        }
    }

    private void compressCurrentDriveFile() throws IOException {
        CLog.v(TAG, "compressCurrentDriveFileWithFiltering");

        BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(currentFile)));
        String s = reader.readLine();
        int before = 0;
        while(s != null) {
            before += 1;
            s = reader.readLine();
        }
        reader.close();

        //
        // calculate the skip factor to limit the number of points to max_view_locations
        //

        int max_view_locations = Sp.getPreferenceAsPositiveInteger(Sp.get(), 250, "max_view_locations", "250");
        float skip;
        if(before > max_view_locations) {
            skip = (1.0f)*before / max_view_locations;
        } else {
            skip = 1.f;
        }

        //
        // go through each line and only keep the 'skip' fraction
        //

        reader = new BufferedReader(new InputStreamReader(new FileInputStream(currentFile)));
        BufferedWriter zwriter = new BufferedWriter(
                new OutputStreamWriter(
                        new GZIPOutputStream(
                                new FileOutputStream(
                                        new File(getPendingDir(),
                                                driveId + ".gz")))));

        int after = 0;
        s = reader.readLine();
        float t = 0;
        while(s != null) {
            // The first and last lines are always kept. Because t advances only when a line is
            // written, a kept last line that is off the stride shifts nothing that follows.
            if((after == 0) || (after == (before-1)) || after == Math.floor(t)) {
                zwriter.write(s + "\n");
                t += skip;
            }
            s = reader.readLine();
            after += 1;
        }
        reader.close();
        zwriter.close();

        CLog.v(TAG, "compressCurrentDriveFileWithFiltering before=" + before + " after=" + after + " skip=" + skip);
        // The raw file is deleted only after the gzip copy is fully written and closed.
        currentFile.delete();
    }

    private synchronized File getPendingDir() {
        if (pendingDir == null) {
            pendingDir = context.getDir("pending", android.content.Context.MODE_PRIVATE);
        }
        return pendingDir;
    }

    public void cleanPendingDir() {
        FileUtils.cleanDir(TAG, getPendingDir());
    }

    /**
     * Removes both the compressed and raw copies, because the drive may have ended or still be in
     * progress.
     */
    public void deleteDrive(String driveId) {
        File zipFile = new File(getPendingDir(), driveId + ".gz");
        boolean gzip = zipFile.delete();
        File rawFile = new File(getPendingDir(), driveId);
        boolean raw = rawFile.delete();
        if(gzip || raw) {
            CLog.i(TAG, "delete driveId=" + driveId + " raw=" + raw + " gzip=" + gzip);
        }
    }

}
