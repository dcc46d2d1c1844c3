package com.talvario.FilterEngine;

/**
 * Called from the native filter engine for the events it raises while processing a trip.
 */
public interface EngineEventListener {
    void onEngineEvent(int eventType, String payload);
}
