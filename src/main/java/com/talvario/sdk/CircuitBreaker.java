package com.talvario.sdk;

import com.talvario.sdk.internal.types.NetworkResultStatus;

/**
 * Stops server requests for a while after several failed in a row, so a server outage is not
 * hammered by retries; one request is let through when the pause is over.
 */
public class CircuitBreaker {
    private static final String TAG = "CircuitBreaker";
    static final int FAILURE_THRESHOLD = 5;
    static final long OPEN_MILLIS = 5 * 60 * 1000L;

    private static CircuitBreaker instance;

    private int consecutiveFailures = 0;
    private long openedAt = 0;

    CircuitBreaker() {
    }

    public static synchronized CircuitBreaker get(InternalConfiguration internalConfiguration) {
        if (instance == null) {
            instance = new CircuitBreaker();
        }
        return instance;
    }

    /**
     * True when requests may be sent.
     */
    public synchronized boolean isCircuitClosed() {
        if (consecutiveFailures < FAILURE_THRESHOLD) {
            return true;
        }
        // half open: after the pause one attempt is allowed
        return Clock.elapsedRealtime() - openedAt >= OPEN_MILLIS;
    }

    public synchronized void onServerRequestComplete(NetworkResultStatus result) {
        if (result == NetworkResultStatus.SUCCESS || result == NetworkResultStatus.CLIENT_ERROR) {
            if (consecutiveFailures >= FAILURE_THRESHOLD) {
                CLog.i(TAG, "circuit closed");
            }
            consecutiveFailures = 0;
        } else if (result == NetworkResultStatus.NETWORK_FAILURE) {
            consecutiveFailures++;
            if (consecutiveFailures >= FAILURE_THRESHOLD) {
                openedAt = Clock.elapsedRealtime();
                CLog.w(TAG, "circuit open after " + consecutiveFailures + " failures");
            }
        }
    }
}
