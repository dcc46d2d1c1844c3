package app.logging;

import com.calnoto.consumer.data.remoteconfig.LogLevel;

/**
 * Configures the root logger: sets the default level, adds the appender and passes the
 * LogLevelMapper event to the root logger.
 */
public final class RootLoggerConfigurer extends zi.i_2 implements yi.l_2 {
  public final k2.a_2 appender;

    /**
     * @param appender Appender added to the root logger.
     */
    public RootLoggerConfigurer(k2.a_2 appender) {
        super(1);
        this.appender = appender;
    }

  @Override
  public Object c(Object o) {
    k2.c_2 rootLogger = (k2.c_2) o;
    n3.f_2.f(rootLogger, "$this$withRootLogger");
    // LogLevel.DEFAULT is set first; a later setLogLevel call replaces it.
    rootLogger.l(LogLevelMapper.toLogbackLevel(LogLevel.DEFAULT));
    rootLogger.c(this.appender);
    // Passes the LogLevelMapper event, which LogEventFormatter does not report as an invalid
    // level.
    rootLogger.g(LogLevelMapper.levelConverter);
    return mi.r_2.a;
  }
}
