/*
 * Samples this app's network traffic: getTuple reads the received and sent byte totals for the
 * process uid from TrafficStats and stamps them with milliseconds since boot. If either read
 * throws, the error is logged and null is returned, so callers must handle null.
 */
package com.talvario.sdk.tuple;

import android.net.TrafficStats;
import android.os.SystemClock;

import com.talvario.sdk.CLog;

public class NetworkActivityTuple extends Tuple {
    private static final String TAG = "NetworkActivityRecorder";

    public final long msSinceBoot;
    public final long rxBytes;
    public final long txBytes;
    /**
     * Resolved once when the class loads and reused for every sample.
     */
    public static final int sProcessUid = android.os.Process.myUid();

    public NetworkActivityTuple(long msSinceBoot, long rxBytes, long txBytes) {
        this.msSinceBoot = msSinceBoot;
        this.rxBytes = rxBytes;
        this.txBytes = txBytes;
    }

    public static NetworkActivityTuple getTuple() {
        try {
            final int uid = sProcessUid;
            final long rxBytes = TrafficStats.getUidRxBytes(uid);
            final long txBytes = TrafficStats.getUidTxBytes(uid);

            // elapsedRealtime keeps counting through deep sleep and ignores wall-clock changes;
            // byte values such as TrafficStats.UNSUPPORTED pass through unchanged.
            return new NetworkActivityTuple(SystemClock.elapsedRealtime(), rxBytes, txBytes);
        } catch (Exception e) {
            CLog.e(TAG, "getTuple", e);
            return null;
        }
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("NetworkActivityTuple{");
        sb.append("msSinceBoot=").append(msSinceBoot);
        sb.append(", rxBytes=").append(rxBytes);
        sb.append(", txBytes=").append(txBytes);
        sb.append("} ").append(super.toString());
        return sb.toString();
    }
}
