package app.logging;

import com.calnoto.consumer.data.remoteconfig.LogLevel;

public final class LogLevelMapper {
    /**
     * Shared instance; ContextFileFilter compares against this exact object by identity.
     */
    public static final s2.g_2 CONTEXT = new s2.g_2();

    /**
     * DEBUG, INFO, WARN, ERR and FATAL each map to one level; any other value throws.
     */
    public static final k2.b_2 toLogbackLevel(LogLevel logLevel) {
        switch (logLevel) {
            case DEBUG:
                return k2.b_2.h;
            case INFO:
                return k2.b_2.g;
            case WARN:
                return k2.b_2.f;
            case ERR:
                return k2.b_2.e;
            case FATAL:
                return k2.b_2.d;
            default:
                throw new d4.a_2();
        }
    }
}
