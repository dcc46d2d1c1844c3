/*
 * Logging sink with one call for level-tagged messages and one for exceptions, each carrying
 * string key-value extras.
 */
package com.zenrolix.androidsdk.internal;

import java.util.Map;

public interface Logger {

    void logWithLevel(Log2.Level level, String tag, String message, Map<String, String> log);

    void logException(String tag, String message, Throwable throwable, Map<String, String> log);
}
