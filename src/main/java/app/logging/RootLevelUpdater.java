package app.logging;

import com.calnoto.consumer.data.remoteconfig.LogLevel;

/**
 * Action for withRootLogger that sets the root level from a LogLevel via LogLevelMapper.
 */
public final class RootLevelUpdater extends zi.i_2 implements yi.l_2 {
    public final LogLevel level;

    public RootLevelUpdater(LogLevel level) {
        super(1);
        this.level = level;
    }

    @Override
    public Object c(Object o) {
        k2.c_2 rootLogger = (k2.c_2) o;
        rootLogger.l(LogLevelMapper.toLogbackLevel(this.level));
        return mi.r_2.a;
    }
}
