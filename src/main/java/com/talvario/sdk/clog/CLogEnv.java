package com.talvario.sdk.clog;

import android.content.SharedPreferences;

import java.io.File;

import androidx.work.WorkManager;

/**
 * What the log handler thread needs to start writing: settings, folders and the work manager.
 */
public class CLogEnv {
    public final SharedPreferences prefs;
    public final WorkManager workManager;
    public final long maxLogAgeMillis;
    public final LogFormat logFormat;
    /**
     * Null to write files through a FileLogWriter in writeDir.
     */
    public final LogWriter logWriter;
    public final File writeDir;
    public final File uploadDir;
    public final DeviceInfo deviceInfo;

    public CLogEnv(SharedPreferences prefs, WorkManager workManager, long maxLogAgeMillis,
                   LogFormat logFormat, LogWriter logWriter, File writeDir, File uploadDir,
                   DeviceInfo deviceInfo) {
        this.prefs = prefs;
        this.workManager = workManager;
        this.maxLogAgeMillis = maxLogAgeMillis;
        this.logFormat = logFormat;
        this.logWriter = logWriter;
        this.writeDir = writeDir;
        this.uploadDir = uploadDir;
        this.deviceInfo = deviceInfo;
    }
}
