/*
 * Impact record taken on the phone, adding the phone's timestamp and a GUID to the fields
 * inherited from ImpactData.
 */
package com.talvario.sdk.internal.types;

public class PhoneImpactData extends ImpactData {
    /**
     * phone device timestamp
     */
    public final long phoneTs;

    /**
     * unique identifier
     */
    public final long guid;

    public PhoneImpactData(double magnitude, int durationMs, int secondsAgo, int logOffset, long guid, int numSamples, long phoneTs) {
        // numSamples is passed through, and the last superclass argument is fixed at false for
        // every phone impact.
        super(magnitude, durationMs, secondsAgo, logOffset, numSamples, false);
        this.phoneTs = phoneTs;
        this.guid = guid;
    }

    /**
     * The GUID serves as this record's identifier.
     */
    @Override
    public long getId() {
        return guid;
    }

    public long getPhoneTs() {
        return phoneTs;
    }

    @Override
    public String toString() {
        // phoneTs is printed under the key ts, and numSamples is not printed.
        return "PhoneImpactData{" +
                "durationMs=" + durationMs +
                ", planarMagnitude=" + planarMagnitude +
                ", secondsAgo=" + secondsAgo +
                ", ts=" + phoneTs +
                ", logOffset=" + logOffset +
                ", guid=" + guid +
                '}';
    }
}
