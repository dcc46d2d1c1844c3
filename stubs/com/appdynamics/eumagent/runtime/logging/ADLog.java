// Stand-in for AppDynamics' Android agent logger (com.appdynamics:appdynamics-runtime), which no registry serves: writes to android.util.Log under the tag "AppDynamics".
package com.appdynamics.eumagent.runtime.logging;

import android.util.Log;

public final class ADLog {
    private static final String TAG = "AppDynamics";

    private ADLog() {
    }

    public static boolean isInfoLoggingEnabled() {
        return Log.isLoggable(TAG, Log.INFO);
    }

    public static void log(int level, String format, Object... args) {
        String message = args == null || args.length == 0 ? format : String.format(format, args);
        if (level <= 1) {
            Log.v(TAG, message);
        } else {
            Log.i(TAG, message);
        }
    }

    public static void logVerbose(String message) {
        Log.v(TAG, message);
    }

    public static void logAgentError(String message) {
        Log.e(TAG, message);
    }

    public static void logAgentError(String message, Throwable throwable) {
        Log.e(TAG, message, throwable);
    }
}
