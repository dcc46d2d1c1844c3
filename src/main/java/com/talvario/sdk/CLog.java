package com.talvario.sdk;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.HandlerThread;
import android.os.Message;
import android.util.Log;

import androidx.work.WorkManager;

import com.talvario.sdk.clog.CLogConstants;
import com.talvario.sdk.clog.CLogEnv;
import com.talvario.sdk.clog.CLogLevel;
import com.talvario.sdk.clog.DeviceInfo;
import com.talvario.sdk.clog.DeviceLogHandler;
import com.talvario.sdk.clog.LogEntry;
import com.talvario.sdk.clog.LogFormat;
import com.talvario.sdk.internal.types.EventSource;
import com.talvario.sdk.util.Sp;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * The SDK's logger: every line goes to logcat (verbose and debug only when enabled) and, once
 * init has run, to the device log files written on the handler thread, which are rotated and
 * uploaded by DeviceLogHandler.
 */
public final class CLog {
    private static final String TAG = "CLog";
    private static final long MAX_LOG_AGE_MILLIS = TimeUnit.DAYS.toMillis(1);

    private static final Object lock = new Object();
    private static HandlerThread thread;
    private static volatile DeviceLogHandler handler;
    private static volatile boolean logcatVerbose = false;
    /**
     * False when WorkManager could not be had at init, so no upload is scheduled.
     */
    private static volatile boolean uploadsEnabled = false;

    private CLog() {
    }

    /**
     * Starts the log thread and its file writer; later calls do nothing.
     */
    public static void init(Context context) {
        synchronized (lock) {
            if (handler != null) {
                return;
            }
            Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
            thread = new HandlerThread("CLog");
            thread.start();
            handler = new DeviceLogHandler(thread.getLooper());
            SharedPreferences prefs = Sp.get(appContext);
            WorkManager workManager = null;
            try {
                workManager = WorkManager.getInstance(appContext);
            } catch (IllegalStateException e) {
                Log.w(TAG, "init: WorkManager not initialized, device log uploads disabled");
            }
            uploadsEnabled = workManager != null;
            LogFormat format = InternalConfiguration.get(appContext).getRequestedDeviceLogFormat();
            CLogEnv env = new CLogEnv(prefs, workManager, MAX_LOG_AGE_MILLIS, format, null,
                    appContext.getDir(CLogConstants.LOG_WRITE_DIR, 0),
                    appContext.getDir(CLogConstants.LOG_UPLOAD_DIR, 0),
                    DeviceInfo.create(appContext, prefs));
            handler.sendMessage(Message.obtain(handler, DeviceLogHandler.MSG_INIT, env));
        }
    }

    public static void ensureInitialized(Context context) {
        if (handler == null) {
            init(context);
        }
    }

    /**
     * Closes the current file into the upload folder, then optionally schedules its upload.
     */
    public static void rotate(boolean upload) {
        DeviceLogHandler h = handler;
        if (h == null) {
            return;
        }
        h.sendMessage(Message.obtain(h, DeviceLogHandler.MSG_ROTATE, null));
        if (upload && uploadsEnabled) {
            h.sendEmptyMessage(DeviceLogHandler.MSG_UPLOAD_NOW);
        }
    }

    public static void scheduleUpload() {
        DeviceLogHandler h = handler;
        if (h != null && uploadsEnabled) {
            h.sendEmptyMessage(DeviceLogHandler.MSG_UPLOAD_NOW);
        }
    }

    public static void enableVerboseLogcat(boolean enabled) {
        logcatVerbose = enabled;
    }

    public static boolean isLogcatVerbose() {
        return logcatVerbose;
    }

    /**
     * Writes what is pending, closes the file and stops the log thread.
     */
    public static void shutdown() {
        DeviceLogHandler h;
        HandlerThread t;
        synchronized (lock) {
            h = handler;
            t = thread;
            handler = null;
            thread = null;
        }
        if (h == null) {
            return;
        }
        CountDownLatch latch = new CountDownLatch(1);
        h.sendMessage(Message.obtain(h, DeviceLogHandler.MSG_ROTATE, latch));
        try {
            latch.await(5, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        t.quitSafely();
    }

    public static void v(String tag, String msg) {
        log(CLogLevel.VERBOSE, tag, msg, null);
    }

    public static void v(String tag, String msg, Throwable tr) {
        log(CLogLevel.VERBOSE, tag, msg, tr);
    }

    public static void d(String tag, String msg) {
        log(CLogLevel.DEBUG, tag, msg, null);
    }

    public static void d(String tag, String msg, Throwable tr) {
        log(CLogLevel.DEBUG, tag, msg, tr);
    }

    public static void i(String tag, String msg) {
        log(CLogLevel.INFO, tag, msg, null);
    }

    public static void i(String tag, String method, String msg) {
        log(CLogLevel.INFO, tag, method + ": " + msg, null);
    }

    public static void i(String tag, String msg, Throwable tr) {
        log(CLogLevel.INFO, tag, msg, tr);
    }

    /**
     * Info line that also records the event it is about.
     */
    public static void i(String tag, String msg, EventSource eventSource) {
        log(CLogLevel.INFO, tag, msg, null, eventSource);
    }

    public static void w(String tag, String msg) {
        log(CLogLevel.WARN, tag, msg, null);
    }

    public static void w(String tag, String msg, Throwable tr) {
        log(CLogLevel.WARN, tag, msg, tr);
    }

    public static void e(String tag, String msg) {
        log(CLogLevel.ERROR, tag, msg, null);
    }

    public static void e(String tag, String msg, Throwable tr) {
        log(CLogLevel.ERROR, tag, msg, tr);
    }

    /**
     * Debug line naming the method it comes from.
     */
    public static void di(String tag, String method, String msg) {
        log(CLogLevel.DEBUG, tag, method + ": " + msg, null);
    }

    private static void log(CLogLevel level, String tag, String msg, Throwable tr) {
        log(level, tag, msg, tr, null);
    }

    private static void log(CLogLevel level, String tag, String msg, Throwable tr, EventSource eventSource) {
        if (msg == null) {
            msg = "null";
        }
        switch (level) {
            case VERBOSE:
                if (logcatVerbose) Log.v(tag, msg, tr);
                break;
            case DEBUG:
                if (logcatVerbose) Log.d(tag, msg, tr);
                break;
            case INFO:
                Log.i(tag, msg, tr);
                break;
            case WARN:
                Log.w(tag, msg, tr);
                break;
            case ERROR:
                Log.e(tag, msg, tr);
                break;
        }
        DeviceLogHandler h = handler;
        if (h != null) {
            LogEntry entry = new LogEntry(Clock.now(), null, Thread.currentThread().getId(), level, tag,
                    msg, eventSource, null, tr != null ? tr.getStackTrace() : null, tr);
            h.sendMessage(Message.obtain(h, DeviceLogHandler.MSG_LOG_ENTRY, entry));
        }
    }
}
