/*
 * Wraps a latitude/longitude pair in a nested initialLocation object, and reports through isSane
 * whether that point is anything other than exactly 0,0.
 */
package com.talvario.sdk.types;

public class ProfileLocation {

    public final InitialLocation initialLocation;

    public ProfileLocation(float lat, float lon) {
        initialLocation = new InitialLocation(lat, lon);
    }

    public boolean isSane() {
        return initialLocation.isSane();
    }

    @Override
    public String toString() {
        return "ProfileLocation{"
                + "initialLocation=" + initialLocation
                + '}';
    }

    /**
     * This is a non-static inner class, so each instance needs an enclosing ProfileLocation; the
     * outer constructor creates it.
     */
    public class InitialLocation {

        public final float lat;
        public final float lon;

        public InitialLocation(float lat, float lon) {
            this.lat = lat;
            this.lon = lon;
        }

        /**
         * @return {@code true} if the location is not {0, 0}
         */
        public boolean isSane() {
            // Only an exact 0,0 fails, so (0, 12.5) passes. Because -0.0f != 0 is false, negative
            // zero also counts as zero.
            return lat != 0 || lon != 0;
        }

        @Override
        public String toString() {
            return "InitialLocation{"
                    + "lat=" + lat
                    + ", lon=" + lon
                    + '}';
        }
    }
}
