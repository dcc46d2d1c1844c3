package com.talvario.sdk.types;

import java.util.Date;

/**
 * One timed point of a scored trip with the speeds the server computed for it (km/h).
 */
public class MapWaypoint {
    public final float lat;
    public final float lon;
    public final Date ts;
    public final double avgMovingSpeedKmh;
    public final double maxSpeedKmh;
    public final double speedLimitKmh;
    public final int phoneMotion;
    public final int[] displayCode;
    public final boolean prepended;

    public MapWaypoint(float lat, float lon, Date ts, double avgMovingSpeedKmh, double maxSpeedKmh,
                       double speedLimitKmh, int phoneMotion, int[] displayCode, boolean prepended) {
        this.lat = lat;
        this.lon = lon;
        this.ts = ts;
        this.avgMovingSpeedKmh = avgMovingSpeedKmh;
        this.maxSpeedKmh = maxSpeedKmh;
        this.speedLimitKmh = speedLimitKmh;
        this.phoneMotion = phoneMotion;
        this.displayCode = displayCode;
        this.prepended = prepended;
    }
}
