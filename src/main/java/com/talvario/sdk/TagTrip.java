package com.talvario.sdk;

import com.talvario.sdk.tuple.Location;
import com.talvario.sdk.types.TagStatusSummary;

/**
 * Tracks a tag trip.
 */
public class TagTrip extends TagStatusSummary implements Cloneable {
    private Location location;

    /**
     * Stores the tag's MAC address, trip count and connection count. No location is set until
     * setLocation is called.
     */
    public TagTrip(String tagMacAddress, int tripCount, int tagConnectionCount) {
        super(tagMacAddress,tripCount,tagConnectionCount);
    }

    /**
     * Use this in recovery cases to ensure that connections are for the same trip
     *
     * @param tripCount Given trip number.  Must be the same as the stored trip.
     * @param tagMacAddress The given tag MAC address must be the same
     * @return true if recovery is to the same trip
     */
    public boolean isSameConnection(int tripCount, String tagMacAddress) {
        // Only trip count and MAC address are compared. The connection count may differ within the
        // same trip.
        if (this.tripCount != tripCount) {
            CLog.w("TagTrip", "New connection has mismatched trip count: " + this.tripCount + " <> " + tripCount);
            return false;
        } else if (!this.tagMacAddress.equals(tagMacAddress)) {
            CLog.w("TagTrip", "New connection has mismatched mac address: " + tagMacAddress + " <> " + this.tagMacAddress);
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "[tripCount=" + tripCount + ", tagConnectionCount=" + tagConnectionCount + ", tagMacAddress='" + tagMacAddress + ']';
    }

    @Override
    public TagTrip clone() {
        // The Location is cloned, so changes to the copy's location do not affect this trip.
        TagTrip trip = new TagTrip(tagMacAddress, tripCount, tagConnectionCount);
        if (location != null) {
            trip.location = location.clone();
        }
        return trip;
    }

    /**
     * Gets the location recorded for this trip
     * @return the location, or null
     */
    public Location getLocation() {
        return location;
    }

    /**
     * Each call replaces the stored location. Only the first one is logged.
     */
    public void setLocation(Location first) {
        if (location == null) {
            CLog.v("TagTrip", "first location for trip=" + first);
        }
        location = first;
    }
}
