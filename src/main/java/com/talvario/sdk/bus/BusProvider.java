/*
 * Exposes one shared ThreadedBus so all callers post to one bus.
 */
package com.talvario.sdk.bus;

import com.squareup.otto.Bus;
public class BusProvider {
    private static final ThreadedBus bus = new ThreadedBus();

    private BusProvider() {
    }

    public static Bus getInstance() {
        return bus;
    }
}
