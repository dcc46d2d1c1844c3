/*
 * Writes SDK log entries to Android's logcat, appending any details map to the message text.
 * logWithLevel prints only INFO and WARN levels, while logException always writes at error level
 * with the throwable's stack trace.
 */
package com.zenrolix.androidsdk.internal;

import android.util.Log;

import java.util.Map;

public class AndroidLogger implements Logger {

    @Override
    public void logWithLevel(Log2.Level level, String tag, String message, Map<String, String> details) {
        String msg = formatMessage(message, details);
        switch (level) {
            case INFO:
                Log.i(tag, msg);
                break;
            case WARN:
                Log.w(tag, msg);
                break;
            // Every level other than INFO and WARN is dropped without output.
            default:
                // Not supported
                break;
        }
    }

    @Override
    public void logException(String tag, String message, Throwable t, Map<String, String> details) {
        Log.e(tag, formatMessage(message, details), t);
    }

    private String formatMessage(String message, Map<String, String> details) {
        if (details == null) {
            return message;
        } else {
            // Example: "Connected" with details {id=42} becomes "Connected {id=42}", using the
            // map's own toString.
            return message + " " + details.toString();
        }
    }
}
