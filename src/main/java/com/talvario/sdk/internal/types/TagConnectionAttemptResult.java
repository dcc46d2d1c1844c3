/*
 * Times one tag connection attempt through its stages. Call startConnection first to reset the
 * state; the stage callbacks then record time elapsed since that start, so the three latencies are
 * cumulative. For example, starting at 1000, discovery at 1300, initialization at 1500 and
 * connection at 1800 give 300/500/800.
 */
package com.talvario.sdk.internal.types;

import com.talvario.sdk.Clock;

/*
 * Captures the connection results
 */

public class TagConnectionAttemptResult
{
    /**
     * Set when the object is constructed and reset by startConnection.
     */
    private transient long startConnectionMs = Clock.now();

    private boolean success;
    private String tagMacAddress;

    private long discoverLatencyMs;
    private long initializeLatencyMs;
    private long connectLatencyMs;

    public void onServicesDiscovered() {
        discoverLatencyMs = Clock.now() - startConnectionMs;
    }

    public void onInitialized() {
        initializeLatencyMs = Clock.now() - startConnectionMs;
    }

    public void onConnected() {
        success = true;
        connectLatencyMs = Clock.now() - startConnectionMs;
    }

    /**
     * Only clears success; any latencies already recorded are kept.
     */
    public void onFailure() {
        success = false;
    }

    public void startConnection(String tagMacAddress) {
        this.tagMacAddress = tagMacAddress;
        success = false;
        startConnectionMs = Clock.now();
        connectLatencyMs = 0;
        discoverLatencyMs = 0;
        initializeLatencyMs = 0;
    }

    /**
     * Returns -1 unless onConnected has run since the last startConnection or onFailure. Otherwise
     * it measures from the start up to this call, not up to the connect time.
     */
    public long getConnectionDuration() {
        if (success == false) return -1;
        return Clock.now() - startConnectionMs;
    }

    public boolean isSuccess() {
        return success;
    }

    @Override
    public String toString() {
        return "TagConnectionAttemptResult{" +
                "success=" + success +
                ", discover/init/connect " + discoverLatencyMs + "/" + initializeLatencyMs + "/" + connectLatencyMs +
                '}';
    }
}
