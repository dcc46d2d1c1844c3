/*
 * Value holding the minimum and maximum latitude and longitude of a trip; equality, hashing and
 * the string form all use the four floats.
 */
package app.transport;

import java.util.Objects;

/**
 * Latitude and longitude bounds of a trip.
 */
public final class BoundingBox2 {
    public final float maxLatitude;
    public final float maxLongitude;
    public final float minLatitude;
    public final float minLongitude;

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof BoundingBox2)) {
            return false;
        }
        BoundingBox2 boundingBox2 = (BoundingBox2) other;
        // Boxing and Objects.equals compare as Float.equals does, so NaN equals NaN and 0.0f
        // differs from -0.0f, unlike a plain == check.
        if (!Objects.equals(Float.valueOf(this.minLatitude), Float.valueOf(boundingBox2.minLatitude))) {
            return false;
        }
        if (!Objects.equals(Float.valueOf(this.minLongitude), Float.valueOf(boundingBox2.minLongitude))) {
            return false;
        }
        if (!Objects.equals(Float.valueOf(this.maxLatitude), Float.valueOf(boundingBox2.maxLatitude))) {
            return false;
        }
        if (!Objects.equals(Float.valueOf(this.maxLongitude), Float.valueOf(boundingBox2.maxLongitude))) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Folds minLatitude, minLongitude, maxLatitude and maxLongitude in that order with
        // multiplier 31, matching equals; e.g. a box of four 0.0f values hashes to 0.
        return Float.hashCode(this.maxLongitude) + ((Float.hashCode(this.maxLatitude) + ((Float.hashCode(this.minLongitude) + (Float.hashCode(this.minLatitude) * 31)) * 31)) * 31);
    }

    @Override
    public String toString() {
        return "TripBoundingBox(minLat=" + this.minLatitude + ", minLon=" + this.minLongitude + ", maxLat=" + this.maxLatitude + ", maxLon=" + this.maxLongitude + ')';
    }

    /**
     * Values are stored as given; nothing checks that each minimum is below its maximum.
     */
    public BoundingBox2(float minLatitude, float minLongitude, float maxLatitude, float maxLongitude) {
        this.minLatitude = minLatitude;
        this.minLongitude = minLongitude;
        this.maxLatitude = maxLatitude;
        this.maxLongitude = maxLongitude;
    }
}
