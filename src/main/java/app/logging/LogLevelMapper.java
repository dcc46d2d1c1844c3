/*
 * Maps the remote-config log level to a Logback level, and holds one shared event instance that
 * serves as a sentinel.
 */
package app.logging;

import com.calnoto.consumer.data.remoteconfig.LogLevel;

public final class LogLevelMapper {
    /**
     * This event is empty, and its identity matters, not its content: it is the object
     * ContextFileFilter compares incoming events against.
     */
    public static final ch.qos.logback.classic.spi.LoggingEvent CONTEXT = new ch.qos.logback.classic.spi.LoggingEvent();

    public static final ch.qos.logback.classic.Level toLogbackLevel(LogLevel logLevel) {
        // A null logLevel throws NullPointerException at this switch.
        switch (logLevel) {
            case DEBUG:
                return ch.qos.logback.classic.Level.DEBUG;
            case INFO:
                return ch.qos.logback.classic.Level.INFO;
            case WARN:
                return ch.qos.logback.classic.Level.WARN;
            case ERR:
                return ch.qos.logback.classic.Level.ERROR;
            case FATAL:
                // FATAL maps to OFF, so a logger set to this level drops every event, errors
                // included.
                return ch.qos.logback.classic.Level.OFF;
            default:
                // This is reached only for an enum value not listed above.
                throw new kotlin.NoWhenBranchMatchedException();
        }
    }
}
