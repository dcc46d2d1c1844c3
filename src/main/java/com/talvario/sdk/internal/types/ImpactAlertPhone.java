/*
 * Impact alert for a phone-detected impact, identified by the guid of its PhoneImpactData. The
 * time delta starts at 0 and changes only when updateImpactTimeDelta runs. That call sets it to
 * the whole seconds since boot minus the stored elapsedRealtimeSec.
 */
package com.talvario.sdk.internal.types;

import android.os.SystemClock;

import com.talvario.sdk.tuple.Location;
import com.talvario.sdk.types.NonStartReasons;

import java.util.List;

public class ImpactAlertPhone extends ImpactAlert {
    public long impactTimeDelta;
    public long phoneImpactId;

    public ImpactAlertPhone(int seq, PhoneImpactData impact, long elapsedRealtimeSec, long phoneTs, long ts,
                            Location whichLoc, String driveId, List<NonStartReasons> nonStartReasons) {
        super(seq, impact, elapsedRealtimeSec, phoneTs, ts, whichLoc, false, driveId, nonStartReasons);
        phoneImpactId = impact.guid;
        // Zero until updateImpactTimeDelta is called, so an unrefreshed alert reports no elapsed
        // time.
        impactTimeDelta = 0;
    }

    @Override
    public long getImpactId() {
        return phoneImpactId;
    }

    @Override
    public long getImpactTimeDelta() {
        return impactTimeDelta;
    }

    @Override
    public String toString() {
        return "{" +
                "sequence=" + sequence +
                "phoneTs=" + getPhoneTs() +
                ", phoneImpactId=" + phoneImpactId +
                ", impactTimeDelta=" + impactTimeDelta +
                ", durationMs=" + getDurationMs() +
                '}';
    }

    @Override
    public void updateImpactTimeDelta() {
        // Integer division drops the milliseconds. Example: elapsedRealtime 125400 ms gives 125 s,
        // and with elapsedRealtimeSec 100 the delta is 25.
        impactTimeDelta = SystemClock.elapsedRealtime() / 1000 - elapsedRealtimeSec;
    }


}
