/*
 * Immutable timestamped coordinate along a trip, compared and hashed by date, latitude and
 * longitude.
 */
package app.transport;

import java.util.Date;

/**
 * Object defining a waypoint on a trip
 *
 */
public final class TripWaypoint {

    public final Date date;
    public final double latitude;
    public final double longitude;

    public TripWaypoint(Date date, double latitude, double longitude) {
        this.date = date;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    /**
     * Date uses null-safe equality. Coordinates use Double.compare, so NaN matches NaN but 0.0 and
     * -0.0 differ, in line with Double.hashCode.
     */
    public boolean equals(Object other) {
                if (this == other) {
                     return true;
            } else if (!(other instanceof TripWaypoint)) {
                 return false;
            } else {
        TripWaypoint otherWaypoint = (TripWaypoint)other;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.date, otherWaypoint.date)) {
                    return false;
              } else if (Double.compare(this.latitude, otherWaypoint.latitude) != 0) {
                   return false;
                } else {
                     return Double.compare(this.longitude, otherWaypoint.longitude) == 0;
                 }
            }
    }

    /**
     * Computes (date*31 + latHash)*31 + lonHash. Here date is dereferenced, so a waypoint must
     * have a non-null date before it is hashed, even though equals accepts a null date.
     */
    public int hashCode() {
       int hashCode =  this.date.hashCode() * 31;
        hashCode = (Double.hashCode(this.latitude) + hashCode) * 31;
        return Double.hashCode(this.longitude) + hashCode;
    }

    public String toString() {
        return (new StringBuilder("TripWaypoint(date=")).append(this.date).append(", latitude=").append(this.latitude).append(", longitude=").append(this.longitude).append(')').toString();
    }

}
