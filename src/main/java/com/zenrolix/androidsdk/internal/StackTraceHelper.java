/*
 * Works with stack traces: it renders a throwable's full trace as text and checks whether the
 * current thread's stack has a frame matching a class and a method. stackContains chains filters;
 * a null class or method skips that criterion, but the native flag always applies.
 */
package com.zenrolix.androidsdk.internal;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Arrays;
import java.util.stream.Stream;

public class StackTraceHelper {
    public static String stackTraceToString(Throwable error) {
        // Null in gives null out, not an empty string.
        if (error == null) return null;

        StringWriter writer = new StringWriter();
        error.printStackTrace(new PrintWriter(writer));

        return writer.toString();
    }

    public static boolean stackContains(String cls, String method, boolean isNative) {
        // Frames are taken from the calling thread at the moment of the call, so this helper's own
        // frames are included.
        Stream<StackTraceElement> stream = Arrays.stream(Thread.currentThread().getStackTrace())
                .filter(element -> nativeMatches(isNative, element));
        if (cls != null)
            stream = stream.filter(new MatchFilter(cls, 1));
        if (method != null) stream = stream.filter(element -> methodMatches(method, element));
        // Example: stackContains(null, "run", false) is true if any non-native frame has a method
        // named run.
        StackTraceElement found = stream.findAny().orElse(null);
        return found != null;
    }

    private static boolean nativeMatches(boolean flag, StackTraceElement element) {
        return element.isNativeMethod() == flag;
    }

    private static boolean classMatches(String cls, StackTraceElement element) {
        String className = element.getClassName();
        return className.equals(cls);
    }

    private static boolean methodMatches(String method, StackTraceElement element) {
        return element.getMethodName().equals(method);
    }

    public static boolean matchesClass(String cls, StackTraceElement element) {
        return classMatches(cls, element);
    }

    public enum Origin {
        APP, SDK, OTHER;
    }
}
