/*
 * A function applied to the Logback root logger that sets its level from a remote-config LogLevel.
 */
package app.logging;

import com.calnoto.consumer.data.remoteconfig.LogLevel;

public final class RootLevelUpdater extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final LogLevel level;

    public RootLevelUpdater(LogLevel level) {
        super(1);
        this.level = level;
    }

    @Override
    public Object invoke(Object o) {
        ch.qos.logback.classic.Logger rootLogger = (ch.qos.logback.classic.Logger) o;
        // Child loggers with no level of their own inherit this level. FATAL maps to OFF and
        // silences them.
        rootLogger.setLevel(LogLevelMapper.toLogbackLevel(this.level));
        return kotlin.Unit.INSTANCE;
    }
}
