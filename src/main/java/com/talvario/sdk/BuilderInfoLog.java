/*
 * Appends the suffix to the caller's builder, so the caller sees the change, then logs the whole
 * text at info level.
 */
package com.talvario.sdk;

public final class BuilderInfoLog {
    public static void appendAndLogInfo(StringBuilder value, String suffix, String logTag) {
        value.append(suffix);
        CLog.i(logTag, value.toString());
    }
}
