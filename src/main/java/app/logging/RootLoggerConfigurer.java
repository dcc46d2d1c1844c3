package app.logging;

import com.calnoto.consumer.data.remoteconfig.LogLevel;

/**
 * Configures the root logger: sets the default level, adds the appender and passes the
 * LogLevelMapper event to the root logger.
 */
public final class RootLoggerConfigurer extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
  public final ch.qos.logback.classic.AsyncAppender appender;

    /**
     * @param appender Appender added to the root logger.
     */
    public RootLoggerConfigurer(ch.qos.logback.classic.AsyncAppender appender) {
        super(1);
        this.appender = appender;
    }

  @Override
  public Object invoke(Object o) {
    ch.qos.logback.classic.Logger rootLogger = (ch.qos.logback.classic.Logger) o;
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(rootLogger, "$this$withRootLogger");
    // LogLevel.Companion.getDEFAULT() is set first; a later setLogLevel call replaces it.
    rootLogger.setLevel(LogLevelMapper.toLogbackLevel(LogLevel.Companion.getDEFAULT()));
    rootLogger.addAppender(this.appender);
    // Passes the LogLevelMapper event, which LogEventFormatter does not report as an invalid
    // level.
    rootLogger.callAppenders(LogLevelMapper.CONTEXT);
    return kotlin.Unit.INSTANCE;
  }
}
