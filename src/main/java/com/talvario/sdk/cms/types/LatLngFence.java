package com.talvario.sdk.cms.types;

import android.location.Location;

/**
 * A circular geofence around a point, saved in preferences by name so it survives restarts.
 */
public class LatLngFence {
    public final long ts;
    public final double lat;
    public final double lon;
    public final float accuracy;
    public final String name;
    private boolean created;

    public LatLngFence(long ts, double lat, double lon, float accuracy, String name) {
        this.ts = ts;
        this.lat = lat;
        this.lon = lon;
        this.accuracy = accuracy;
        this.name = name;
    }

    public float distanceTo(double otherLat, double otherLon) {
        float[] results = new float[1];
        Location.distanceBetween(lat, lon, otherLat, otherLon, results);
        return results[0];
    }

    public boolean isCreated() {
        return created;
    }

    public void setCreated(boolean created) {
        this.created = created;
    }

    @Override
    public String toString() {
        return "LatLngFence{" + name + " ts=" + ts + " lat=" + lat + " lon=" + lon + " acc=" + accuracy
                + " created=" + created + '}';
    }
}
