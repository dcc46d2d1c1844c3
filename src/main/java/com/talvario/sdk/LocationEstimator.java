package com.talvario.sdk;

import com.talvario.sdk.tuple.Location;

/**
 * Keeps the best current location estimate.
 */
class LocationEstimator {
    private static String logTag = "LocationEstimator";
    /**
     * Static, so repeated identical low-accuracy messages are logged at verbose level across all
     * instances.
     */
    private static String lastLowAccuracyMessage;

    private Location currentLocation;

    public LocationEstimator() {
    }

    public Location getCurrentLocation() {
        CLog.v(logTag, "getCurrentLocation " + currentLocation);
        return currentLocation;
    }

    /**
     * A null input keeps the existing estimate. The method returns whichever location is current
     * after the call.
     */
    public Location updateCurrentLocation(Location newLocation) {

        Location old = getCurrentLocation();
        if (newLocation==null) {
            return old;
        }
        if (isBetterLocation(newLocation, old)) {
            CLog.v(logTag, "updateCurrentLocation: replacing " + old + " with " + newLocation);
            synchronized (this) {
                currentLocation = newLocation;
                return newLocation;
            }
        }
        else {
            CLog.v(logTag, "updateCurrentLocation: ignoring " + newLocation + ", existing " + old);
        }
        return old;
    }


    /**
     * Determine whether one Location reading is better than the current Location fix
     *
     * @param location            The new Location that you want to evaluate
     * @param currentBestLocation The current Location fix, to which you want to compare the new one
     * @return boolean
     */
    public boolean isBetterLocation(Location location, Location currentBestLocation) {
        // Two minutes is the cut-off for "significantly" newer or older. Within that window,
        // accuracy decides, where a lower acc value means more accurate.
        if (currentBestLocation == null) {
            // A new location is always better than no location
            return true;
        }

        // Check whether the new location fix is newer or older
        long timeDelta = location.epoch - currentBestLocation.epoch;
        final int TWO_MINUTES = 1000 * 60 * 2;
        boolean isSignificantlyNewer = timeDelta > TWO_MINUTES;
        boolean isSignificantlyOlder = timeDelta < -TWO_MINUTES;
        boolean isNewer = timeDelta > 0;

        // Check whether the new location fix is more or less accurate

        int accuracyDelta = (int) (location.acc - currentBestLocation.acc);
        boolean isLessAccurate = accuracyDelta > 0;
        boolean isMoreAccurate = accuracyDelta < 0;
        boolean isSignificantlyLessAccurate = accuracyDelta > 200;

        if (isSignificantlyNewer) {
            // stop using location that is "newer" but with low accuracy
            int hundredsMeters = 100;
            float distM = location.distanceTo(currentBestLocation);
            // A much newer fix is still rejected when it is more than 100 less accurate and lies
            // within its own accuracy radius of the current fix.
            if (accuracyDelta > hundredsMeters && distM < location.acc) {
                // much less accurate and within its own accuracy radius of the current fix
                String msg = "ignoring low accuracy location new_acc=" + location.acc + " curr_acc=" + currentBestLocation.acc + " dist=" + distM;
                if (msg.equals(lastLowAccuracyMessage)) {
                    CLog.v(logTag, msg);
                } else {
                    lastLowAccuracyMessage = msg;
                    CLog.i(logTag, msg);
                }
                return false;
            } else {
                return true;
            }
        } else if (isSignificantlyOlder) {
            // If the new location is more than two minutes older, it must be worse
            return false;
        }
        // At this point the location is not significantly newer/older
        else if (isMoreAccurate) {
            return true;
        } else if (isNewer && !isLessAccurate) {
            return true;
        } else if (isNewer && !isSignificantlyLessAccurate && location.gps == currentBestLocation.gps) { // don't switch between gps and non-gps just because it is more recent
            return true;
        }
        return false;
    }

}
