/*
 * Immutable point event on a trip map: a time, coordinates and a non-null EventType. equals and
 * hashCode agree on how they treat the coordinates, because both rest on Double's own comparison
 * and hash.
 */
package app.transport;

import java.util.Date;

public final class TripMapEvent {

    public final Date date;
    public final double latitude;
    public final double longitude;
    public final EventType type;

    public TripMapEvent(Date date, double latitude, double longitude, EventType type) {
        // Rejects a null type here. hashCode dereferences type without a check, while date may be
        // null.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(type, "type");
        this.date = date;
        this.latitude = latitude;
        this.longitude = longitude;
        this.type = type;
    }

    public String toString() {
        return new StringBuilder("TripMapEvent(date=").append(this.date).append(", latitude=").append(this.latitude).append(", longitude=").append(this.longitude).append(", type=").append(this.type).append(")").toString();
    }

    /**
     * Double.compare treats NaN as equal to NaN and 0.0 as different from -0.0, which matches
     * Double.hashCode. This keeps equal events hashing alike.
     */
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof TripMapEvent)) {
            return false;
        } else {
            TripMapEvent otherEvent = (TripMapEvent) other;
            if (!kotlin.jvm.internal.Intrinsics.areEqual(this.date, otherEvent.date)) {
                return false;
            } else if (!(Double.compare(this.latitude, otherEvent.latitude) == 0)) {
                return false;
            } else if (!(Double.compare(this.longitude, otherEvent.longitude) == 0)) {
                return false;
            } else {
                return this.type == otherEvent.type;
            }
        }
    }

    public int hashCode() {
        // A null date hashes to zero. Coordinates use Double.hashCode, so 0.0 and -0.0 give different
        // hashes.
        int hashCode = this.date == null ? 0 : this.date.hashCode();
        hashCode = (hashCode * 31 + Double.hashCode(this.latitude)) * 31;
        hashCode = (hashCode + Double.hashCode(this.longitude)) * 31;
        return this.type.hashCode() + hashCode;

    }


}
