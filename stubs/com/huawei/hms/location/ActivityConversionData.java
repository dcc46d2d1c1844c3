// Stand-in for Huawei Mobile Services (HMS Core location kit), which no registry serves: on a device without HMS every call fails, as HMS itself does there.
package com.huawei.hms.location;

/** An activity conversion: activity, enter/exit and elapsed-realtime nanoseconds. */
public class ActivityConversionData {
    private final int activityType;
    private final int conversionType;
    private final long elapsedTimeFromReboot;

    public ActivityConversionData(int activityType, int conversionType, long elapsedTimeFromReboot) {
        this.activityType = activityType;
        this.conversionType = conversionType;
        this.elapsedTimeFromReboot = elapsedTimeFromReboot;
    }

    public int getActivityType() {
        return activityType;
    }

    public int getConversionType() {
        return conversionType;
    }

    public long getElapsedTimeFromReboot() {
        return elapsedTimeFromReboot;
    }
}
