/*
 * Snapshot of total, free and max memory figures, printed with a used percentage of total.
 */
package com.talvario.sdk.internal.types;

public class MemoryUsage {

    public final long total;
    public final long free;
    public final long max;

    public MemoryUsage(long total, long free, long max) {
        this.total = total;
        this.free = free;
        this.max = max;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("total=");
        sb.append(total);
        sb.append(" free=");
        sb.append(free);
        sb.append(" max=");
        sb.append(max);
        sb.append(" pctUsed=");
        // The percentage is truncated: total 200 and free 50 give 75. Total and free both 0 give
        // NaN, which prints as 0.
        sb.append((int)((total-free)*100.0f/total));
        return sb.toString();
    }
}
