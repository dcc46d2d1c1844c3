/*
 * Describes a log range by start offset and length, with currentOffset tracking progress inside
 * it. Equality and hashing use only startOffset and length, so two descriptors for one range are
 * equal whatever their progress. clone copies all three fields.
 */
package com.talvario.sdk.internal.types;

public class LogChunkDesc {

    public final long startOffset;
    public final int length;
    public long currentOffset;

    /**
     * New descriptors start with currentOffset at the range start.
     */
    public LogChunkDesc(long start_offset, int length) {
        startOffset = start_offset;
        this.length = length;
        currentOffset = start_offset;
    }

    public LogChunkDesc(long startOffset, int length, long currentOffset) {
        this.startOffset = startOffset;
        this.length = length;
        this.currentOffset = currentOffset;
    }

    @Override
    public boolean equals(final Object thatOne) {
        if (this == thatOne)
            return true;

        if (thatOne==null)
            return false;

        // Requires an exact class match, so a subclass instance never equals a LogChunkDesc.
        if (LogChunkDesc.class!=thatOne.getClass())
            return false;

        final LogChunkDesc that = (LogChunkDesc) thatOne;
        if (this.length!=that.length)
            return false;
        if (this.startOffset!=that.startOffset)
            return false;
        return true;
    }

    @Override
    public int hashCode() {
        // only the fields compared in equals
        int result = (int) (startOffset^(startOffset>>>32));
        // Example: startOffset 5 and length 10 give 5*31+10 = 165.
        result = 31 * result + length;
        return result;
    }

    @Override
    public String toString() {
        // Shows progress as start/current, for example offset=100/140.
        StringBuilder sb = new StringBuilder();
        sb.append("LogChunkDesc [");
        sb.append("offset=");
        sb.append(startOffset);
        sb.append("/");
        sb.append(currentOffset);
        sb.append(", length=");
        sb.append(length);
        sb.append("]");
        return sb.toString();
    }

    @Override
    public LogChunkDesc clone() {
        // Uses the three-argument constructor so progress is kept; the two-argument one would
        // reset it to the start.
        LogChunkDesc result = new LogChunkDesc(this.startOffset, this.length, this.currentOffset);
        return result;
    }

}
