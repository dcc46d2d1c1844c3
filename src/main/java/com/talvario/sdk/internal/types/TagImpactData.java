package com.talvario.sdk.internal.types;

/**
 * An impact the tag reported: its strength, length, place in the tag log, the tag's impact counter
 * and the seconds since the impact before it.
 */
public class TagImpactData extends ImpactData {

    public TagImpactData(double planarMagnitude, int durationMs, int logOffset, int count, int secondsAgo) {
        super(planarMagnitude, durationMs, logOffset, count, secondsAgo, true);
    }

    @Override
    public String toString() {
        return "TagImpactData{magnitude=" + planarMagnitude + ", durationMs=" + durationMs + ", logOffset=" + logOffset
                + ", count=" + count + ", secondsAgo=" + secondsAgo + '}';
    }
}
