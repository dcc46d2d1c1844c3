/*
 * Base class for timestamped events: ts comes from Clock.now() unless the caller passes an
 * explicit time.
 */
package com.talvario.sdk.tuple;

import com.talvario.sdk.Clock;

/**
 * Base class for timestamped events.
 */
public abstract class Tuple {

    public final long ts;

    public Tuple() {
        this.ts = Clock.now();
    }

    public Tuple(long ts) {
        this.ts = ts;
    }

}
