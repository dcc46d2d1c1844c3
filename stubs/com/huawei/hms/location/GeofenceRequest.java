// Stand-in for Huawei Mobile Services (HMS Core location kit), which no registry serves: on a device without HMS every call fails, as HMS itself does there.
package com.huawei.hms.location;

import java.util.ArrayList;
import java.util.List;

/** The geofences to add and the conversion reported on adding. */
public class GeofenceRequest {
    private final List<Geofence> geofences;

    private GeofenceRequest(List<Geofence> geofences) {
        this.geofences = geofences;
    }

    public List<Geofence> getGeofences() {
        return geofences;
    }

    public static class Builder {
        private final List<Geofence> geofences = new ArrayList<>();

        public Builder createGeofenceList(List<Geofence> list) {
            geofences.addAll(list);
            return this;
        }

        public Builder setInitConversions(int conversions) {
            return this;
        }

        public GeofenceRequest build() {
            return new GeofenceRequest(geofences);
        }
    }
}
