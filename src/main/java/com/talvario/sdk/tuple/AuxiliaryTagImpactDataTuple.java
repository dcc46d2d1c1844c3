/*
 * Holds one tag impact's MAC address, trip start time delta (a Long that may be null), log offset
 * and impact id in final fields, with no getters, equals or hashCode.
 */
package com.talvario.sdk.tuple;

public class AuxiliaryTagImpactDataTuple {
    private final String tagMacAddress;
    private final Long tripStartTimeDelta;
    private final int logOffset;
    private final int tagImpactId;

    public AuxiliaryTagImpactDataTuple(String tagMacAddress, Long tripStartTimeDelta, int logOffset, int tagImpactId) {
        this.tagMacAddress = tagMacAddress;
        this.tripStartTimeDelta = tripStartTimeDelta;
        this.logOffset = logOffset;
        this.tagImpactId = tagImpactId;
    }
}
