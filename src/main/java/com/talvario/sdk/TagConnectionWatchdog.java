package com.talvario.sdk;

import android.os.Handler;
import android.os.Looper;

/**
 * Timeout-driven watchdog for TagConnectionManager.
 *
 * Keep track of the latest timeout pet.  This is accomplished using the
 * {@link #arm(String)} and {@link #arm(long, String)} methods.  Once the timeout is exceeded,
 * abort the connection.
 */
class TagConnectionWatchdog implements Runnable {
    private final Handler handler;
    private final TagConnectionManager owner;

    private long petDeadlineMillis = 0;
    private String petTag;
    private long timeoutMillis = 20000;


    public TagConnectionWatchdog(TagConnectionManager owner) {
        this.owner = owner;
        this.handler = new Handler(Looper.getMainLooper());
    }

    public synchronized void arm(String tag) {
        arm(20000, tag);
    }

    /**
     * A new arm is ignored when its deadline is earlier than the current one, so a short timeout
     * never shortens a longer pending one.
     */
    public synchronized void arm(long delayMillis, String tag) {
        long deadline = Clock.now() + delayMillis;
        if (deadline < petDeadlineMillis) {
            // Short circuit if we are already set for a future deadline
            CLog.d("TagConnectionWatchdog", "Existing pet is already in the future");
            return;
        }
        cancel();
        this.timeoutMillis = delayMillis;
        this.petTag = tag;
        petDeadlineMillis = deadline;
        handler.postDelayed(this, delayMillis);
    }

    /**
     * Removes the pending callback and clears petDeadlineMillis, so the next arm always takes
     * effect.
     */
    public synchronized void cancel() {
        handler.removeCallbacks(this);
        petDeadlineMillis = 0;
    }

    @Override
    public void run() {
        CLog.i(

                "TagConnectionWatchdog",
                "BTLE Connection timed out during " + petTag + " after " + timeoutMillis + " ms. Aborting connection to " + owner.getTagMacAddress() + ". Was " + owner.getConnectionState()
                        );
        owner.abortConnection();
    }
}
