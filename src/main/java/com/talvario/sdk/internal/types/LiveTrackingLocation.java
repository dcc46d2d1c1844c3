/*
 * Location snapshot for live tracking, narrowed to float coordinates. The short constructor fills
 * only position and epoch, leaving alt, acc, sp and b null. The other constructor copies all of
 * them from a full Location.
 */
package com.talvario.sdk.internal.types;

import com.talvario.sdk.AppConfiguration;
import com.talvario.sdk.tuple.Location;

public class LiveTrackingLocation {
    private final float lat;
    private final float lon;
    private final Float alt;
    private final Float acc;
    private final Float sp;
    private final Float b;
    private final long epoch;

    public LiveTrackingLocation(float lat, float lon, long epoch) {
        this.lat = lat;
        this.lon = lon;
        this.alt = null;
        this.acc = null;
        this.sp = null;
        this.b = null;
        this.epoch = epoch;
    }

    public LiveTrackingLocation(Location location) {
        // Casting to float gives steps of about 4e-6 degrees for values between 32 and 64, roughly
        // half a meter of latitude.
        this.lat = (float) location.lat;
        this.lon = (float) location.lon;
        // alt is cast from double, while acc, sp and b are autoboxed, so none is null in this
        // shape.
        this.alt = (float) location.alt;
        this.acc = location.acc;
        this.sp = location.sp;
        this.b = location.b;
        this.epoch = location.epoch;
    }

    @Override
    public String toString() {
        // Coordinates print as X unless location logging is enabled. The other fields always
        // print.
        return "LiveTrackingLocation{" +
                "lat=" + (AppConfiguration.isLocationLoggingEnabled() ? lat : "X") +
                ", lon=" + (AppConfiguration.isLocationLoggingEnabled() ? lon : "X") +
                ", alt=" + alt +
                ", acc=" + acc +
                ", sp=" + sp +
                ", b=" + b +
                ", epoch=" + epoch +
                '}';
    }
}
