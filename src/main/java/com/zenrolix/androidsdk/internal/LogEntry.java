package com.zenrolix.androidsdk.internal;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

/**
 * One queued entry of the remote client log; entries sort by creation time, so the pending list
 * keeps the oldest first and trims by age.
 */
public class LogEntry implements Comparable<LogEntry> {
    private final long timestamp;
    private final Log2.Level level;
    private final String tag;
    private final String message;
    private final Map<String, String> attributes;
    private final Throwable throwable;

    public LogEntry(Log2.Level level, String tag, String message, Map<String, String> attributes) {
        this(level, tag, message, attributes, null);
    }

    public LogEntry(Log2.Level level, String tag, String message, Map<String, String> attributes, Throwable throwable) {
        this(System.currentTimeMillis(), level, tag, message, attributes, throwable);
    }

    private LogEntry(long timestamp, Log2.Level level, String tag, String message, Map<String, String> attributes, Throwable throwable) {
        this.timestamp = timestamp;
        this.level = level;
        this.tag = tag;
        this.message = message;
        this.attributes = attributes;
        this.throwable = throwable;
    }

    /**
     * A marker entry at the given time, for trimming everything older.
     */
    public static LogEntry fromTimestamp(long timestamp) {
        return new LogEntry(timestamp, Log2.Level.DEBUG, null, null, null, null);
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getFormattedTimestamp() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(new Date(timestamp));
    }

    public Log2.Level getLevel() {
        return level;
    }

    public String getTag() {
        return tag;
    }

    public String getMessage() {
        return message;
    }

    public Map<String, String> getAttributes() {
        return attributes;
    }

    public Throwable getThrowable() {
        return throwable;
    }

    @Override
    public int compareTo(LogEntry other) {
        return Long.compare(timestamp, other.timestamp);
    }
}
