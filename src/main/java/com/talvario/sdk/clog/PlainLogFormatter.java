/*
 * Renders a log entry as one space-separated text line of timestamp, level, sequence id, tag,
 * thread id, message, event and stack trace, capped at 6826 characters. formatEvent ignores the
 * entry and instead writes an open or close line with the app version, process id, Android SDK
 * level and library version.
 */
package com.talvario.sdk.clog;

import android.os.Build;

import com.talvario.sdk.Clock;

import java.io.PrintWriter;
import java.io.StringWriter;

class PlainLogFormatter implements LogFormatter {
  private static final int MAX_LOG_CLOG_LINE_LEN = 6826;
  private static final String CLOG_LINE_TRUNCATED_PREFIX = "... LOG LINE TRUNCATED\n";

  @Override
  public String format(LogEntry entry, DeviceInfo deviceInfo, long seqid) {
    String stack = "";
    String msg = "";
    String event = "";

    if (entry.throwable != null) {
      StringWriter sw = new StringWriter();
      PrintWriter t = new PrintWriter(sw);
      entry.throwable.printStackTrace(t);
      stack = "stack=" + sw.toString();
    }

    if (entry.eventSource != null){
      event = "event: " + entry.eventSource.toJsonEntryEvent().toString();
    }

    // Each optional part gets its leading space only when it is non-empty, so an entry without
    // event or stack ends right after the message.
    msg = entry.ts + " "
            + entry.level + " "
            + seqid + " "
            + entry.tag + " "
            + entry.threadId + (entry.msg.length() > 0 ? " " : "")
            + entry.msg + (event.length() > 0 ? " ": "")
            + event + (stack.length() > 0 ? " ": "")
            + stack + "\n";
    // A line of 6826 or more characters becomes 6803 characters plus the 23-character marker,
    // exactly 6826 long. truncate depends on this check, because substring needs at least 6803
    // characters.
    if (msg.length() >= MAX_LOG_CLOG_LINE_LEN){
      msg = truncate(msg);
    }
    return msg;
  }

  public String truncate(String str) {
    return str.substring(0, MAX_LOG_CLOG_LINE_LEN - CLOG_LINE_TRUNCATED_PREFIX.length()) + CLOG_LINE_TRUNCATED_PREFIX;
  }

  @Override
  public String formatEvent(String tag, LogEntry msg, boolean begin, DeviceInfo deviceInfo, long seq) {
    StringBuilder sb = new StringBuilder();
    sb.append("app_version=\"").append(deviceInfo.appVersion)
            .append("\" pid=").append(deviceInfo.processId)
            .append(" android=").append(Build.VERSION.SDK_INT)
            .append(" library_version=\"").append(deviceInfo.libraryVersion).append("\"");
    String dev = sb.toString();
    return Clock.now() + " INFO " + seq + " " + tag + " " + Thread.currentThread().getId() + " " + dev + " " + (begin ? "open" : "close") + "\n";
  }
}
