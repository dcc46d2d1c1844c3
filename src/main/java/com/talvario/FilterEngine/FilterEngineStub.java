/*
 * Implements the engine contract without native code: every int-returning method returns 0 and
 * every void method does nothing. Only a few methods give non-constant results. The clock methods
 * read the real boot-time clock, and closeFile returns an increasing counter. The list methods
 * still fan out to the per-entry methods, which also return 0. Server time always reads as not
 * ready with value 0, tick history is always an empty string, and tag status is a fixed text.
 */
package com.talvario.FilterEngine;

import android.os.SystemClock;

import java.util.List;

public class FilterEngineStub implements FilterEngineIF {
    /**
     * Seeded in the constructor and advanced only by closeFile, so successive closeFile calls on
     * one instance give consecutive numbers.
     */
    public long counter=0L;

    public FilterEngineStub() {
        // currentThreadTimeMillis is the CPU time the constructing thread has used, not wall-clock
        // time, so the starting value is small and differs between runs.
        counter=SystemClock.currentThreadTimeMillis();
    }

    @Override
    public int configure(boolean log_filters,
                         boolean log_unfiltered,
                         boolean enable_tag,
                         boolean report_tag,
                         boolean enable_server_time,
                         String basedir,
                         int version,
                         String postfix) {
        return 0;
    }

    @Override
    public int initialize(String FE_id,
                          String version,
                          int rate,
                          boolean is_tag) {
        return 0;
    }

    @Override
    public int setRate(int rate) {
        return 0;
    }

    @Override
    public int setListeners(DuplicateListener duplicateListener, EngineEventListener engineEventListener) {
        return 0;
    }

    @Override
    public void flagTagSeriesBreak() {
        return;
    }

    @Override
    public int pushLoc(double lat,
                       double lon,
                       float accuracy,
                       float speed,
                       float course,
                       float altitude,
                       long gps_time_ms,
                       boolean tag) {
        return 0;
    }

    @Override
    public int pushRawTagStatus(byte[] buffer) {
        return 0;
    }

    @Override
    public void pushRawTagPacket(byte[] buffer, String mac) {
        return;
    }

    @Override
    public int tagDisconnected() {
        return 0;
    }

    @Override
    public void JNItest(int test) {
        return;
    }

    @Override
    public long getClock() {
        // Truncating division turns microseconds into milliseconds since boot; for example
        // 7,250,999 µs gives 7250.
        return getUptimeMicros()/1000;
    }

    @Override
    public long getClockInMicros() {
        return getUptimeMicros();
    }

    @Override
    public int pushJSON(String json, String tag) {
        return 0;
    }

    @Override
    public int pushJSONWithRedirect(String json, String tag, int redirect) {
        return 0;
    }

    @Override
    public int pushJSONList(String json, List<String> tag) {
        // Same fan-out as the native engine: one entry call per tag, results ignored. A null list
        // throws NullPointerException.
        for (String t : tag) {
            pushJSONListEntry(json, t);
        }
        return 0;
    }

    @Override
    public int pushJSONListWithRedirect(String json, List<String> tag, int redirect) {
        for (String t : tag) {
            pushJSONListEntryWithRedirect(json, t, redirect);
        }
        return 0;
    }

    @Override
    public int pushJSONListEntry(String json, String tag) {
        return 0;
    }

    @Override
    public int pushJSONListEntryWithRedirect(String json, String tag, int redirect) {
        return 0;
    }

    @Override
    public void pushServerTimestamp(long serverTime) {
        return;
    }

    @Override
    public long servtimeMicros() {
        return 0;
    }

    @Override
    public boolean servtimeReady() {
        // Always false, so any caller that waits for server time to become ready never sees it
        // ready here.
        return false;
    }

    @Override
    public void setTagBatteryLevel(float batteryLevelPct) {
        return;
    }

    @Override
    public String closeFile() {
        // Post-increment returns the current value and then adds one; with counter at 42 this
        // returns "42" and leaves 43 for the next call.
        return "" + counter++ + "";
    }

    @Override
    public int shutdownEngine() {
        return 0;
    }

    @Override
    public int pushLocationAsJSON(String type,
                                  boolean useLocationAsSource) {
        return 0;
    }

    @Override
    public int pushEvent(int type, long event_time_ms, float event_velue) {
        return 0;
    }

    @Override
    public String updateTicksHistory(int lastTicks) {
        return "";
    }

    @Override
    public String retrieveTicksHistory(int since_ticks) {
        return "";
    }

    @Override
    public String retrieveTicksHistory(int since_ticks, int max_points) {
        return "";
    }

    @Override
    public String getTagStatusJson() {
        return "Status JSON here";
    }


    /**
     * Same computation as FilterEngine.getUptimeMicros, kept private here.
     */
    private static long getUptimeMicros() {
        return (SystemClock.elapsedRealtimeNanos()/1000);
    }


}
