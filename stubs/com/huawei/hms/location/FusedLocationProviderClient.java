// Stand-in for Huawei Mobile Services (HMS Core location kit), which no registry serves: on a device without HMS every call fails, as HMS itself does there.
package com.huawei.hms.location;

import android.app.PendingIntent;
import android.location.Location;

import com.huawei.hmf.tasks.Task;

public class FusedLocationProviderClient {
    public Task<Location> getLastLocation() {
        return HmsMissing.task();
    }

    public Task<Void> requestLocationUpdates(LocationRequest request, PendingIntent intent) {
        return HmsMissing.task();
    }

    public Task<Void> removeLocationUpdates(PendingIntent intent) {
        return HmsMissing.task();
    }
}
