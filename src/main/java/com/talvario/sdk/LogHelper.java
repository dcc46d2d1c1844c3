package com.talvario.sdk;

import zi.y;

public final class LogHelper {
    /**
     * Builds a zi.m_2 from the arguments and hands it to y.b, returning its result.
     */
    public static fj.g_2 runCheckedAsyncOp(Class constructorClass, String constructorTag, String opName, int opType) {
        zi.m_2 invocation = new zi.m_2(constructorClass, constructorTag, opName, opType);
        fj.g_2 task = y.b(invocation);
        return task;
    }

    /**
     * Returns tag followed by suffix in a builder that callers can extend.
     */
    public static StringBuilder makeLogSb(String tag, String suffix) {
        return new StringBuilder().append(tag).append(suffix);
    }

    public static void logMessageVerbose(String tag, String message, String additionalContext) {
        // Note the argument order: additionalContext is used as the log tag and tag is used as the
        // message prefix.
        CLog.v(additionalContext, tag + message);
    }
}
