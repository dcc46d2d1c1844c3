/*
 * Periodically uploads stored event batches on a Handler's thread and deletes the sent events once
 * the server answers with a 2xx status. start sets running and posts flushTask after
 * intervalMillis. Each run gets a TimedBatch from database, hands it to dispatcher when batch.C()
 * is positive, and reposts itself while running is true. shutdown clears the flag, removes pending
 * runs and quits the handler's looper.
 */
package app.heap.tracking;

import analytics.BatchSender;
import analytics.ReadException;
import analytics.Shutdownable;

import android.os.Handler;
import android.util.Log;

import java.net.URL;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * A uploader scheduled by {@link Handler}.
 */
public class HandlerNetDispatch implements Shutdownable {
    /**
     * 15 seconds, which is 15000 ms, counted from each repost at the end of a run.
     */
    public static final long DEFAULT_INTERVAL_MILLIS = TimeUnit.SECONDS.toMillis(15L);
    public final Handler handler;
    public final com.heapanalytics.android.internal.i_2 database;
    public final BatchUploader dispatcher;
    public final AtomicBoolean running = new AtomicBoolean(false);
    /**
     * Marked volatile so a value set from another thread is used at the next repost; a run that is
     * already posted keeps its old delay.
     */
    public volatile long intervalMillis = DEFAULT_INTERVAL_MILLIS;
    public final Runnable flushTask = new Runnable() {
        public void run() {
            TimedBatch timedBatch;
            try {
                timedBatch = HandlerNetDispatch.this.database.b();
            } catch (ReadException e) {
                Log.e("HeapHandlerNetDispatch", "Error reading events: " + e);
                // Returning here also skips the repost below, so no further flush runs are
                // scheduled after a read error.
                return;
            }
            if (timedBatch.batch.C() > 0) {
                HandlerNetDispatch.this.dispatcher.upload(new BatchSender(timedBatch.batch, new BatchSender.ResponseCallback() {
                    @Override
                    public void onResponse(int responseCode, URL url, com.heapanalytics.__shaded__.com.google.protobuf.a0_2 response, Exception exc) {
                        // Any status outside 200 to 299 leaves the stored rows in place; the
                        // exception is logged when there is one, otherwise the status and URL are
                        // logged.
                        if (responseCode < 200 || responseCode >= 300) {
                            if (exc == null) {
                                Log.w("Heap", "Received " + Integer.toString(responseCode) + " response from " + url);
                            } else {
                                Log.w("Heap", "Batch request failed due to following exception: ", exc);
                            }
                        } else {
                            Log.d("HeapHandlerNetDispatch", "Successfully sent a batch. Received " + Integer.toString(responseCode) + " response from " + url);
                            com.heapanalytics.android.internal.i_2 database = HandlerNetDispatch.this.database;
                            synchronized (database) {
                                // Remove the stored events up to the last one of the sent batch.
                                long maxEventId = timedBatch.maxEventId;
                                // A negative maxEventId skips the delete. For example, 42 removes
                                // every frozen_event row with _id up to and including 42 and keeps
                                // any rows with higher ids.
                                if (maxEventId >= 0L) {
                                    database.b.getWritableDatabase()
                                            .delete("frozen_event", "_id <= ?", new String[]{Long.toString(maxEventId)});
                                }
                                database.a();
                            }
                        }
                    }
                }));
            }
            // Checked at the end of the run, so a shutdown that happens during a run stops the
            // repost.
            if (HandlerNetDispatch.this.running.get()) {
                HandlerNetDispatch handlerNetDispatch = HandlerNetDispatch.this;
                handlerNetDispatch.handler.postDelayed(this, handlerNetDispatch.intervalMillis);
            }
        }
    };

    public HandlerNetDispatch(Handler handler, com.heapanalytics.android.internal.i_2 database, BatchUploader dispatcher) {
        this.handler = handler;
        this.database = database;
        this.dispatcher = dispatcher;
    }

    public void start() {
        this.running.set(true);
        // The first flush runs only after one full interval, not at once.
        this.handler.postDelayed(this.flushTask, this.intervalMillis);
    }

    @Override
    public void shutdown() {
        this.running.set(false);
        this.handler.removeCallbacks(this.flushTask);
        // quitSafely lets messages that are already due run and drops those posted for later,
        // after which the looper stops.
        this.handler.getLooper().quitSafely();
    }
}
