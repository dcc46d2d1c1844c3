/*
 * wrapFilterEngineError appends the cause's message to the caller's builder, logs the text at
 * error level and returns a FilterEngineException that wraps the second exception; the caller
 * throws it. concatWithLong joins a string and a long.
 */
package com.talvario.sdk;

import com.talvario.sdk.internal.types.FilterEngineException;

public final class FilterEngineErrors {
    public static FilterEngineException wrapFilterEngineError(Exception cause, StringBuilder builder, String tag, Exception originalException) {
        builder.append(cause.getMessage());
        CLog.e(tag, builder.toString());
        return new FilterEngineException(originalException);
    }

    public static String concatWithLong(String prefix, long value) {
        StringBuilder sb = new StringBuilder().append(prefix);
        sb.append(value);
        return sb.toString();
    }
}
