package com.talvario.sdk.types;

import java.util.List;

/**
 * A trip's scored map data read from its result file: box, events, waypoints and path.
 */
public class MapScoredTrip {
    public final BoundingBox boundingBox;
    public final List<MapEvent> events;
    public final List<MapWaypoint> waypoints;
    public final List<LatLng> path;

    public MapScoredTrip(BoundingBox boundingBox, List<MapEvent> events, List<MapWaypoint> waypoints, List<LatLng> path) {
        this.boundingBox = boundingBox;
        this.events = events;
        this.waypoints = waypoints;
        this.path = path;
    }
}
