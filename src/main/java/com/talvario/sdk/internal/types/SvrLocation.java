/*
 * Reduces a location for SVR alerts: the timestamp is divided by 1000 with truncation, and the
 * coordinates are narrowed to float, which keeps roughly seven significant digits.
 */
package com.talvario.sdk.internal.types;

import com.talvario.sdk.tuple.Location;

public class SvrLocation {
    public final long ts;
    public final float lat;
    public final float lon;
    public final float acc;
    public final float sp;

    public SvrLocation(Location location) {
        ts = location.ts / 1000;
        lat = (float) location.lat;
        lon = (float) location.lon;
        acc = location.acc;
        sp = location.sp;
    }

    @Override
    public String toString() {
        // Latitude and longitude are left out of the printed form.
        return "SvrLocation{" +
                "ts=" + ts +
                ", acc=" + acc +
                ", sp=" + sp +
                '}';
    }
}
