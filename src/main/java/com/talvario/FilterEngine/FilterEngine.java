/*
 * Declares the engine's operations as native methods, so their work is done by native code reached
 * through JNI; the Java side adds only a microsecond uptime clock and two list helpers. The list
 * helpers turn one JSON payload with many tags into one native entry call per tag. All the real
 * state, such as configuration, listeners, rate, clocks and files, lives on the native side, so
 * its call-order rules cannot be seen from this class.
 */
package com.talvario.FilterEngine;

import android.os.SystemClock;

import java.util.List;

public class FilterEngine implements FilterEngineIF {

    public static final int SENSOR_TYPE_OBD_SPEED = 103;
    public static final int SENSOR_TYPE_OBD_RPM = 104;

    /**
     * Converts the nanosecond boot-time clock, which keeps counting during deep sleep, to
     * microseconds by integer division, which truncates; for example 5,000,000,999 ns gives
     * 5,000,000 µs.
     */
    public static long getUptimeMicros() {
        return SystemClock.elapsedRealtimeNanos() / 1000L;
    }

    @Override
    public native int configure(boolean log_filters, boolean log_unfiltered, boolean enable_tag, boolean report_tag,
                                boolean enable_server_time, String basedir, int version, String postfix);

    @Override
    public native int initialize(String FE_id, String version, int rate, boolean is_tag);

    @Override
    public native int setRate(int rate);

    @Override
    public native int setListeners(DuplicateListener duplicateListener, EngineEventListener engineEventListener);

    @Override
    public native void flagTagSeriesBreak();

    @Override
    public native int pushLoc(double lat, double lon, float accuracy, float speed, float course, float altitude, long gps_time_ms, boolean tag);

    @Override
    public native int pushRawTagStatus(byte[] buffer);

    @Override
    public native void pushRawTagPacket(byte[] buffer, String mac);

    @Override
    public native int tagDisconnected();

    @Override
    public native void JNItest(int test);

    @Override
    public native long getClock();

    @Override
    public native long getClockInMicros();

    @Override
    public native int pushJSON(String json, String tag);

    @Override
    public native int pushJSONWithRedirect(String json, String tag, int redirect);

    /**
     * Calls pushJSONListEntry once per tag in list order with the same json and ignores each
     * result, so it returns 0 even if an entry fails. An empty list makes no native call, and a
     * null list throws NullPointerException from the for-each loop.
     */
    @Override
    public int pushJSONList(String json, List<String> tag) {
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
    public native int pushJSONListEntry(String json, String tag);

    @Override
    public native int pushJSONListEntryWithRedirect(String json, String tag, int redirect);

    @Override
    public native void pushServerTimestamp(long serverTime);

    @Override
    public native long servtimeMicros();

    @Override
    public native boolean servtimeReady();

    @Override
    public native void setTagBatteryLevel(float batteryLevelPct);

    @Override
    public native String closeFile();

    @Override
    public native int shutdownEngine();

    @Override
    public native int pushLocationAsJSON(String type, boolean useLocationAsSource);

    @Override
    public native String getTagStatusJson();

    @Override
    public native int pushEvent(int type, long event_time_ms, float event_value);

    @Override
    public native String updateTicksHistory(int lastTicks);

    @Override
    public native String retrieveTicksHistory(int since_ticks);

    /**
     * Overload of the single-argument form that also passes a max_points value through to native
     * code.
     */
    @Override
    public native String retrieveTicksHistory(int since_ticks, int max_points);

}
