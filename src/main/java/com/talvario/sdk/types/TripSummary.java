/*
 * Holds one trip's summary and carries it between Android components through a Parcel, with
 * field-by-field equals and hashCode so two summaries with the same contents compare as equal
 * values. getDurationMillis derives elapsed time from the start and end positions and falls back
 * to 0 when either one is absent. The Parcel constructor must read the fields in exactly the order
 * writeToParcel writes them, because a Parcel holds no field names. Gson maps the JSON key
 * utc_offset onto the tz field.
 */
package com.talvario.sdk.types;

import android.os.Parcel;
import android.os.Parcelable;

import com.talvario.sdk.util.StringUtils;

import java.util.TimeZone;

import com.google.gson.annotations.SerializedName;
public class TripSummary implements Parcelable {
	/**
	 * Android uses this to rebuild instances from a Parcel; it hands the Parcel to the Parcel
	 * constructor below.
	 */
	public static Parcelable.Creator<TripSummary> CREATOR = new Parcelable.Creator<TripSummary>() {
        public TripSummary createFromParcel(Parcel in) {
            return new TripSummary(in);
        }

        public TripSummary[] newArray(int size) {
            return new TripSummary[size];
        }
    };

	public String driveId;
	public long processingSequence;
	public boolean hide;
	public DateTimePosition start; //Warning: start and end may be missing
	public DateTimePosition end; //Warning: start and end may be missing
	/**
	 * Gson reads and writes this field under the JSON key "utc_offset", while the value held is a
	 * TimeZone object.
	 */
	@SerializedName("utc_offset")
	public TimeZone tz;				// utc offset for the timezone
	public float distanceMapmatchedKm;
	public TripState tripState;
	public String tagMacAddress;

	/**
	 * Returns 0 when either position or either timestamp is null; otherwise returns
	 * end.ts.getTime() minus start.ts.getTime(), so values of 1,000 and 61,000 give 60,000.
	 */
	public long getDurationMillis() {
		if ((start == null) || (end == null)) return 0;
		if ((start.ts == null) || (end.ts == null)) return 0;
		return end.ts.getTime() - start.ts.getTime();
	}

	/**
	 * Compares every field, including tz, matching the fields used by hashCode.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj) return true;
		if (obj == null) return false;
		// Requires the exact class, so an instance of a subclass never equals a plain TripSummary.
		if (TripSummary.class != obj.getClass()) return false;
		TripSummary other = (TripSummary) obj;
		// Comparing bit patterns treats NaN as equal to NaN and 0.0 as different from -0.0, which
		// matches the floatToIntBits hash below.
		if (Float.floatToIntBits(this.distanceMapmatchedKm) != Float.floatToIntBits(other.distanceMapmatchedKm)) return false;
		if (driveId == null) {
			if (other.driveId != null) return false;
		} else if (!driveId.equals(other.driveId)) return false;
		// tripState is compared by reference, not with equals.
		if (tripState != other.tripState) return false;
		if (end == null) {
			if (other.end != null) return false;
		} else if (!end.equals(other.end)) return false;
		if (hide != other.hide) return false;
		if (processingSequence != other.processingSequence) return false;
		if (start == null) {
			if (other.start != null) return false;
		} else if (!start.equals(other.start)) return false;
		if(tagMacAddress == null){
			if(other.tagMacAddress != null) return false;
		}else if(!tagMacAddress.equals(other.tagMacAddress)) return false;
		if (tz == null) {
			if (other.tz != null) return false;
		} else if (!tz.equals(other.tz)) return false;
		return true;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + Float.floatToIntBits(distanceMapmatchedKm);
		result = prime * result + ((driveId == null) ? 0 : driveId.hashCode());
		result = prime * result + ((tripState == null) ? 0 : tripState.hashCode());
		result = prime * result + ((end == null) ? 0 : end.hashCode());
		// 1231 and 1237 are the same values Boolean.hashCode uses for true and false.
		result = prime * result + (hide ? 1231 : 1237);
		// The cast keeps only the low 32 bits, so sequences that differ only in their upper bits
		// hash the same; equals still tells them apart.
		result = prime * result + (int) processingSequence;
		result = prime * result + ((start == null) ? 0 : start.hashCode());
		result = prime * result + ((tagMacAddress == null) ? 0 : tagMacAddress.hashCode());
		result = prime * result + ((tz == null) ? 0 : tz.hashCode());
		return result;
	}

	@Override
	public String toString() {
		// A null tz is printed as "null".
		return "TripSummary [driveId=" + StringUtils.getShortenedString(driveId) + ", seq=" + processingSequence + ", hide="
		        + hide + ", tz=" + ((tz == null) ? "null" : tz.getID()) + ", start=" + (((start == null) || (start.ts == null)) ? "null" : start.ts.getTime()) + ", end="
		        + (((end == null) || (end.ts == null)) ? "null" : end.ts.getTime()) + ", km=" + distanceMapmatchedKm + ", state=" + tripState + ", mac=" + tagMacAddress + "]";
	}

	public TripSummary() {

	}

	public TripSummary(String driveId, long processingSequence, boolean hide, TimeZone tz, DateTimePosition start, DateTimePosition end,
	        float distanceMapmatchedKm, TripState tripState, String tagMacAddress) {
		this.driveId = driveId;
		this.processingSequence = processingSequence;
		this.hide = hide;
		this.tz = tz;
		this.start = start;
		this.end = end;
		this.distanceMapmatchedKm = distanceMapmatchedKm;
		this.tripState = tripState;
		this.tagMacAddress = tagMacAddress;
	}

	/**
	 * The copy shares the start, end, tz and tripState objects with the source rather than
	 * duplicating them.
	 */
	public TripSummary(TripSummary other) {
		this.driveId = other.driveId;
		this.processingSequence = other.processingSequence;
		this.hide = other.hide;
		this.start = other.start;
		this.end = other.end;
		this.distanceMapmatchedKm = other.distanceMapmatchedKm;
		this.tz = other.tz;
		this.tripState = other.tripState;
		this.tagMacAddress = other.tagMacAddress;
	}

	public TripSummary(android.os.Parcel p) {
		driveId = p.readString();
		processingSequence = p.readLong();
		// Matches writeToParcel, which stores hide as 1 or 0.
		hide = p.readInt() == 1;
		start = p.readParcelable(DateTimePosition.class.getClassLoader());
		end = p.readParcelable(DateTimePosition.class.getClassLoader());
		distanceMapmatchedKm = p.readFloat();
		// The zone is rebuilt from its ID string, and TimeZone.getTimeZone returns GMT for an ID
		// it does not recognise.
		tz = TimeZone.getTimeZone(p.readString());
		tripState = p.readParcelable(TripState.class.getClassLoader());
		tagMacAddress = p.readString();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		parcel.writeString(driveId);
		parcel.writeLong(processingSequence);
		parcel.writeInt(hide ? 1 : 0);
		parcel.writeParcelable(start, flags);
		parcel.writeParcelable(end, flags);
		parcel.writeFloat(distanceMapmatchedKm);
		// tz must be non-null here, or getID() throws a NullPointerException while the parcel is
		// being written.
		parcel.writeString(tz.getID());
		parcel.writeParcelable(tripState, flags);
		parcel.writeString(tagMacAddress);
	}

}
