/*
 * Immutable measurements for one impact: planar magnitude, duration, log offset, count, age in
 * seconds, and whether a tag produced it. Subclasses add their own identifying data. The generic
 * id is the count.
 */
package com.talvario.sdk.internal.types;

public abstract class ImpactData {
    public final int count;
    public final int durationMs;
    public final int logOffset;
    public final double planarMagnitude;
    public final int secondsAgo;
    public final boolean isTagImpact;

    /**
     * The parameter order differs from the field order: magnitude, duration, offset, count,
     * secondsAgo, then the flag.
     */
    public ImpactData(double planarMagnitude, int durationMs, int logOffSet,
                      int count, int secondsAgo, boolean isTagImpact) {
        this.planarMagnitude = planarMagnitude;
        this.durationMs = durationMs;
        this.logOffset = logOffSet;
        this.count = count;
        this.secondsAgo = secondsAgo;
        this.isTagImpact = isTagImpact;
    }

    public int getCount() {
        return count;
    }

    public int getDurationMs() {
        return durationMs;
    }

    public int getLogOffset() {
        return logOffset;
    }

    public double getPlanarMagnitude() {
        return planarMagnitude;
    }

    public int getSecondsAgo() {
        return secondsAgo;
    }

    /**
     * Identifies the impact; a tag impact is known by the tag's impact counter.
     */
    public long getId() {
        // Returns count widened to long. Phone alerts take their id from the separate guid field
        // instead.
        return count;
    }

    public boolean isTagImpact() {
        return isTagImpact;
    }
}
