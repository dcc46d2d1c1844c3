package com.talvario.sdk;

/**
 * Callback notified when a sync has finished.
 */
abstract class SyncCallback {
    /**
     * The id starts at -1 so the first callback gets 0, and it wraps after 255 to keep log ids
     * short. The counter is not synchronized.
     */
    private static int _idCounter = -1;

    private static int getCounter() {
        // used to help with logging
        if (++_idCounter > 255) {
            _idCounter = 0;
        }

        return _idCounter;
    }

    public final int id;

    public SyncCallback() {
        this.id = getCounter();
    }

    /**
     * Called when the sync work has finished.
     */
    public abstract void finished(boolean ok);

    @Override
    public String toString() {
        return "SyncCallback{" +
                "id=" + id + '}';
    }
}
