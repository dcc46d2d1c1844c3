// Stand-in for Huawei Mobile Services (HMS Core location kit), which no registry serves: on a device without HMS every call fails, as HMS itself does there.
package com.huawei.hms.location;

/** A circular geofence to watch. */
public class Geofence {
    public static final int ENTER_GEOFENCE_CONVERSION = 1;
    public static final int EXIT_GEOFENCE_CONVERSION = 2;
    public static final int DWELL_GEOFENCE_CONVERSION = 4;

    private final String uniqueId;

    private Geofence(String uniqueId) {
        this.uniqueId = uniqueId;
    }

    public String getUniqueId() {
        return uniqueId;
    }

    public static class Builder {
        private String uniqueId;

        public Builder setUniqueId(String uniqueId) {
            this.uniqueId = uniqueId;
            return this;
        }

        public Builder setValidContinueTime(long millis) {
            return this;
        }

        public Builder setRoundArea(double lat, double lon, float radius) {
            return this;
        }

        public Builder setConversions(int conversions) {
            return this;
        }

        public Builder setNotificationInterval(int millis) {
            return this;
        }

        public Geofence build() {
            return new Geofence(uniqueId);
        }
    }
}
