// Stand-in for Huawei Mobile Services (HMS Core location kit), which no registry serves: on a device without HMS every call fails, as HMS itself does there.
package com.huawei.hms.location;

import android.app.PendingIntent;

import com.huawei.hmf.tasks.Task;

public class GeofenceService {
    public Task<Void> createGeofenceList(GeofenceRequest request, PendingIntent intent) {
        return HmsMissing.task();
    }

    public Task<Void> deleteGeofenceList(PendingIntent intent) {
        return HmsMissing.task();
    }
}
