/*
 * Turns each Logback event into one JSON entry for the log file. The Logback level is mapped to
 * the app's LogLevel. The formatted message, marker name, login flag, optional username and
 * optional stack trace are then packed into a LogRequest.Message and serialized with Moshi,
 * followed by ",\n". Events with a null or unmapped level produce an empty string. Such events are
 * also reported on the meta log, unless the event is LogLevelMapper.CONTEXT. The UTC date format
 * is built once in the constructor and reused for every event.
 */
package app.logging;

import app.login.LoginRepo;
import app.login.LoginState;
import app.prefs.PreferencesRepository;

import com.calnoto.consumer.data.logging.LOG;
import com.calnoto.consumer.data.logging.LogRequest;
import com.calnoto.consumer.data.remoteconfig.LogLevel;


import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.Map;


/**
 * Converts log events into JSON log messages, each followed by a comma and a newline.
 */
public final class LogEventFormatter extends ch.qos.logback.core.LayoutBase<ch.qos.logback.classic.spi.ILoggingEvent> {
  /**
   * Queried on every event; whether currentUser() is LoggedIn decides the isLoggedIn metadata
   * value.
   */
  public final LoginRepo loginRepo;
  /**
   * Read on every event for the optional username metadata entry.
   */
  public final PreferencesRepository preferencesRepo;

  /**
   * Serializes each log message to JSON.
   */
  public final com.squareup.moshi.Moshi moshi;
  /**
   * Shared by every doLayout call; timestamps carry milliseconds and, since the zone is fixed to
   * UTC, a +0000 offset.
   */
  public final SimpleDateFormat dateFormat;

  /**
   * @param loginRepo Tells whether a user is logged in.
   * @param preferencesRepo Supplies the stored username, if any.
   * @param moshi Serializes the log messages.
   */
  public LogEventFormatter(LoginRepo loginRepo, PreferencesRepository preferencesRepo, com.squareup.moshi.Moshi moshi) {
    super();
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(loginRepo, "loginRepo");
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(preferencesRepo, "preferencesRepo");
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(moshi, "moshi");
    this.loginRepo = loginRepo;
    this.preferencesRepo = preferencesRepo;
    this.moshi = moshi;
    SimpleDateFormat dateFormat1 = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.US);
    dateFormat1.setTimeZone(java.util.TimeZone.getTimeZone("UTC"));
    this.dateFormat = dateFormat1;
  }

  @Override
  public String doLayout(ch.qos.logback.classic.spi.ILoggingEvent o1) {
    ch.qos.logback.classic.spi.ILoggingEvent event = (ch.qos.logback.classic.spi.ILoggingEvent) o1;
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(event, "event");
    // The event's epoch-millisecond timestamp is boxed so SimpleDateFormat's Object-based format
    // accepts it.
    String timestamp = dateFormat.format(Long.valueOf(event.getTimeStamp()));
    ch.qos.logback.classic.Level eventLevel = event.getLevel();
    // If the level is invalid then we can't make a valid message.
    if (eventLevel != null) {
      LogLevel logLevel;
      // Five Logback levels map one to one, with ERROR becoming ERR and OFF becoming FATAL; TRACE,
      // ALL or any other level leaves logLevel null and falls through to the warning below.
      if (kotlin.jvm.internal.Intrinsics.areEqual(eventLevel, ch.qos.logback.classic.Level.DEBUG)) {
        logLevel = LogLevel.DEBUG;
      } else if (kotlin.jvm.internal.Intrinsics.areEqual(eventLevel, ch.qos.logback.classic.Level.INFO)) {
        logLevel = LogLevel.INFO;
      } else if (kotlin.jvm.internal.Intrinsics.areEqual(eventLevel, ch.qos.logback.classic.Level.WARN)) {
        logLevel = LogLevel.WARN;
      } else if (kotlin.jvm.internal.Intrinsics.areEqual(eventLevel, ch.qos.logback.classic.Level.ERROR)) {
        logLevel = LogLevel.ERR;
      } else if (kotlin.jvm.internal.Intrinsics.areEqual(eventLevel, ch.qos.logback.classic.Level.OFF)) {
        logLevel = LogLevel.FATAL;
      } else {
        logLevel = null;
      }

      if (logLevel != null) {
        String description = event.getFormattedMessage();
        // The marker's name is used as the message source.
        String name = event.getMarker().getName();
        String username = preferencesRepo.getUsername2();
        // Stored as the text "true" or "false" so every metadata value is a string.
        String isLoggedIn = String.valueOf(this.loginRepo.currentUser() instanceof LoginState.LoggedIn);
        // isLoggedIn is always present and username only when one is stored; for example, a
        // logged-out user with no saved name yields just {isLoggedIn=false}.
        Map metadata = kotlin.collections.MapsKt.plus(
                kotlin.collections.MapsKt.mapOf(new kotlin.Pair<>("isLoggedIn", isLoggedIn)),
                username != null ? kotlin.collections.MapsKt.mapOf(new kotlin.Pair<>("username", username)) : kotlin.collections.MapsKt.emptyMap());

        // The stack trace is only attached when the event carries a throwable.
        LogRequest.Message.Error exception = null;
        ch.qos.logback.classic.spi.IThrowableProxy throwableProxy = event.getThrowableProxy();
        if (throwableProxy != null) {
          // The proxy is cast to Logback's concrete ThrowableProxy to read its frame array.
          ch.qos.logback.classic.spi.ThrowableProxy throwable = (ch.qos.logback.classic.spi.ThrowableProxy) throwableProxy;
          String exceptionName = throwable.getClassName();
          kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(exceptionName, "throwable.className");
          ch.qos.logback.classic.spi.StackTraceElementProxy[] stackTraceElements = throwable.getStackTraceElementProxyArray();
          kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(stackTraceElements, "throwable.stackTraceElementProxyArray");
          // Frames are joined with newlines and no prefix or suffix; the limit of -1 means no
          // truncation, so the "..." marker is never added.
          exception = new LogRequest.Message.Error(exceptionName,
                  kotlin.collections.ArraysKt.joinToString(stackTraceElements, "\n", "", "", -1, "...", StackTraceStringMapper.INSTANCE));
        }

        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(name, "source");
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(description, "description");
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(timestamp, "timestamp");
        LogRequest.Message message = new LogRequest.Message(
                logLevel, name, description, timestamp, exception, metadata);

        // The trailing comma and newline separate consecutive entries written to the same log
        // file.
        return this.moshi.adapter(LogRequest.Message.class).toJson(message) + ",\n";
      }
    }

    // Report events with an unmapped level, except the event held by LogLevelMapper.
    if (!kotlin.jvm.internal.Intrinsics.areEqual(event, LogLevelMapper.CONTEXT)) {
      // Only reached for a null or unmapped level; the warning includes both the level and the
      // event's string form.
      LOG.INSTANCE.getMeta().e("Received logging event with invalid level!" +
              " level=" + event.getLevel() + " event=" + event);
    }

    // An empty layout result means nothing is written for this event.
    return "";
  }
}
