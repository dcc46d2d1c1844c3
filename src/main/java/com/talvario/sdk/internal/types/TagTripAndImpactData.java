package com.talvario.sdk.internal.types;

import com.talvario.sdk.TagTrip;

/**
 * A tag impact together with the tag trip it happened in.
 */
public class TagTripAndImpactData {
    private final TagTrip tagTrip;
    private final TagImpactData impactData;

    public TagTripAndImpactData(TagTrip tagTrip, TagImpactData impactData) {
        this.tagTrip = tagTrip;
        this.impactData = impactData;
    }

    public TagTrip getTagTrip() {
        return tagTrip;
    }

    public TagImpactData getImpactData() {
        return impactData;
    }
}
