/*
 * Carries a recording schedule's standby flag and optional end time, and converts it to and from
 * an Android Intent. toIntent writes the flag and, when set, the end time as epoch milliseconds
 * under the schedule-changed action, and fromIntent reads the same extra keys back, so the key
 * strings must match in both methods. equals and hashCode compare both fields and treat two null
 * end times as equal.
 */
package com.talvario.sdk.types;

import android.content.Intent;

import java.util.Date;

public class FleetSchedule {
    public final boolean inStandby;
    public final Date endTime;

    public FleetSchedule(boolean inStandby, Date endTime) {
        this.inStandby = inStandby;
        this.endTime = endTime;
    }

    public static FleetSchedule fromIntent(Intent intent) {
        final Date endTime;
        // Checking hasExtra keeps a missing end time as null instead of turning the 0L default
        // into a Date at epoch zero.
        if(intent.hasExtra("com.talvario.extra.EXTRA_RECORDING_SCHEDULE_END_TS")) {
            long ts = intent.getLongExtra("com.talvario.extra.EXTRA_RECORDING_SCHEDULE_END_TS", 0L);
            endTime = new Date(ts);
        } else {
            endTime = null;
        }
        return new FleetSchedule(
                intent.getBooleanExtra("com.talvario.extra.EXTRA_RECORDING_SCHEDULE_IN_STANDBY", false),
                endTime
        );
    }

    public static Intent toIntent(FleetSchedule state) {
        Intent intent = new Intent("com.talvario.action.ACTION_RECORDING_SCHEDULE_CHANGED");
        // A null state gives an intent that fromIntent reads back as standby false with no end
        // time.
        if(state == null) {
            intent.putExtra("com.talvario.extra.EXTRA_RECORDING_SCHEDULE_IN_STANDBY", false);
        } else {
            intent.putExtra("com.talvario.extra.EXTRA_RECORDING_SCHEDULE_IN_STANDBY", state.inStandby);
            if(state.endTime != null) {
                intent.putExtra("com.talvario.extra.EXTRA_RECORDING_SCHEDULE_END_TS", state.endTime.getTime());
            }
        }
        return intent;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || FleetSchedule.class != o.getClass()) return false;

        FleetSchedule that = (FleetSchedule) o;

        if (inStandby != that.inStandby) return false;
        return endTime != null ? endTime.equals(that.endTime) : that.endTime == null;

    }

    @Override
    public int hashCode() {
        int result = (inStandby ? 1 : 0);
        result = 31 * result + (endTime != null ? endTime.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "[" +
                "inStandby=" + inStandby +
                ", endTime=" + endTime +
                ']';
    }
}
