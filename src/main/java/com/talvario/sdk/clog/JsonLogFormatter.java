/*
 * Serializes a log entry into one JSON line with snake_case field names and keeps it within 6826
 * characters. format folds any stack trace into the message, then serializes and trims in a loop;
 * formatEvent sends a synthetic open or close entry through format, and callerPackage supplies the
 * caller's package.
 */
package com.talvario.sdk.clog;

import com.talvario.sdk.Clock;
import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.PrintWriter;
import java.io.StringWriter;

class JsonLogFormatter implements LogFormatter {
  private static final int TRUNCATE_RETRY_ATTEMPTS = 4;
  private static final int MAX_LOG_CLOG_LINE_LEN = 6826;
  private static final String CLOG_LINE_TRUNCATED_PREFIX = "... LOG LINE TRUNCATED\n";

  private final Gson gson;

  public JsonLogFormatter() {
    GsonBuilder gsonBuilder = new GsonBuilder();
    gsonBuilder.setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES);

    this.gson = gsonBuilder.create();
  }

  @Override
  public String format(LogEntry entry, DeviceInfo deviceInfo, long seqid) {
    String callerPackage = callerPackage(entry.stackElements);

    String msg = entry.msg;
    if (entry.throwable != null) {
      StringWriter sw = new StringWriter();
      PrintWriter t = new PrintWriter(sw);
      entry.throwable.printStackTrace(t);
      msg += " stack=" + sw.toString();
    }
    String extras = entry.extras;
    JsonEntryEvent eventParams = (entry.eventSource != null) ? entry.eventSource.toJsonEntryEvent() : null;

    JsonCLogLine jsonEntry;
    String jsonStr = null;
    // Stays null until the first trim; after that each serialized try carries truncated=true.
    Boolean truncated = null;
    // shrink extras, then the message, then the event until the line fits
    for (int i = 0; i < TRUNCATE_RETRY_ATTEMPTS; i++) {
      jsonEntry = new JsonCLogLine(entry, callerPackage, msg, eventParams, extras, deviceInfo, seqid, truncated);
      jsonStr = gson.toJson(jsonEntry);
      // The loop goes on while the length is at or above the limit, for at most four tries. At
      // 7000 characters the excess is 174, so extras are dropped first; if the next try still
      // exceeds by 74 and the message has 500 characters, the message is cut to 426.
      int excess = jsonStr.length() - MAX_LOG_CLOG_LINE_LEN;
      if (excess < 0) break;
      int origMsgLen = (msg != null) ? msg.length() : 0;
      truncated = true;
      if (extras != null) {
        extras = null;
      } else if (origMsgLen > 0) {
        if (excess < origMsgLen) {
          msg = msg.substring(0, origMsgLen - excess);
        } else {
          msg = null;
        }
      } else if (eventParams != null && !eventParams.truncated) {
        eventParams.truncate(excess);
      }
    }

    if (jsonStr.length() > MAX_LOG_CLOG_LINE_LEN) {
      // After four tries the line is cut to 6826 minus the 23-character marker, so 6803 characters
      // plus the marker make exactly 6826, ending in the marker's newline.
      String prefix = jsonStr.substring(0, MAX_LOG_CLOG_LINE_LEN - CLOG_LINE_TRUNCATED_PREFIX.length());
      return prefix + CLOG_LINE_TRUNCATED_PREFIX;
    }

    return jsonStr + "\n";
  }

  @Override
  public String formatEvent(String tag, LogEntry msg, boolean begin, DeviceInfo deviceInfo, long seqid) {
    msg = new LogEntry(Clock.now(), msg.userId, Thread.currentThread().getId(), CLogLevel.INFO, tag, begin ? "open" : "close", null, null, msg.stackElements, null);
    return format(msg, deviceInfo, seqid);
  }

  /**
   * Returns the package of the frame right after the run of classes ending in CLog, so
   * com.app.Main after CLog gives com.app. It returns UNKNOWN when there is no such frame, and an
   * empty string when the class name has no dot.
   */
  public String callerPackage(StackTraceElement[] eles) {
    int found = -1;
    for (int i = 0; i < eles.length; i++) {
      String name = eles[i].getClassName();
      if (name.endsWith("CLog")) {
        found = i;
        continue;
      }
      if (found > 0) break;
    }
    int caller = found + 1;
    String result = "UNKNOWN";
    if (caller < eles.length && found != -1) {
      String cls = eles[caller].getClassName();
      int end = cls.lastIndexOf(".");
      if (end > 0) {
        result = cls.substring(0, end);
      } else {
        result = "";
      }
    }
    return result;
  }
}
