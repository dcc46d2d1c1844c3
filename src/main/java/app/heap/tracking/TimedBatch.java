/*
 * Pairs a message batch with a timestamp in one holder whose public fields can both be reassigned.
 */
package app.heap.tracking;

import com.heapanalytics.android.internal.EventProtos$MessageBatch;

public class TimedBatch {
    public EventProtos$MessageBatch batch;
    public long timestamp;

    public TimedBatch(EventProtos$MessageBatch batch, long timestamp) {
        this.batch = batch;
        this.timestamp = timestamp;
    }
}
