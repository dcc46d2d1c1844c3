/*
 * Immutable record of one log call, which DeviceLogHandler receives as a MSG_LOG_ENTRY payload and
 * passes to the LogWriter.
 */
package com.talvario.sdk.clog;

import com.talvario.sdk.internal.types.EventSource;
import com.talvario.sdk.util.StringUtils;

public class LogEntry {
    public final long ts;
    /**
     * Boxed, so it may be null; JsonCLogLine copies it into shortUserId.
     */
    public final Long userId;
    /**
     * Thread of the original log call, not the writer thread that formats the entry.
     */
    public final long threadId;
    /**
     * An ERROR entry makes DeviceLogHandler flush at once; FileLogWriter reports write failures
     * only for WARN and ERROR entries.
     */
    public final CLogLevel level;
    public final String tag;
    public final String msg;
    public final EventSource eventSource;
    public final StackTraceElement[] stackElements;
    public final Throwable throwable;
    public final String extras;

    public LogEntry(long ts, Long userId, long threadId,
                    CLogLevel level, String tag, String msg,
                    EventSource eventSource, String extras,
                    StackTraceElement[] stackElements,
                    Throwable throwable) {
        this.ts = ts;
        this.userId = userId;
        this.threadId = threadId;
        this.level = level;
        this.tag = tag;
        this.msg = msg;
        this.eventSource = eventSource;
        this.extras = extras;
        this.stackElements = stackElements;
        this.throwable = throwable;
    }

    @Override
    public String toString() {
        // Compact debug form such as [Net ERROR 1000 uid=5 tid=12 text], with msg passed through
        // StringUtils.getShortenedString.
        return new StringBuilder().append("[")
                .append(tag).append(" ")
                .append(level).append(" ")
                .append(ts).append(" uid=")
                .append(userId).append(" tid=")
                .append(threadId).append(" ")
                .append(StringUtils.getShortenedString(msg))
                .append(']')
                .toString();
    }
}
