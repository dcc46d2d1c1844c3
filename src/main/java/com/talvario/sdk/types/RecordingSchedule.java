package com.talvario.sdk.types;

import com.google.gson.annotations.SerializedName;

import java.util.Date;
import java.util.List;

/**
 * A fleet driver's recording schedule (get_drive_recording_schedule): the windows in which the
 * driver is off duty and trips are not recorded, in ascending start order.
 */
public class RecordingSchedule {
    /**
     * Off-duty schedules are off unless the server config turns them on.
     */
    public static final boolean RECORDING_SCHEDULE_ACTIVE_DEFAULT = false;

    @SerializedName("standby_time")
    public List<StandbyTime> standbyTime;

    public static class StandbyTime {
        public Date start;
        public Date end;

        @Override
        public String toString() {
            return start + "-" + end;
        }
    }

    @Override
    public String toString() {
        return "RecordingSchedule{standbyTime=" + standbyTime + '}';
    }
}
