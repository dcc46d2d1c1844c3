/*
 * Logs the prefix and the message joined, at info level under the given tag.
 */
package com.talvario.sdk;

public final class InfoLog {
    public static void logInfoMessage(String prefix, String message, String defaultTag) {
        CLog.i(defaultTag, prefix + message);
    }
}
