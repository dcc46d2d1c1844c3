package com.talvario.sdk.internal.types;

import android.os.SystemClock;

import java.util.Locale;

public class RosettaClock {
    /**
     * The time, in seconds.
     */
    public final double feSecs;
    /**
     * Initially zero, but set in onSend to the amount of time, in seconds,
     * between creation of this clock and the send.
     */
    public float latency;
    /**
     * The time which this clock was created (using elapsedRealTime in milliseconds).
     */
    public final transient long createTs;

    /**
     * The argument is divided by 1000 before it is stored, so 1500 becomes feSecs 1.5.
     */
    public RosettaClock(double feSecs) {
        this.feSecs = feSecs / 1000.;
        this.latency = 0;
        this.createTs = SystemClock.elapsedRealtime();
    }

    public void onSend() {
        // Elapsed realtime is unaffected by wall-clock changes; 2500 ms after creation gives a
        // latency of 2.5.
        latency = (SystemClock.elapsedRealtime() - createTs) / 1000f;
    }

    @Override
    public String toString() {
        return String.format(Locale.US, "[feSecs=%.3f, latency=%.3f, createTs=%d]", feSecs, latency, createTs);
    }
}
