/*
 * Impact alert for an impact reported by a tag. It copies the MAC address, trip count and
 * connection count from the TagTrip and uses the impact's count as its id. The tag time delta
 * reads 0 until updateImpactTimeDelta computes seconds since the impact from the boot clock.
 */
package com.talvario.sdk.internal.types;

import android.os.SystemClock;

import com.talvario.sdk.TagTrip;
import com.talvario.sdk.tuple.Location;
import com.talvario.sdk.types.NonStartReasons;

import java.util.List;

public class ImpactAlertTag extends ImpactAlert {
    private final String tagMacAddress;
    public final int tagImpactId;
    private final long tripNumber;
    private final int tagConnectionNumber;
    /**
     * Not set in the constructor, so it defaults to 0 until updateImpactTimeDelta runs.
     */
    private long tagTimeDelta;

    public ImpactAlertTag(int seq, TagTrip tt, TagImpactData impact, long elapsedRealtimeSec, long phoneTs, long ts,
                          Location whichLoc, String driveId, List<NonStartReasons> nonStartReasons) {
        // Always passes true for the tag flag, whatever impact.isTagImpact holds.
        super(seq, impact, elapsedRealtimeSec, phoneTs, ts, whichLoc, true, driveId, nonStartReasons);
        tagMacAddress = tt.tagMacAddress;
        tripNumber = tt.tripCount;
        tagConnectionNumber = tt.tagConnectionCount;
        // Stored as an int and widened to long by getImpactId.
        tagImpactId = impact.count;
    }

    @Override
    public long getImpactId() {
        return tagImpactId;
    }

    @Override
    public long getImpactTimeDelta() {
        return tagTimeDelta;
    }

    public String getMacAddress() {
        return tagMacAddress;
    }

    @Override
    public String toString() {
        // Unlike the base toString, this includes the tag identifiers but omits driveId and
        // planarMagnitude.
        final StringBuilder sb = new StringBuilder("{");
        sb.append("sequence=").append(sequence);
        sb.append(", phoneTs=").append(getPhoneTs());
        sb.append(", macAddress='").append(tagMacAddress).append('\'');
        sb.append(", tripNumber=").append(tripNumber);
        sb.append(", tagConnectionNumber=").append(tagConnectionNumber);
        sb.append(", tagImpactId=").append(tagImpactId);
        sb.append(", tagTimeDelta=").append(tagTimeDelta);
        sb.append(", durationMs=").append(getDurationMs());
        sb.append('}');
        return sb.toString();
    }

    @Override
    public void updateImpactTimeDelta() {
        // Uses the same calculation as the phone alert. Example: elapsedRealtime 9999 ms is 9 s,
        // and minus elapsedRealtimeSec 4 that gives 5.
        tagTimeDelta = SystemClock.elapsedRealtime() / 1000 - elapsedRealtimeSec;
    }
}
