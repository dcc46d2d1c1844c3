/*
 * Immutable value holding the texts one trip details summary shows: score description, distance,
 * duration, and the descriptions for hard braking, rapid acceleration and late night driving.
 * Equality, hashing and toString all follow the six fields in declaration order, so two summaries
 * built from the same texts compare equal.
 */
package app.bridetia.tripdetails;

import kotlin.jvm.internal.Intrinsics;

public final class TripDetailSummary {
    public final CharSequence tripScoreDescriptionText;
    public final String tripDistance;
    public final String tripDuration;
    public final String hardBrakingDescriptionText;
    public final String rapidAccelerationDescriptionText;
    public final String lateNightDrivingDescriptionText;

    /**
     * Every argument is null-checked except tripDistance, which may be null; a null for any other
     * argument throws at once.
     */
    public TripDetailSummary(CharSequence tripScoreDescriptionText, String tripDistance, String tripDuration, String hardBrakingDescriptionText, String rapidAccelerationDescriptionText, String lateNightDrivingDescriptionText) {
        Intrinsics.checkNotNullParameter(tripScoreDescriptionText, "tripScoreDescriptionText");
        Intrinsics.checkNotNullParameter(tripDuration, "tripDuration");
        Intrinsics.checkNotNullParameter(hardBrakingDescriptionText, "hardBrakingDescriptionText");
        Intrinsics.checkNotNullParameter(rapidAccelerationDescriptionText, "rapidAccelerationDescriptionText");
        Intrinsics.checkNotNullParameter(lateNightDrivingDescriptionText, "lateNightDrivingDescriptionText");
        this.tripScoreDescriptionText = tripScoreDescriptionText;
        this.tripDistance = tripDistance;
        this.tripDuration = tripDuration;
        this.hardBrakingDescriptionText = hardBrakingDescriptionText;
        this.rapidAccelerationDescriptionText = rapidAccelerationDescriptionText;
        this.lateNightDrivingDescriptionText = lateNightDrivingDescriptionText;
    }

    /**
     * Compares field by field and stops at the first mismatch; the CharSequence score text is
     * compared with its own equals, so a String and a styled text with the same characters may not
     * be equal.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TripDetailSummary)) {
            return false;
        }
        TripDetailSummary other = (TripDetailSummary) obj;
        if (!Intrinsics.areEqual(this.tripScoreDescriptionText, other.tripScoreDescriptionText)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.tripDistance, other.tripDistance)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.tripDuration, other.tripDuration)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.hardBrakingDescriptionText, other.hardBrakingDescriptionText)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.rapidAccelerationDescriptionText, other.rapidAccelerationDescriptionText)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.lateNightDrivingDescriptionText, other.lateNightDrivingDescriptionText)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Folds the fields left to right as h = h * 31 + next, starting from the score text's
        // hash; a null field counts as 0, and the late night text is added last without a further
        // multiply.
        int hashCode = this.tripScoreDescriptionText.hashCode() * 31;
        // Example: if every field hashes to 1, the steps give 32, 993, 30784, 954305 and finally
        // 29583456; overflow simply wraps.
        return this.lateNightDrivingDescriptionText.hashCode() + ((((((((hashCode) + (this.tripDistance == null ? 0 : this.tripDistance.hashCode())) * 31) + (this.tripDuration == null ? 0 : this.tripDuration.hashCode())) * 31) + (this.hardBrakingDescriptionText == null ? 0 : this.hardBrakingDescriptionText.hashCode())) * 31) + (this.rapidAccelerationDescriptionText == null ? 0 : this.rapidAccelerationDescriptionText.hashCode())) * 31;
    }

    @Override
    public String toString() {
        // Renders as TripDetailSummary(name=value, ...) in field order, and null fields print as
        // null.
        return new StringBuilder("TripDetailSummary(tripScoreDescriptionText=")
                .append((Object) this.tripScoreDescriptionText).append(", tripDistance=").append(this.tripDistance)
                .append(", tripDuration=").append(this.tripDuration)
                .append(", hardBrakingDescriptionText=").append(this.hardBrakingDescriptionText)
                .append(", rapidAccelerationDescriptionText=").append(this.rapidAccelerationDescriptionText)
                .append(", lateNightDrivingDescriptionText=").append(this.lateNightDrivingDescriptionText).append(')').toString();
    }
}
