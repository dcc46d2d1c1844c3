package com.talvario.sdk.types;

import java.util.List;

/**
 * A trip not yet scored, drawn from the locations recorded on the phone.
 */
public class MapUnscoredTrip {
    public final BoundingBox boundingBox;
    /**
     * The last locations of the trip, oldest first.
     */
    public final List<SimpleLocation> tail;
    public final List<LatLng> path;

    public MapUnscoredTrip(BoundingBox boundingBox, List<SimpleLocation> tail, List<LatLng> path) {
        this.boundingBox = boundingBox;
        this.tail = tail;
        this.path = path;
    }
}
