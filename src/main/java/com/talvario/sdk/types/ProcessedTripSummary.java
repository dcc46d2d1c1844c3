/*
 * Extends the base trip summary with the scored results of a processed trip: an overall star
 * rating plus nine per-category star ratings, trip and passenger scores, night and primary-driver
 * flags, a transport-mode label, a stop reason and a vehicle. Instances are built in one of two
 * ways. The long constructor sets each field and then computes daysAgo from the start timestamp.
 * Alternatively, CREATOR rebuilds an instance from an Android Parcel. writeToParcel lets the base
 * class write its fields first and then appends this class's fields, and the Parcel constructor
 * reads them back in exactly that order, so the two lists must change together.
 */
package com.talvario.sdk.types;

import android.os.Parcel;

import com.talvario.sdk.util.StringUtils;

import java.util.Calendar;
import java.util.TimeZone;

public class ProcessedTripSummary extends TripSummary {
    /**
     * A value of -1 marks a rating or score that has not been set; the no-argument constructor
     * leaves every rating and score field at this value.
     */
    public float starRating = -1.0f;
    public float starRatingAccel = -1.0f;
    public float starRatingBrake = -1.0f;
    public float starRatingTurn = -1.0f;
    public float starRatingSpeeding = -1.0f;
    public float starRatingPhoneMotion = -1.0f;
    public float starRatingNight = -1.0f;
    public float starRatingSmoothness = -1.0f;
    public float starRatingAwareness = -1.0f;
    public float starRatingRoads = -1.0f;

    public boolean night;
    public boolean primaryDriver;

    public float passengerStarRating = -1.0f;

    // 'processed' trip summaries have a daysAgo field
    public int daysAgo;

    public float score = -1.0f;
    public float passengerScore = -1.0f;

    public boolean tagOnly;
    public UserTransportationMode classificationLabel;
    public DriveStartStopMethod stopReason;

    public Vehicle vehicle;

    /**
     * Android uses this to rebuild instances from a Parcel; createFromParcel delegates to the
     * Parcel constructor below.
     */
    public static Creator<ProcessedTripSummary> CREATOR = new Creator<ProcessedTripSummary>() {

        @Override
        public ProcessedTripSummary createFromParcel(Parcel source) {
            return new ProcessedTripSummary(source);
        }

        @Override
        public ProcessedTripSummary[] newArray(int size) {
            return new ProcessedTripSummary[size];
        }
    };

    public ProcessedTripSummary() {
        // the field initializers already set the -1 defaults
    }

    /**
     * Two summaries match on driveId alone; a null driveId on this object throws a
     * NullPointerException.
     */
    public boolean equals(ProcessedTripSummary other) {
        return driveId.equals(other.driveId);
    }
    
    /**
     * Built from driveId only, so it agrees with the driveId comparison above; a null driveId
     * throws.
     */
    public int hashCode() {
        return driveId.hashCode();
    }

    /**
     * Counts whole calendar days between today and the trip start, in the device's default time
     * zone. Both calendars are cut to local midnight, so time of day is ignored: a trip at 23:50
     * yesterday checked at 00:10 today gives 1. Rounding the division instead of truncating it
     * absorbs 23- or 25-hour days around daylight-saving changes, where the gap is about 0.958
     * days and still rounds to 1. start and start.ts must be non-null, and a start in the future
     * gives a negative value.
     */
    public void setDaysAgo() {
        Calendar currentCalendar = Calendar.getInstance();
        currentCalendar.set(Calendar.MILLISECOND, 0);
        currentCalendar.set(Calendar.SECOND, 0);
        currentCalendar.set(Calendar.MINUTE, 0);
        currentCalendar.set(Calendar.HOUR_OF_DAY, 0);

        Calendar tripCalendar = Calendar.getInstance();
        tripCalendar.setTime(start.ts);
        tripCalendar.set(Calendar.MILLISECOND, 0);
        tripCalendar.set(Calendar.SECOND, 0);
        tripCalendar.set(Calendar.MINUTE, 0);
        tripCalendar.set(Calendar.HOUR_OF_DAY, 0);

        // milliseconds per day
        daysAgo = (int) Math.round((currentCalendar.getTimeInMillis() - tripCalendar.getTimeInMillis()) / 86400000.0);
    }

    /**
     * Builds a one-line debug string, null-checking tz, start and end. The stars list prints the
     * overall rating first, then the nine categories in field order.
     */
    public String toString() {
        return "[driveId=" + StringUtils.getShortenedString(driveId) +
                ", seq=" + processingSequence +
                ", hide=" + hide +
                ", tz=" + (tz != null ? tz.getID() : "null") +
                ", start=" + (start != null && start.ts != null ? start.ts.getTime() : "null") +
                ", end=" + (end != null && end.ts != null ? end.ts.getTime() : "null") +
                ", km=" + distanceMapmatchedKm +
                ", state=" + tripState +
                ", score=" + score +
                ", stars=[" + starRating + "," + starRatingAccel + "," + starRatingBrake +
                "," + starRatingTurn + "," + starRatingSpeeding +
                "," + starRatingPhoneMotion + "," + starRatingNight +
                "," + starRatingSmoothness + "," + starRatingAwareness +
                "," + starRatingRoads +
                "], night=" + night +
                ", mac=" + tagMacAddress +
                ", primary=" + primaryDriver +
                ", pssgr=" + passengerStarRating + ", psggrScore=" + passengerScore +
                ", tagOnly=" + tagOnly +
                ", cl=" + classificationLabel + ", stop=" + stopReason +
                "]";
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Base fields must come first because the Parcel constructor calls super(source) before
        // reading anything of its own.
        super.writeToParcel(dest, flags);
        dest.writeFloat(starRating);
        dest.writeFloat(starRatingAccel);
        dest.writeFloat(starRatingBrake);
        dest.writeFloat(starRatingTurn);
        dest.writeFloat(starRatingSpeeding);
        dest.writeFloat(starRatingPhoneMotion);
        dest.writeFloat(starRatingNight);
        dest.writeFloat(starRatingSmoothness);
        dest.writeFloat(starRatingAwareness);
        dest.writeFloat(starRatingRoads);
        // Booleans travel as ints 1 or 0, and the reader treats only 1 as true.
        dest.writeInt(night ? 1 : 0);
        dest.writeInt(primaryDriver ? 1 : 0);
        dest.writeFloat(passengerStarRating);
        dest.writeInt(tagOnly ? 1 : 0);
        // writeParcelable accepts null, and readParcelable then returns null, so
        // classificationLabel, stopReason and vehicle may be unset.
        dest.writeParcelable(classificationLabel, flags);
        dest.writeFloat(score);
        dest.writeFloat(passengerScore);
        dest.writeParcelable(stopReason, flags);
        dest.writeParcelable(vehicle, flags);
    }

    /**
     * Hands the shared trip fields to the base class, copies the ratings and scores, and ends with
     * setDaysAgo, so start and start.ts must be non-null here.
     */
    public ProcessedTripSummary(String driveId, long processingSequence, boolean hide,
                         TimeZone tz, DateTimePosition start, DateTimePosition end, float finalDistance,
                         TripState tripState,
                         float starRating,
                         float starRatingAccel, float starRatingBrake, float starRatingTurn,
                         float starRatingSpeeding, float starRatingPhoneMotion,
                         float starRatingNight, float starRatingSmoothness, float starRatingAwareness,
                         float starRatingRoads, boolean night, String macAddress, boolean primaryDriver,
                         float passengerStarRating, boolean tagOnly, UserTransportationMode classificationLabel, float score,
                         float passengerScore, DriveStartStopMethod stopReason, Vehicle vehicle) {
        super(driveId, processingSequence, hide, tz, start, end, finalDistance, tripState, macAddress);
        this.starRating = starRating;
        this.starRatingAccel = starRatingAccel;
        this.starRatingBrake = starRatingBrake;
        this.starRatingTurn = starRatingTurn;
        this.starRatingSpeeding = starRatingSpeeding;
        this.starRatingPhoneMotion = starRatingPhoneMotion;
        this.starRatingNight = starRatingNight;
        this.starRatingSmoothness = starRatingSmoothness;
        this.starRatingAwareness = starRatingAwareness;
        this.starRatingRoads = starRatingRoads;
        this.night = night;
        this.primaryDriver = primaryDriver;
        this.passengerStarRating = passengerStarRating;
        this.tagOnly = tagOnly;
        this.classificationLabel = classificationLabel;
        this.score = score;
        this.passengerScore = passengerScore;
        this.stopReason = stopReason;
        this.vehicle = vehicle;
        setDaysAgo();
    }

    /**
     * The field initializers run first, but every parceled field is then overwritten. daysAgo is
     * not part of the parcel layout, so it stays 0 here unless setDaysAgo is called.
     */
    public ProcessedTripSummary(Parcel source) {
        super(source);
        starRating = source.readFloat();
        starRatingAccel = source.readFloat();
        starRatingBrake = source.readFloat();
        starRatingTurn = source.readFloat();
        starRatingSpeeding = source.readFloat();
        starRatingPhoneMotion = source.readFloat();
        starRatingNight = source.readFloat();
        starRatingSmoothness = source.readFloat();
        starRatingAwareness = source.readFloat();
        starRatingRoads = source.readFloat();
        night = source.readInt() == 1;
        primaryDriver = source.readInt() == 1;
        passengerStarRating = source.readFloat();
        tagOnly = source.readInt() == 1;
        // The class loader lets readParcelable find the CREATOR of the concrete type.
        classificationLabel = source.readParcelable(UserTransportationMode.class.getClassLoader());
        score = source.readFloat();
        passengerScore = source.readFloat();
        stopReason = source.readParcelable(DriveStartStopMethod.class.getClassLoader());
        vehicle = source.readParcelable(Vehicle.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        // Returns 0 because the parcel carries no file descriptors.
        return 0;
    }
}
