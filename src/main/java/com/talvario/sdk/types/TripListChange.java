package com.talvario.sdk.types;

/**
 * Posted on the bus when the trip list changed: from a trip recorded here (LOCAL), new trip
 * metadata from the server (REMOTE_METADATA) or downloaded trip results (REMOTE).
 */
public enum TripListChange {
    LOCAL, REMOTE_METADATA, REMOTE
}
