// Stand-in for Huawei Mobile Services (HMS Core location kit), which no registry serves: on a device without HMS every call fails, as HMS itself does there.
package com.huawei.hms.location;

import android.app.PendingIntent;

import com.huawei.hmf.tasks.Task;

public class ActivityIdentificationService {
    public Task<Void> createActivityIdentificationUpdates(long intervalMillis, PendingIntent intent) {
        return HmsMissing.task();
    }

    public Task<Void> deleteActivityIdentificationUpdates(PendingIntent intent) {
        return HmsMissing.task();
    }

    public Task<Void> createActivityConversionUpdates(ActivityConversionRequest request, PendingIntent intent) {
        return HmsMissing.task();
    }

    public Task<Void> deleteActivityConversionUpdates(PendingIntent intent) {
        return HmsMissing.task();
    }
}
