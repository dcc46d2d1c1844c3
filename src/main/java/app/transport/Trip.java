/*
 * Record of one trip: its id, time zone, start and end dates, times, places and place names,
 * distance, hide and processed flags, an optional user label and an optional scoring. The
 * constructor applies a bitmask that replaces four arguments with defaults. isDriverTrip and
 * getRole decide the user's role from the label and the scoring. hasUserLabel decides whether the
 * label counts, which it does only when the label has a non-empty business note. equals and
 * toString cover every field, and hashCode covers the same fields in the same order.
 */
package app.transport;

import android.location.Location;

import java.util.Date;
import java.util.Objects;
import java.util.TimeZone;

public final class Trip {

    public final String driveId;
    public final TimeZone utcOffset;
    public final boolean shouldHide;
    public final boolean isProcessed;
    /**
     * Left mutable so a label can be attached after construction; because equals and hashCode
     * include it, changing it while the trip is a hash-set element or map key breaks lookups.
     */
    public TripLabel2 userLabel = null;
    public final TripScore tripScoring;
    public final Date startDateTime;
    public final String startDateString;
    /**
     * Both time strings are mutable too, and both take part in equals and hashCode.
     */
    public String startTimeString;
    public final Location startLocation;
    public final String startLocationName;
    public final Date endDateTime;
    public final Location endLocation;
    public String endTimeString;
    public final String endLocationName;
    /**
     * Boxed and nullable; equals compares it with Float.equals and hashCode counts null as 0.
     */
    public final Float distanceKm;

    public Trip(String driveId, TimeZone utcOffset, boolean shouldHide, boolean isProcessed, TripLabel2 userLabel,
            TripScore tripScoring, Date startDateTime, String startDateString, String startTimeString,
            Location startLocation, String startLocationName, Date endDateTime, Location endLocation,
            String endTimeString, String endLocationName, Float distanceKm, int defaultsMask) {
        // Set bits in defaultsMask select the default value of the matching optional parameter
        Float distance = (defaultsMask & 0x8000) != 0 ? Float.valueOf(0.0f) : distanceKm;
        // Bit 0x4 forces shouldHide to false, bit 0x8 forces isProcessed to false, bit 0x20 forces
        // tripScoring to null and bit 0x8000 forces the distance to 0.0f; other bits change
        // nothing. E.g. mask 0x24 keeps isProcessed and distanceKm as passed but stores shouldHide
        // as false and tripScoring as null.
        boolean hide = (defaultsMask & 4) != 0 ? false : shouldHide;
        boolean processed = (defaultsMask & 8) == 0 ? isProcessed : false;
        TripScore scoring = (defaultsMask & 0x20) != 0 ? null : tripScoring;
        this.driveId = driveId;
        this.utcOffset = utcOffset;
        this.shouldHide = hide;
        this.isProcessed = processed;
        // The userLabel argument is stored as passed; it may still be set later.
        this.userLabel = userLabel;
        this.tripScoring = scoring;
        this.startDateTime = startDateTime;
        this.startDateString = startDateString;
        this.startTimeString = startTimeString;
        this.startLocation = startLocation;
        this.startLocationName = startLocationName;
        this.endDateTime = endDateTime;
        this.endLocation = endLocation;
        this.endTimeString = endTimeString;
        this.endLocationName = endLocationName;
        this.distanceKm = distance;
    }

    /**
     * The role the user played in the trip, taken from the user label or else from the trip scoring.
     */
    public final TransportationMode getRole() {
        TransportationMode transportationMode;
        if (isDriverTrip()) {
            // For a driver trip the label's mode wins only if hasUserLabel passes and the mode is
            // set; otherwise the result is DRIVER, including when only the scoring made it a
            // driver trip.
            return (!hasUserLabel() || (transportationMode = this.userLabel.transportationMode) == null) ? TransportationMode.DRIVER : transportationMode;
        }
        TransportationMode transportationMode2 = null;
        // Outside the driver branch the label's mode is used whenever it is set, without the
        // business-note check that hasUserLabel applies.
        if ((this.userLabel != null ? this.userLabel.transportationMode : null) != null) {
            TripLabel2 tripLabel2 = this.userLabel;
            return tripLabel2 == null ? transportationMode2 : tripLabel2.transportationMode;
        }
        TripScore tripScore = this.tripScoring;
        // Falls back to the scoring's classification, giving null when there is neither a labelled
        // mode nor a scoring.
        return tripScore == null ? transportationMode2 : tripScore.classificationLabel;
    }

    public final boolean hasUserLabel() {
        TripLabel2 tripLabel2 = this.userLabel;
        // A label with a null or empty businessNote counts as absent, whatever its transportation
        // mode.
        if (tripLabel2 == null || tripLabel2.businessNote == null || tripLabel2.businessNote.length() == 0) {
            return false;
        }
        return true;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Trip)) {
            return false;
        }
        Trip trip = (Trip) other;
        if (!Objects.equals(this.driveId, trip.driveId)) {
            return false;
        }
        if (!Objects.equals(this.utcOffset, trip.utcOffset)) {
            return false;
        }
        if (this.shouldHide != trip.shouldHide) {
            return false;
        }
        if (this.isProcessed != trip.isProcessed) {
            return false;
        }
        if (!Objects.equals(this.userLabel, trip.userLabel)) {
            return false;
        }
        if (!Objects.equals(this.tripScoring, trip.tripScoring)) {
            return false;
        }
        if (!Objects.equals(this.startDateTime, trip.startDateTime)) {
            return false;
        }
        if (!Objects.equals(this.startDateString, trip.startDateString)) {
            return false;
        }
        if (!Objects.equals(this.startTimeString, trip.startTimeString)) {
            return false;
        }
        if (!Objects.equals(this.startLocation, trip.startLocation)) {
            return false;
        }
        if (!Objects.equals(this.startLocationName, trip.startLocationName)) {
            return false;
        }
        if (!Objects.equals(this.endDateTime, trip.endDateTime)) {
            return false;
        }
        if (!Objects.equals(this.endLocation, trip.endLocation)) {
            return false;
        }
        if (!Objects.equals(this.endTimeString, trip.endTimeString)) {
            return false;
        }
        if (!Objects.equals(this.endLocationName, trip.endLocationName)) {
            return false;
        }
        // distanceKm is compared boxed, so 0.0f and -0.0f are unequal and two nulls are equal.
        if (!Objects.equals(this.distanceKm, trip.distanceKm)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Only userLabel, tripScoring and distanceKm are null-guarded; every other field is
        // dereferenced directly, so each must be non-null or this throws NullPointerException.
        int result = this.driveId.hashCode() * 31;
        result = (this.utcOffset.hashCode() + result) * 31;
        result = (result + (this.shouldHide ? 1 : 0)) * 31;
        result = (result + (this.isProcessed ? 1 : 0)) * 31;
        result = (result + (this.userLabel == null ? 0 : this.userLabel.hashCode())) * 31;
        result = (result + (this.tripScoring == null ? 0 : this.tripScoring.hashCode())) * 31;
        result = (this.startDateTime.hashCode() + result) * 31;
        result = (this.startDateString.hashCode() + result) * 31;
        result = (this.startTimeString.hashCode() + result) * 31;
        result = (this.startLocation.hashCode() + result) * 31;
        result = (this.startLocationName.hashCode() + result) * 31;
        result = (this.endDateTime.hashCode() + result) * 31;
        result = (this.endLocation.hashCode() + result) * 31;
        result = (this.endTimeString.hashCode() + result) * 31;
        result = (this.endLocationName.hashCode() + result) * 31;
        Float f = this.distanceKm;
        // distanceKm is added last without a further multiply, closing the 31-based fold.
        return result + (f != null ? f.hashCode() : 0);
    }

    @Override
    public String toString() {
        return new StringBuilder("Trip(driveId=").append(this.driveId).append(", utcOffset=").append(this.utcOffset)
                .append(", shouldHide=").append(this.shouldHide).append(", isProcessed=").append(this.isProcessed)
                .append(", userLabel=").append(this.userLabel).append(", tripScoring=").append(this.tripScoring)
                .append(", startDateTime=").append(this.startDateTime).append(", startDateString=")
                .append(this.startDateString).append(", startTimeString=").append(this.startTimeString)
                .append(", startLocation=").append(this.startLocation).append(", startLocationName=")
                .append(this.startLocationName).append(", endDateTime=").append(this.endDateTime)
                .append(", endLocation=").append(this.endLocation).append(", endTimeString=")
                .append(this.endTimeString).append(", endLocationName=").append(this.endLocationName)
                .append(", distanceKm=").append(this.distanceKm).append(')').toString();
    }

    /**
     * True if the trip has a user label and either the label's mode is driver, or the label has no
     * mode and the trip scoring classifies the trip as driver.
     * Without a user label, true if the trip scoring classifies the trip as driver.
     */
    public final boolean isDriverTrip() {
        if (hasUserLabel()) {
            TransportationMode labelledMode = this.userLabel != null ? this.userLabel.transportationMode : null;
            TransportationMode scoredMode = this.tripScoring != null ? this.tripScoring.classificationLabel : null;
            // E.g. a label with a note, no mode and scoring DRIVER gives true, while a label with
            // a note and a non-driver mode gives false even if the scoring says DRIVER.
            return labelledMode == TransportationMode.DRIVER
                    || (labelledMode == null && scoredMode == TransportationMode.DRIVER);
        }
        // A label with an empty note is ignored here, even if its mode is DRIVER.
        return (this.tripScoring != null ? this.tripScoring.classificationLabel : null) == TransportationMode.DRIVER;
    }
}
