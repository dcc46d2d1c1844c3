/*
 * Pairs a tag's MAC address and connection flag with a nested position record.
 */
package com.talvario.sdk.types;

public class VehicleLocation {

    public String tagMacAddress;
    public boolean connected;
    public Location location;

    /**
     * Location is an inner, non-static class, so creating one needs an enclosing VehicleLocation
     * instance.
     */
    public class Location {

        public float lat;
        public float lon;
        public float sp;
        public float acc;
        public float b; // bearing
        public float alt;
        public long epoch;

        @Override
        public String toString() {
            // Only latitude, longitude and epoch appear; the other readings are left out.
            return "Location [lat=" + lat + ", lon=" + lon
                    + ", epoch=" + epoch +"]";
        }
        
    }

    @Override
    public String toString() {
        return "VehicleLocation [tagMacAddress=" + tagMacAddress +", connected="+connected +", location=" + location +"]";
    }

}
