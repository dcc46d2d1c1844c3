/*
 * Serializes all device-log work onto one Looper: callers send messages for init, log entry,
 * flush, rotate and upload, and handleMessage runs them in order on that looper's thread. MSG_INIT
 * must be handled before flush, rotate or upload messages, which throw otherwise; log entries that
 * arrive earlier are buffered and replayed. The LogWriter is created while handling MSG_INIT, so
 * it lives on the handler thread, which FileLogWriter's single-thread check requires. Rotation is
 * triggered by file age, tracked in SharedPreferences, or by the writer's own size test, and
 * uploads are handed to WorkManager as a unique UploadDeviceLogsWorker job.
 */
package com.talvario.sdk.clog;

import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.talvario.sdk.CLog;
import com.talvario.sdk.Clock;
import com.talvario.sdk.WorkEnqueuer;
import com.talvario.sdk.internal.types.EnqueuedWorkRequest;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import androidx.work.BackoffPolicy;
import androidx.work.Constraints;
import androidx.work.ExistingWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.Operation;
import androidx.work.WorkManager;
import androidx.work.WorkRequest;
public class DeviceLogHandler extends Handler implements WorkEnqueuer {
    /**
     * Message codes for handleMessage. msg.obj carries a CLogEnv for MSG_INIT, an optional
     * CountDownLatch for MSG_ROTATE and a LogEntry for MSG_LOG_ENTRY; the other codes carry
     * nothing.
     */
    public static final int MSG_INIT = 1;
    public static final int MSG_ROTATE = 2;
    public static final int MSG_LOG_ENTRY = 3;
    public static final int MSG_FORCE_FLUSH = 4;
    public static final int MSG_UPLOAD_NOW = 5;

    private WorkManager workManager;
    private LogWriter logWriter;

    /**
     * Static, so the age limit set by the last initialize applies to every instance; zero or a
     * negative value turns age-based rotation off.
     */
    private static long maxLogAgeMillis;
    /**
     * Delay before a non-error entry is flushed; each new non-error entry restarts it.
     */
    private static long flushDelayMillis = 30000; //30s
    /**
     * These flags keep duplicate flush and rotate messages from piling up in the queue; each one
     * is cleared when its message runs.
     */
    private boolean flushScheduled = false;
    private boolean rotateScheduled = false;
    private SharedPreferences prefs;
    public boolean mIsInitialized = false;
    private EnqueuedWorkRequest lastWorkRequest;
    /**
     * Entries received before MSG_INIT, kept in arrival order until the first entry after
     * initialization writes them out.
     */
    private final List<LogEntry> pendingEntries = new ArrayList<>();

    public DeviceLogHandler(Looper looper) {
        super(looper);
    }

    private void initialize(CLogEnv env) {
        prefs = env.prefs;
        workManager = env.workManager;
        maxLogAgeMillis = env.maxLogAgeMillis;

        // On the first run this records now as the last rotation, so the age limit counts from
        // first initialization. Without it, the default of 0 would force a rotation right away.
        if (!prefs.contains("com.talvario.drivewell.service.CLOG_LAST_ROTATE_TIME")) {
            saveLastRotateTime(Clock.now());
        }

        LogFormat logFormat = env.logFormat;
        // Must run before the writer is built. A true result means an existing clog file was
        // written in another format, and finalizeRotation below archives it before new entries use
        // the new format.
        boolean formatChanged = checkLogFormatChanged(logFormat);
        LogWriter providedWriter = env.logWriter;
        // A writer supplied in the environment replaces the default file writer.
        if (providedWriter == null) {
            logWriter = new FileLogWriter(env.writeDir, env.uploadDir,
                    prefs, logFormat,
                    env.deviceInfo);
        } else {
            logWriter = providedWriter;
        }
        if (formatChanged) {
            logWriter.finalizeRotation();
        }
    }

    private void scheduleUpload() {
        final Class<UploadDeviceLogsWorker> taskClass = UploadDeviceLogsWorker.class;
        // One-shot job that needs a connected network; Retry results from the worker back off
        // exponentially, starting at 30 seconds.
        WorkRequest.Builder requestBuilder = new OneTimeWorkRequest.Builder(taskClass);

        Constraints.Builder constraintsBuilder = new Constraints.Builder();
        constraintsBuilder.setRequiredNetworkType(NetworkType.CONNECTED);
        Constraints constraints = constraintsBuilder.build();
        requestBuilder.setConstraints(constraints);
        requestBuilder.setBackoffCriteria(BackoffPolicy.EXPONENTIAL, 30, TimeUnit.SECONDS);
        OneTimeWorkRequest workRequest = (OneTimeWorkRequest) requestBuilder.build();

        // Unique work under UPLOAD_DEVICE_LOGS_COMMAND with KEEP: if an unfinished upload job
        // already exists, this request is dropped and the existing job stays, so repeated
        // MSG_UPLOAD_NOW messages do not stack jobs.
        Operation operation = workManager.enqueueUniqueWork(
                UploadDeviceLogsWorker.UPLOAD_DEVICE_LOGS_COMMAND, ExistingWorkPolicy.KEEP, workRequest);
        // Kept for getLastWorkRequest from WorkEnqueuer, pairing the id of the request built here
        // with the enqueue Operation.
        lastWorkRequest = new EnqueuedWorkRequest(workRequest.getId(), operation);
        CLog.i("DeviceLogHandler", "scheduleUpload: scheduled clog upload");

    }

    public boolean isInitialized() {
        return mIsInitialized;
    }

    /**
     * Tests age only; the size test is the writer's own needsRotation. Example: with
     * maxLogAgeMillis 86400000, a last rotation 90000000 ms ago gives true, and one 3600000 ms ago
     * gives false.
     */
    public boolean needsRotation() {
        return maxLogAgeMillis > 0 &&
                Clock.now() - prefs.getLong("com.talvario.drivewell.service.CLOG_LAST_ROTATE_TIME", 0) > maxLogAgeMillis;
    }

    private void saveLastRotateTime(long when) {
        prefs.edit().putLong("com.talvario.drivewell.service.CLOG_LAST_ROTATE_TIME",
                when).apply();
    }

    /**
     * Records the provided format and reports whether it differs from the stored one.
     *
     * @param logFormat the format in use
     * @return true if the format changed and the current log file should be finalized
     */
    private boolean checkLogFormatChanged(LogFormat logFormat) {
        // There are three cases. A recorded format is compared with the current one. With no
        // record but a stored file index, meaning FileLogWriter has opened a file before, RAW is
        // recorded as the previous format and then compared, so JSON now yields true. With
        // neither, the current format is recorded and false is returned, since no old file exists.
        boolean shouldFinalize = false;
        if (prefs.contains("LAST_LOG_FORMAT")) {
            // format already recorded
        } else {
            if (prefs.contains("clog_file_index_key")) {
                CLog.i("DeviceLogHandler", "format change: upgrade logFormat=" + logFormat);
                prefs.edit().putString("LAST_LOG_FORMAT",
                        LogFormat.RAW.name()).apply();
            } else {
                CLog.i("DeviceLogHandler", "format change: new install logFormat=" + logFormat);
                prefs.edit().putString("LAST_LOG_FORMAT",
                        logFormat.name()).apply();
                return false;
            }
        }
        final LogFormat prevFormat = getStoredLogFormat();
        // An unknown stored name makes getStoredLogFormat return null, which never equals the
        // current format, so it counts as a change.
        boolean fmtChange = !logFormat.equals(prevFormat);
        if (fmtChange) {
            shouldFinalize = true;
            CLog.i("DeviceLogHandler", "format change: "
                    + prevFormat + " -> " + logFormat);
            prefs.edit().putString("LAST_LOG_FORMAT",
                    logFormat.name()).apply();
        } else {
            CLog.v("DeviceLogHandler", "format unchanged: " + logFormat);
        }
        return shouldFinalize;
    }

    public LogFormat getStoredLogFormat() {
        LogFormat result = null;
        String lastString = prefs.getString("LAST_LOG_FORMAT", null);
        if (lastString != null) {
            try {
                result = LogFormat.valueOf(lastString);
            } catch (Exception e) {
                // unknown format name, null is returned
            }
        }
        return result;
    }

    public LogFormat getActiveLogFormat() {
        // Reads from the writer created during MSG_INIT, so it needs initialization first.
        return logWriter.getFormat();
    }

    @Override
    public EnqueuedWorkRequest getLastWorkRequest() {
        return lastWorkRequest;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case MSG_INIT: {
                Log.v("DeviceLogHandler", "MSG_INIT");
                // A non-null writer means MSG_INIT already ran; a second init throws instead of
                // replacing the writer.
                if (logWriter != null) {
                    throw new RuntimeException("DeviceLogHandler cannot initialize more than once");
                }
                initialize((CLogEnv) msg.obj);
                mIsInitialized = true;
                break;
            }
            case MSG_ROTATE: {
                Log.v("DeviceLogHandler", "MSG_ROTATE");
                if (logWriter == null) {
                    throw new RuntimeException("DeviceLogHandler cannot rotate before initialization");
                }
                // Rotation writes the end event, then flushes and closes the file, so queued
                // rotate and flush messages are removed and their flags cleared; later entries
                // reschedule as needed.
                removeMessages(MSG_ROTATE);
                rotateScheduled = false;
                removeMessages(MSG_FORCE_FLUSH);
                flushScheduled = false;
                CountDownLatch fileProcessingLatch = (CountDownLatch) msg.obj;
                // The time is saved before rotating, so the age clock resets even when rotate
                // throws.
                saveLastRotateTime(Clock.now());
                try {
                    logWriter.rotate();
                } catch (IOException e) {
                    Log.e("DeviceLogHandler", "Exception in rotate " + e.getMessage());
                }
                // A latch is present only when the sender posted one to wait on; rotations this
                // handler queues itself carry none. It is counted down even when rotate threw an
                // IOException, so the waiter is not left blocked by that.
                if (fileProcessingLatch != null) {
                    Log.d("DeviceLogHandler", "Countdown latch after log rotation");
                    fileProcessingLatch.countDown();
                }
                break;
            }
            case MSG_LOG_ENTRY: {
                final LogEntry e = (LogEntry) msg.obj;
                if (e == null) {
                    throw new RuntimeException("DeviceLogHandler missing log entry in message");
                }
                // Before MSG_INIT there is no writer, so entries queue instead of being lost; they
                // are replayed ahead of the next entry, not at init time.
                if (logWriter == null) {
                    pendingEntries.add(e);
                    break;
                }
                if (!pendingEntries.isEmpty()) {
                    for (LogEntry pending : pendingEntries) {
                        logWriter.write2(pending);
                    }
                    pendingEntries.clear();
                }
                logWriter.write2(e);
                // If either the age limit or the writer's size check is hit, one MSG_ROTATE is
                // queued; otherwise a flush is arranged.
                if (!needsRotation() && !logWriter.needsRotation()) {
                    if (!flushScheduled) {
                        // An ERROR entry flushes at once, and flushScheduled blocks further flush
                        // messages until that flush runs. Other levels remove any pending flush
                        // and post a new one 30 s out without setting the flag, so a steady stream
                        // keeps postponing it: entries at 0 s, 10 s and 20 s flush at 50 s.
                        if (e.level == CLogLevel.ERROR) {
                            flushScheduled = true;
                            sendEmptyMessage(MSG_FORCE_FLUSH);
                        } else {
                            removeMessages(MSG_FORCE_FLUSH);
                            sendEmptyMessageDelayed(MSG_FORCE_FLUSH, flushDelayMillis);
                        }
                    }
                } else if (!rotateScheduled) {
                    rotateScheduled = true;
                    sendEmptyMessage(MSG_ROTATE);
                }
                break;
            }
            case MSG_FORCE_FLUSH: {
                Log.v("DeviceLogHandler", "MSG_FORCE_FLUSH");
                // The flag is cleared before the check, so later entries can schedule a flush
                // again.
                flushScheduled = false;
                if (logWriter == null) {
                    throw new RuntimeException("DeviceLogHandler cannot flush before initialization");
                }
                try {
                    logWriter.flush();
                } catch (IOException ex) {
                    Log.e("DeviceLogHandler", "IOException in flush " + ex.getMessage());
                }
                break;
            }
            case MSG_UPLOAD_NOW: {
                Log.v("DeviceLogHandler", "MSG_UPLOAD_NOW");
                if (logWriter == null) {
                    throw new RuntimeException("DeviceLogHandler cannot upload before initialization");
                }
                // Only queues the WorkManager job; the upload itself runs later in
                // UploadDeviceLogsWorker once the network is connected.
                scheduleUpload();
                break;
            }
            default: {
                // Unknown message codes throw on the handler thread.
                throw new RuntimeException("DeviceLogHandler unhandled message " + msg.what);
            }
        }
    }
}
