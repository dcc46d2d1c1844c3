/*
 * Small helpers for Kotlin property references, StringBuilder setup and verbose logging.
 */
package com.talvario.sdk;

import kotlin.jvm.internal.Reflection;
public final class LogHelper {
    /**
     * Builds a zi.m_2 from the arguments and hands it to Reflection.b, returning its result.
     */
    public static kotlin.reflect.KMutableProperty1 runCheckedAsyncOp(Class constructorClass, String constructorTag, String opName, int opType) {
        // The arguments go straight to the reference constructor, in order: owner class, name,
        // signature and flags.
        kotlin.jvm.internal.MutablePropertyReference1Impl invocation = new kotlin.jvm.internal.MutablePropertyReference1Impl(constructorClass, constructorTag, opName, opType);
        kotlin.reflect.KMutableProperty1 task = Reflection.mutableProperty1(invocation);
        return task;
    }

    public static StringBuilder makeLogSb(String tag, String suffix) {
        return new StringBuilder().append(tag).append(suffix);
    }

    /**
     * The third parameter is used as the log tag, and the first is put in front of the message.
     */
    public static void logMessageVerbose(String tag, String message, String additionalContext) {
        CLog.v(additionalContext, tag + message);
    }
}
