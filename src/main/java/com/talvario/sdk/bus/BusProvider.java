package com.talvario.sdk.bus;

import eg.b_2;

public class BusProvider {
    /**
     * Process-wide single bus; every caller of getInstance shares this instance.
     */
    private static final ThreadedBus bus = new ThreadedBus();

    private BusProvider() {
    }

    public static b_2 getInstance() {
        return bus;
    }
}
