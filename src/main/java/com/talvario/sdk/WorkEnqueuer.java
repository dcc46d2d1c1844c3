package com.talvario.sdk;

import com.talvario.sdk.internal.types.EnqueuedWorkRequest;

/**
 * A scheduler of WorkManager work that remembers the last request it enqueued.
 */
public interface WorkEnqueuer {
    EnqueuedWorkRequest getLastWorkRequest();
}
