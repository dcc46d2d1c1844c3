/*
 * Wraps a single tag alert inside a list: its timestamp, tag address, optional location and beacon
 * type. The constructor adds exactly one Alert, and getAddress and toString both read that first
 * entry.
 */
package com.talvario.sdk.internal.types;

import com.talvario.sdk.tuple.Location;

import java.util.ArrayList;
import java.util.List;

public class SvrAlert {
    private final List<Alert> alerts = new ArrayList<>();

    public SvrAlert(long phoneTs, String tagMacAddress, Location location, SvrBeaconType beaconType) {
        alerts.add(new Alert(phoneTs, tagMacAddress, location, beaconType));
    }

    public String getAddress() {
        return alerts.get(0).tagMacAddress;
    }

    @Override
    public String toString() {
        Alert alert = alerts.get(0);
        return "SvrAlert{" +
                "phoneTs=" + alert.phoneTs +
                ", tagMacAddress='" + alert.tagMacAddress +
                ", locations=" + alert.locations +
                ", beaconType=" + alert.beaconType +
                '}';
    }

    /**
     * A non-static inner class, so each Alert holds a reference to its enclosing SvrAlert.
     */
    public class Alert {
        public final long phoneTs;
        public final String tagMacAddress;
        public List<SvrLocation> locations;
        public SvrBeaconType beaconType;

        public Alert(long phoneTs, String tagMacAddress, Location location, SvrBeaconType beaconType) {
            // Divides by 1000 with truncation, so 1234567 becomes 1234.
            this.phoneTs = phoneTs / 1000;
            this.tagMacAddress = tagMacAddress;
            this.locations = new ArrayList<>();
            // A null location leaves the list empty rather than adding a null entry.
            if (location != null) {
                locations.add(new SvrLocation(location));
            }
            this.beaconType = beaconType;
        }
    }
}
