/*
 * Defines the operations a location backend offers the SDK: geofences, last location, location
 * updates, activity detection and activity transitions, each as a request or remove pair.
 * HmsProvider implements it on Huawei services.
 */
package com.talvario.sdk.cms;

import android.location.Location;

import com.talvario.sdk.cms.types.LatLngFence;

/**
 * Common interface for location service providers.
 */
public interface ServiceProvider {
    /**
     * Returns the version code of this provider
     */
    int getVersionCode();

    /**
     * conversions selects which geofence transitions are reported.
     */
    void createGeofence(LatLngFence latLngFence, int conversions);

    /**
     * Creates a geofence around the last known location.
     * @return true if successful
     */
    boolean createInstantGeofence();

    /**
     * Get the last location for this device
     * @return a recent location that may or may not be hours old, or null
     */
    Location getLastLocation();

    /**
     * Provides human-readable string representation of status
     * @return human-readable string representation of status
     */
    String getStatus();

    void removeGeofences();
    void removeInstantGeofence();

    void removeInstantUserActivityTransitions();

    void removeLocationUpdates();

    void removeUserActivity();

    void removeUserActivityTransitions();

    void requestInstantUserActivityTransitions();

    /**
     * In HmsProvider, a duration of zero or below means the updates never expire.
     */
    void requestLocationUpdates(long interval, long fastestInterval, float smallestDisplacement, long duration);

    void requestUserActivity(long updateInterval);

    void requestUserActivityTransitions(boolean reportBikeEvents);

    void requestUserActivityTransitionsStillness();
}
