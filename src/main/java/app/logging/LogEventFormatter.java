package app.logging;

import app.login.LoginRepo;
import app.login.LoginState;
import app.preferences.PreferencesRepository;

import com.calnoto.consumer.data.logging.LOG;
import com.calnoto.consumer.data.logging.LogRequest;
import com.calnoto.consumer.data.remoteconfig.LogLevel;

import j$.util.DesugarTimeZone;

import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.Map;

import ni.y;

/**
 * Converts log events into JSON log messages, each followed by a comma and a newline.
 */
public final class LogEventFormatter extends v2.j_2 {
  public final LoginRepo loginRepo;
  public final PreferencesRepository preferencesRepo;

  /**
   * Serializes each log message to JSON.
   */
  public final cg.x_2 moshi;
  /**
   * SimpleDateFormat is not thread-safe, so one formatter instance must not be shared across
   * threads. The pattern gives UTC time with milliseconds and a numeric offset.
   */
  public final SimpleDateFormat dateFormat;

  /**
   * @param loginRepo Tells whether a user is logged in.
   * @param preferencesRepo Supplies the stored username, if any.
   * @param moshi Serializes the log messages.
   */
  public LogEventFormatter(LoginRepo loginRepo, PreferencesRepository preferencesRepo, cg.x_2 moshi) {
    super();
    n3.f_2.f(loginRepo, "loginRepo");
    n3.f_2.f(preferencesRepo, "preferencesRepo");
    n3.f_2.f(moshi, "moshi");
    this.loginRepo = loginRepo;
    this.preferencesRepo = preferencesRepo;
    this.moshi = moshi;
    SimpleDateFormat dateFormat1 = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.US);
    dateFormat1.setTimeZone(DesugarTimeZone.getTimeZone("UTC"));
    this.dateFormat = dateFormat1;
  }

  @Override
  public String H(Object o1) {
    s2.c_2 event = (s2.c_2) o1;
    n3.f_2.f(event, "event");
    // Event time in epoch milliseconds.
    String timestamp = dateFormat.format(Long.valueOf(event.e()));
    k2.b_2 eventLevel = event.b();
    // If the level is invalid then we can't make a valid message.
    if (eventLevel != null) {
      LogLevel logLevel;
      // Levels with no mapping fall through to the empty-string result below.
      if (n3.f_2.b(eventLevel, k2.b_2.h)) {
        logLevel = LogLevel.DEBUG;
      } else if (n3.f_2.b(eventLevel, k2.b_2.g)) {
        logLevel = LogLevel.INFO;
      } else if (n3.f_2.b(eventLevel, k2.b_2.f)) {
        logLevel = LogLevel.WARN;
      } else if (n3.f_2.b(eventLevel, k2.b_2.e)) {
        logLevel = LogLevel.ERR;
      } else if (n3.f_2.b(eventLevel, k2.b_2.d)) {
        logLevel = LogLevel.FATAL;
      } else {
        logLevel = null;
      }

      if (logLevel != null) {
        String description = event.a();
        String name = event.i().getName();
        String username = preferencesRepo.getUsername();
        String isLoggedIn = String.valueOf(this.loginRepo.currentUser() instanceof LoginState.LoggedIn);
        // isLoggedIn is always present; username is added only when it is stored.
        Map metadata = y.t(
                bg.f_2.h(new mi.j_2<>("isLoggedIn", isLoggedIn)),
                username != null ? bg.f_2.h(new mi.j_2<>("username", username)) : ni.r_2.a);

        // The stack trace is only attached when the event carries a throwable.
        LogRequest.Message.Error exception = null;
        s2.d_2 throwableProxy = event.j();
        if (throwableProxy != null) {
          s2.j_2 throwable = (s2.j_2) throwableProxy;
          String exceptionName = throwable.b;
          n3.f_2.e(exceptionName, "throwable.className");
          s2.i_2[] stackTraceElements = throwable.d;
          n3.f_2.e(stackTraceElements, "throwable.stackTraceElementProxyArray");
          exception = new LogRequest.Message.Error(exceptionName,
                  ni.h_2.v0(stackTraceElements, "\n", null, null, 0, null, StackTraceStringMapper.INSTANCE, 30));
        }

        n3.f_2.e(name, "source");
        n3.f_2.e(description, "description");
        n3.f_2.e(timestamp, "timestamp");
        LogRequest.Message message = new LogRequest.Message(
                logLevel, name, description, timestamp, exception, metadata);

        // The trailing ",\n" lets messages be appended into a JSON array body.
        return this.moshi.a(LogRequest.Message.class).d(message) + ",\n";
      }
    }

    // Report events with an unmapped level, except the event held by LogLevelMapper.
    if (!n3.f_2.b(event, LogLevelMapper.levelConverter)) {
      LOG.INSTANCE.getMeta().b("Received logging event with invalid level!" +
              " level=" + event.b() + " event=" + event);
    }

    // Empty output means nothing is written for this event.
    return "";
  }
}
