package com.zenrolix.androidsdk.internal;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Static logging facade of the SDK: hands every entry to the registered {@link Logger}s
 * (logcat, remote client logger), adding the global attributes to each entry.
 */
public final class Log2 {

    public enum Level {
        DEBUG,
        INFO,
        WARN,
        ERROR
    }

    private static final List<Logger> listeners = new CopyOnWriteArrayList<>();
    private static final Map<String, String> globalAttributes = Collections.synchronizedMap(new HashMap<>());

    static {
        listeners.add(new AndroidLogger());
    }

    private Log2() {
    }

    public static void addListener(Logger logger) {
        if (logger != null && !listeners.contains(logger)) {
            listeners.add(logger);
        }
    }

    public static void removeListener(Logger logger) {
        listeners.remove(logger);
    }

    public static void addGlobalAttributes(Map<String, String> attributes) {
        if (attributes != null) {
            globalAttributes.putAll(attributes);
        }
    }

    private static Map<String, String> attributes() {
        synchronized (globalAttributes) {
            return globalAttributes.isEmpty() ? null : new HashMap<>(globalAttributes);
        }
    }

    private static void logWithLevel(Level level, String tag, String message) {
        logWithLevel(level, tag, message, null);
    }

    /**
     * The entry's own details are added to the global attributes (and win over them).
     */
    private static void logWithLevel(Level level, String tag, String message, Map<String, String> details) {
        Map<String, String> attrs = attributes();
        if (details != null && !details.isEmpty()) {
            attrs = attrs == null ? new HashMap<>() : attrs;
            attrs.putAll(details);
        }
        for (Logger logger : listeners) {
            try {
                logger.logWithLevel(level, tag, message, attrs);
            } catch (RuntimeException ignored) {
                // a failing sink must not break the caller
            }
        }
    }

    /** Debug output: only sinks that keep debug entries record it. */
    public static void log(String tag, String message) {
        logWithLevel(Level.DEBUG, tag, message);
    }

    public static void info(String tag, String message) {
        logWithLevel(Level.INFO, tag, message);
    }

    public static void warn(String tag, String message) {
        logWithLevel(Level.WARN, tag, message);
    }

    public static void info(String tag, String message, Map<String, String> details) {
        logWithLevel(Level.INFO, tag, message, details);
    }

    public static void warn(String tag, String message, Map<String, String> details) {
        logWithLevel(Level.WARN, tag, message, details);
    }

    public static void error(String tag, String message) {
        logException(tag, message, null);
    }

    public static void error(String tag, String message, Throwable throwable) {
        logException(tag, message, throwable);
    }

    public static void e(String tag, String message, Throwable throwable) {
        logException(tag, message, throwable);
    }

    public static void logException(String tag, String message, Throwable throwable) {
        Map<String, String> attrs = attributes();
        for (Logger logger : listeners) {
            try {
                logger.logException(tag, message, throwable, attrs);
            } catch (RuntimeException ignored) {
                // a failing sink must not break the caller
            }
        }
    }
}
