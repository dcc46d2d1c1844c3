package com.talvario.sdk;

import android.os.SystemClock;

/**
 * The SDK's time source: wall clock for timestamps, the OS clocks for intervals, and a server
 * corrected clock for filter-engine tuples.
 */
public final class Clock {
    /**
     * Server time minus device time, learned from the X-Cmt-Timestamp header of server replies.
     */
    private static volatile long serverOffsetMillis = 0;

    private Clock() {
    }

    public static long now() {
        return System.currentTimeMillis();
    }

    public static long uptimeMillis() {
        return SystemClock.uptimeMillis();
    }

    public static long elapsedRealtime() {
        return SystemClock.elapsedRealtime();
    }

    /**
     * Milliseconds since the epoch as the filter engine counts them: device time corrected by the
     * last server time seen.
     */
    public static long getFilterEngineClock() {
        return now() + serverOffsetMillis;
    }

    public static void updateServerTime(long serverTimeMillis) {
        serverOffsetMillis = serverTimeMillis - now();
    }
}
