/*
 * Holds a GPS estimate: a likelihood flag, the list of signal-to-noise ratios, its size at
 * construction, and a mutable lock flag.
 */
package com.talvario.sdk.tuple;

import java.util.List;

public class GpsEstimateTuple extends Tuple {

    public final int count;
    public final boolean isLikely;
    public final List<Float> snrs;
    /**
     * This is the only non-final field; the constructor leaves it at false until a caller sets it.
     */
    public boolean lock;

    public GpsEstimateTuple(final boolean likely, final List<Float> snrs) {
        this.snrs = snrs;
        this.isLikely = likely;
        // snrs must be non-null. The list is stored by reference, so count keeps the size at
        // construction even if the list changes later.
        this.count = snrs.size();
    }

    @Override
    public String toString() {
        return "GpsEstimateTuple{" +
                "isLikely=" + isLikely +
                ", snr=" + snrs +
                ", count=" + count +
                ", lock=" + lock +
                '}';
    }
}
