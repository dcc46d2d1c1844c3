// Stand-in for Huawei Mobile Services (HMS Core location kit), which no registry serves: on a device without HMS every call fails, as HMS itself does there.
package com.huawei.hms.location;

import android.content.Intent;
import android.location.Location;

import java.util.List;

/** A geofence broadcast of HMS; without HMS no intent carries one. */
public class GeofenceData {
    public static GeofenceData getDataFromIntent(Intent intent) {
        return null;
    }

    public boolean isFailure() {
        return true;
    }

    public int getErrorCode() {
        return -1;
    }

    public int getConversion() {
        return 0;
    }

    public Location getConvertingLocation() {
        return null;
    }

    public List<Geofence> getConvertingGeofenceList() {
        return null;
    }
}
