/*
 * Holds a phone impact id with a trip start time delta that may be null; no getters, equals or
 * hashCode are declared.
 */
package com.talvario.sdk.tuple;

public class AuxiliaryPhoneImpactDataTuple {
    private Long tripStartTimeDelta;
    private long phoneImpactId;

    public AuxiliaryPhoneImpactDataTuple(Long tripStartTimeDelta, long phoneImpactId) {
        this.tripStartTimeDelta = tripStartTimeDelta;
        this.phoneImpactId = phoneImpactId;
    }
}
