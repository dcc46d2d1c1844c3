/*
 * Contract for the filter engine, shared by the JNI-backed FilterEngine and the no-op
 * FilterEngineStub, so callers that hold this type can use either one. Methods cover setup, data
 * input, clocks, file closing, shutdown and tick history.
 */
package com.talvario.FilterEngine;

import java.util.List;

public interface FilterEngineIF {
    int configure(boolean log_filters, boolean log_unfiltered, boolean enable_tag, boolean report_tag, boolean enable_server_time, String basedir, int version, String postfix);

    int initialize(String FE_id, String version, int rate, boolean is_tag);

    int setRate(int rate);

    int setListeners(DuplicateListener duplicateListener, EngineEventListener engineEventListener);

    void flagTagSeriesBreak();

    int pushLoc(double lat, double lon, float accuracy, float speed, float course, float altitude, long gps_time_ms, boolean tag);

    int pushRawTagStatus(byte[] buffer);

    void pushRawTagPacket(byte[] buffer, String mac);

    int tagDisconnected();

    void JNItest(int test);

    /**
     * In the stub this is milliseconds since boot, derived from getClockInMicros.
     */
    long getClock();

    long getClockInMicros();

    int pushJSON(String json, String tag);

    int pushJSONWithRedirect(String json, String tag, int redirect);

    /**
     * Both implementations here expand this into one pushJSONListEntry call per tag and return 0.
     */
    int pushJSONList(String json, List<String> tag);

    int pushJSONListEntry(String json, String tag);

    int pushJSONListEntryWithRedirect(String json, String tag, int redirect);

    int pushJSONListWithRedirect(String json, List<String> tag, int redirect);

    void pushServerTimestamp(long serverTime);

    long servtimeMicros();

    boolean servtimeReady();

    void setTagBatteryLevel(float batteryLevelPct);

    /**
     * Returns a String; the stub returns an increasing counter value.
     */
    String closeFile();

    int shutdownEngine();

    int pushLocationAsJSON(String type, boolean useLocationAsSource);

    /**
     * The stub returns 0 for this call.
     */
    int pushEvent(int type, long event_time_ms, float event_velue);

    String updateTicksHistory(int lastTicks);

    String retrieveTicksHistory(int since_ticks);

    String retrieveTicksHistory(int since_ticks, int max_points);

    String getTagStatusJson();
}
