/*
 * Immutable set of per-trip ratings, plus night and primary-driver flags and a TransportationMode
 * classification label. Each rating is a nullable Float, so "no value" is kept apart from zero.
 * TripListBuilder reads classificationLabel to pick an unconfirmed trip's role and starRating to
 * choose its score text. equals, hashCode and toString cover every field in declaration order.
 */
package app.transport;

/**
 * Holder for trip statistics
 *
 */
public final class TripScore {

    /**
     * These are boxed Float values and each may be null. Code that reads them must check for null
     * before unboxing, as TripListBuilder does for starRating.
     */
    public final Float starRating;
    public final Float starRatingAccel;
    public final Float starRatingBrake;
    public final Float starRatingTurn;
    public final Float starRatingSpeeding;
    public final Float starRatingPhoneMotion;
    public final Float starRatingRoads;
    public final Float tripScore;
    public final Float starRatingNight;
    public final Float starRatingSmoothness;
    public final Float starRatingAwareness;
    public final boolean isNight;
    public final boolean isPrimaryDriver;
    public final TransportationMode classificationLabel;

    /**
     * Stores the arguments as given, with no range checks. A rating may be negative, NaN or null,
     * and classificationLabel may be null.
     */
    public TripScore(Float starRating, Float starRatingAccel, Float starRatingBrake, Float starRatingTurn, Float starRatingSpeeding, Float starRatingPhoneMotion, Float starRatingRoads, Float tripScore, Float starRatingNight, Float starRatingSmoothness, Float starRatingAwareness, boolean isNight, boolean isPrimaryDriver, TransportationMode classificationLabel) {
        this.starRating = starRating;
        this.starRatingAccel = starRatingAccel;
        this.starRatingBrake = starRatingBrake;
        this.starRatingTurn = starRatingTurn;
        this.starRatingSpeeding = starRatingSpeeding;
        this.starRatingPhoneMotion = starRatingPhoneMotion;
        this.starRatingRoads = starRatingRoads;
        this.tripScore = tripScore;
        this.starRatingNight = starRatingNight;
        this.starRatingSmoothness = starRatingSmoothness;
        this.starRatingAwareness = starRatingAwareness;
        this.isNight = isNight;
        this.isPrimaryDriver = isPrimaryDriver;
        this.classificationLabel = classificationLabel;
    }

    /**
     * Default score: every rating is 0.0, isNight is false, isPrimaryDriver is true and
     * classificationLabel is null. Because the ratings are 0.0 rather than null, a default score
     * compares unequal to one built with null ratings.
     */
    public TripScore() {
        this(0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, false, true, null);
    }

    public String toString() {
        return (new StringBuilder("TripScore(starRating=")).append(this.starRating).append(", starRatingAccel=").append(this.starRatingAccel).append(", starRatingBrake=").append(this.starRatingBrake).append(", starRatingTurn=").append(this.starRatingTurn).append(", starRatingSpeeding=").append(this.starRatingSpeeding).append(", starRatingPhoneMotion=").append(this.starRatingPhoneMotion).append(", starRatingRoads=").append(this.starRatingRoads).append(", tripScore=").append(this.tripScore).append(", starRatingNight=").append(this.starRatingNight).append(", starRatingSmoothness=").append(this.starRatingSmoothness).append(", starRatingAwareness=").append(this.starRatingAwareness).append(", isNight=").append(this.isNight).append(", isPrimaryDriver=").append(this.isPrimaryDriver).append(", classificationLabel=").append(this.classificationLabel).append(')').toString();
    }

    /**
     * Each Float field is compared with null-safe equals, so two nulls match. Float.equals also
     * treats NaN as equal to NaN and 0.0 as different from -0.0. The two booleans are compared by
     * value and the label by reference, which suits an enum. The checks stop at the first
     * differing field.
     */
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof TripScore)) {
            return false;
        } else {
            TripScore otherScore = (TripScore)other;
            if (!kotlin.jvm.internal.Intrinsics.areEqual(this.starRating, otherScore.starRating)) {
                return false;
            } else if (!kotlin.jvm.internal.Intrinsics.areEqual(this.starRatingAccel, otherScore.starRatingAccel)) {
                return false;
            } else if (!kotlin.jvm.internal.Intrinsics.areEqual(this.starRatingBrake, otherScore.starRatingBrake)) {
                return false;
            } else if (!kotlin.jvm.internal.Intrinsics.areEqual(this.starRatingTurn, otherScore.starRatingTurn)) {
                return false;
            } else if (!kotlin.jvm.internal.Intrinsics.areEqual(this.starRatingSpeeding, otherScore.starRatingSpeeding)) {
                return false;
            } else if (!kotlin.jvm.internal.Intrinsics.areEqual(this.starRatingPhoneMotion, otherScore.starRatingPhoneMotion)) {
                return false;
            } else if (!kotlin.jvm.internal.Intrinsics.areEqual(this.starRatingRoads, otherScore.starRatingRoads)) {
                return false;
            } else if (!kotlin.jvm.internal.Intrinsics.areEqual(this.tripScore, otherScore.tripScore)) {
                return false;
            } else if (!kotlin.jvm.internal.Intrinsics.areEqual(this.starRatingNight, otherScore.starRatingNight)) {
                return false;
            } else if (!kotlin.jvm.internal.Intrinsics.areEqual(this.starRatingSmoothness, otherScore.starRatingSmoothness)) {
                return false;
            } else if (!kotlin.jvm.internal.Intrinsics.areEqual(this.starRatingAwareness, otherScore.starRatingAwareness)) {
                return false;
            } else if (this.isNight != otherScore.isNight) {
                return false;
            } else if (this.isPrimaryDriver != otherScore.isPrimaryDriver) {
                return false;
            } else {
                return this.classificationLabel == otherScore.classificationLabel;
            }
        }
    }


    /**
     * Folds the fields in order as result = (result + fieldHash)*31, with 0 for a null Float or
     * label and 1 or 0 for each boolean. For example, if all ratings are null, isNight is false,
     * isPrimaryDriver is true and the label is null, then the fold reaches 1 at the primary-driver
     * step and returns 31. Changing the field order changes every hash, so keep it in step with
     * equals.
     */
    public int hashCode() {
        int result = (this.starRating == null ? 0 : this.starRating.hashCode()) * 31;
        result = (result + (this.starRatingAccel == null ? 0 : this.starRatingAccel.hashCode())) * 31;
        result = (result + (this.starRatingBrake == null ? 0 : this.starRatingBrake.hashCode())) * 31;
        result = (result + (this.starRatingTurn == null ? 0 : this.starRatingTurn.hashCode())) * 31;
        result = (result + (this.starRatingSpeeding == null ? 0 : this.starRatingSpeeding.hashCode())) * 31;
        result = (result + (this.starRatingPhoneMotion == null ? 0 : this.starRatingPhoneMotion.hashCode())) * 31;
        result = (result + (this.starRatingRoads == null ? 0 : this.starRatingRoads.hashCode())) * 31;
        result = (result + (this.tripScore == null ? 0 : this.tripScore.hashCode())) * 31;
        result = (result + (this.starRatingNight == null ? 0 : this.starRatingNight.hashCode())) * 31;
        result = (result + (this.starRatingSmoothness == null ? 0 : this.starRatingSmoothness.hashCode())) * 31;
        result = (result + (this.starRatingAwareness == null ? 0 : this.starRatingAwareness.hashCode())) * 31;
        result = (result + (this.isNight ? 1 : 0)) * 31;
        result = (result + (this.isPrimaryDriver ? 1 : 0)) * 31;
        return result + (this.classificationLabel == null ? 0 : this.classificationLabel.hashCode());
    }
}
