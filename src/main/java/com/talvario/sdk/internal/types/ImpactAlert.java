/*
 * Base record for one reported impact, built from an ImpactData, timestamps, an optional location,
 * a drive id and the reasons passed in. Subclasses supply the impact id and keep their own time
 * delta, which updateImpactTimeDelta refreshes from the boot clock against elapsedRealtimeSec.
 * Fields marked transient are left out by serializers that honor the modifier, such as Gson by
 * default, so only the other fields reach serialized output.
 */
package com.talvario.sdk.internal.types;

import com.talvario.sdk.Clock;
import com.talvario.sdk.tuple.Location;
import com.talvario.sdk.types.NonStartReasons;

import java.util.ArrayList;
import java.util.List;

public abstract class ImpactAlert {

    private static final String TAG = "ImpactAlert";
    /**
     * Wall-clock time of construction from Clock.now(), separate from the phone and filter engine
     * timestamps passed in.
     */
    private final transient long createTs;
    public transient boolean isTagImpact;
    /**
     * Holds at most one entry, added by the constructor when a location is given.
     */
    private final List<LatLonTs> locations;
    public final int sequence;
    /**
     * Boxed copies of the impact's primitive values, so they are never null here.
     */
    private final Integer durationMs;
    private final Double planarMagnitude;
    // seconds since boot
    public final transient long elapsedRealtimeSec;
    private final Long phoneTs;
    private final String driveId;
    public transient String ticks;
    private final List<NonStartReasons> nonStartReasons;
    private final Long filterengineTs;


    /**
     * The tag flag comes from the argument, not from impact.isTagImpact. The phone subclass passes
     * false and the tag subclass passes true.
     */
    public ImpactAlert(int seq, ImpactData impact, long elapsedRealtimeSec, long phoneTs, long ts, Location whichLoc, boolean isTagImpact, String driveId, List<NonStartReasons> nonStartReasons) {
        createTs = Clock.now();
        locations = new ArrayList<>();
        sequence = seq;
        durationMs = impact.durationMs;
        planarMagnitude = impact.planarMagnitude;
        this.elapsedRealtimeSec = elapsedRealtimeSec;
        this.phoneTs = phoneTs;
        this.filterengineTs = ts;
        this.nonStartReasons = nonStartReasons;
        this.isTagImpact = isTagImpact;
        this.driveId = driveId;
        // A null location leaves the list empty rather than adding a placeholder.
        if (whichLoc!=null) {
            locations.add(new LatLonTs(whichLoc));
        }
    }

    public long getCreateTs() {
        return createTs;
    }

    public Integer getDurationMs() {
        return durationMs;
    }

    public Long getPhoneTs() {
        return phoneTs;
    }

    public abstract long getImpactId(); // phone or tag impact id

    public abstract long getImpactTimeDelta();

    public int getSequence() {
        return sequence;
    }

    public boolean isTagImpact() {
        return isTagImpact;
    }

    public abstract void updateImpactTimeDelta();

    @Override
    public String toString() {
        // Leaves out the locations, the sequence and every timestamp except filterengineTs.
        return "ImpactAlert{" + "TAG=" + TAG +
                ", planarMagnitude=" + planarMagnitude +
                ", driveId=" + driveId +
                ", nonStartReasons=\'" + nonStartReasons + '\'' +
                ", filterengineTs=\'" + filterengineTs + '\'' +
                '}';
    }

    /**
     * Inner (non-static) class, so each instance keeps a reference to its enclosing alert.
     */
    public class LatLonTs {
        public final double lat;
        public final double lon;
        public final float sp;
        public final float acc;
        public final long ts;

        /**
         * Copies the coordinates, speed and accuracy. ts is divided by 1000 with integer division,
         * so 1500 becomes 1.
         */
        private LatLonTs(Location loc) {
            lat = loc.lat;
            lon = loc.lon;
            sp = loc.sp;
            acc = loc.acc;
            // convert to seconds
            this.ts = loc.ts / 1000;
        }
    }

}
