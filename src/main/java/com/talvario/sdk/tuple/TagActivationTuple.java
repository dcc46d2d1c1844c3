/*
 * Records that a tag, identified by its MAC address string, was activated, timestamped at
 * construction by the Tuple base.
 */
package com.talvario.sdk.tuple;

/**
 * Indicates that a tag is activated
 */
public class TagActivationTuple extends Tuple {
    public final String tagMacAddress;

    public TagActivationTuple(String tagMacAddress) {
        super();
        this.tagMacAddress = tagMacAddress;
    }

    @Override
    public String toString() {
        return "TagActivationTuple [tagMacAddress=" + tagMacAddress + ", ts=" + ts +"]";
    }
}
