// Stand-in for Huawei Mobile Services (HMS Core location kit), which no registry serves: on a device without HMS every call fails, as HMS itself does there.
package com.huawei.hms.location;

import android.content.Intent;
import android.location.Location;

public class LocationResult {
    public static LocationResult extractResult(Intent intent) {
        return null;
    }

    public Location getLastLocation() {
        return null;
    }
}
