package com.talvario.sdk.types;

/**
 * Callback of a request run through the task scheduler; also told when the server rejected the
 * session, before the reply is posted.
 */
public abstract class QueuedNetworkCallback<T> extends NetworkCallback<T> {
    public void deauthorized(T response) {
    }

    /**
     * The request was put in the scheduler's queue.
     */
    public void enqueued() {
    }

    /**
     * The request was not sent because an equal one is queued or the delay policy skipped it.
     */
    public void skipped() {
    }
}
