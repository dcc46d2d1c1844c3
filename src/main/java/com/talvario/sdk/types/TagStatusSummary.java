/*
 * Holds a tag's MAC address, trip count and connection count, copied from an internal status
 * object, a TagSummary, another summary, or raw values. Only the connection count can change after
 * construction; toString prints all three.
 */
package com.talvario.sdk.types;

import com.talvario.sdk.internal.types.TagStatus;

public class TagStatusSummary {
    public final String tagMacAddress;
    public final int tripCount;
    /**
     * Not final, unlike the other two fields, so holders of a summary can update it after
     * construction.
     */
    public int tagConnectionCount;

    public TagStatusSummary(TagStatus status) {
        tagMacAddress = status.getTagMacAddress();
        tagConnectionCount = status.getCountConnections();

        tripCount = status.getTripCount();
    }

    @Override
    public String toString() {
        return "TagStatusSummary{" +
                "tagMacAddress='" + tagMacAddress + '\'' +
                ", tripCount=" + tripCount +
                ", tagConnectionCount=" + tagConnectionCount +
                '}';
    }

    /**
     * Takes mac and tagConnectionCount from the TagSummary; its phoneConnectionCount is not
     * carried over.
     */
    public TagStatusSummary(TagSummary source) {
        this.tagMacAddress = source.mac;
        this.tagConnectionCount = source.tagConnectionCount;
        this.tripCount = source.tripCount;
    }

    public TagStatusSummary(TagStatusSummary source) {
        this.tagMacAddress = source.tagMacAddress;
        this.tagConnectionCount = source.tagConnectionCount;
        this.tripCount = source.tripCount;
    }

    public TagStatusSummary(String tagMacAddress, int tripCount, int tagConnectionCount) {
        this.tagMacAddress = tagMacAddress;
        this.tripCount = tripCount;
        this.tagConnectionCount = tagConnectionCount;
    }
}
