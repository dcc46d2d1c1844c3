package com.talvario.sdk.types;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Told whether an externally started or stopped trip request was carried out.
 */
public abstract class ExternalTripCallback {
    private static final AtomicInteger nextId = new AtomicInteger(1);

    /**
     * Numbers each request in the logs.
     */
    public final int id = nextId.getAndIncrement();

    public abstract void onSuccess();

    public abstract void onError(String message);
}
