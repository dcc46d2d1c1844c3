// Stand-in for Huawei Mobile Services (HMS Core location kit), which no registry serves: on a device without HMS every call fails, as HMS itself does there.
package com.huawei.hms.location;

import android.content.Intent;

public class LocationAvailability {
    public static LocationAvailability extractLocationAvailability(Intent intent) {
        return null;
    }

    public boolean isLocationAvailable() {
        return false;
    }
}
