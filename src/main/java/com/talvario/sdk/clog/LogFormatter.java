package com.talvario.sdk.clog;

/**
 * Turns a log entry into the text line written to the device log file.
 */
interface LogFormatter {
    String format(LogEntry entry, DeviceInfo deviceInfo, long seqid);

    String formatEvent(String tag, LogEntry msg, boolean begin, DeviceInfo deviceInfo, long seq);
}
