/*
 * Holds a timestamped latitude/longitude fix with an optional locality, administrative area and
 * country code, and carries it across Android Parcels. The three place strings are stored as
 * given. They are normalized to Unicode NFC only when a getter is first called, and the result is
 * cached in transient fields. Equality and hashing look only at the timestamp and the two
 * coordinates, so place names never affect whether two positions match. Parceling writes the
 * fields in one fixed order, and the private Parcel constructor reads them back in that order,
 * restoring the raw strings and leaving the caches empty.
 */
package com.talvario.sdk.types;

import android.os.Parcel;
import android.os.Parcelable;

import java.text.Normalizer;
import java.util.Date;

public class DateTimePosition implements Parcelable {

	/**
	 * Public and not final, so holders can change the timestamp after construction; equals and
	 * hashCode read its current value on each call.
	 */
	public Date ts;
	public final float lat;
	public final float lon;

	private final String locality;
	private final String adminArea;
	private final String countryCode;

	// NFC-normalized in-memory version of the above information.
	private transient String localityNormalized;
	private transient String adminAreaNormalized;
	private transient String countryCodeNormalized;

	/**
	 * Builds a position with no place names, so the locality, area and country code getters then
	 * always return null.
	 */
	public DateTimePosition(Date ts, float lat, float lon) {
		super();
		this.ts = ts;
		this.lat = lat;
		this.lon = lon;
		locality = null;
		adminArea = null;
		countryCode = null;
	}

	public DateTimePosition(Date ts, float lat, float lon, String localityName, String adminArea, String countryCode) {
		super();
		this.ts = ts;
		this.lat = lat;
		this.lon = lon;
		this.locality = localityName;
		this.adminArea = adminArea;
		this.countryCode = countryCode;
	}

	/**
	 * Copies the raw place strings but not the normalized caches, so the copy normalizes again on
	 * its own first getter calls.
	 */
	public DateTimePosition(DateTimePosition p) {
		this.ts = p.ts;
		this.lat = p.lat;
		this.lon = p.lon;
		this.locality = p.locality;
		this.adminArea = p.adminArea;
		this.countryCode = p.countryCode;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (DateTimePosition.class != obj.getClass())
			return false;
		DateTimePosition other = (DateTimePosition) obj;
		// Compares bit patterns rather than using ==, so NaN matches NaN while 0.0f and -0.0f
		// count as different, which keeps equals consistent with hashCode.
		if (Float.floatToIntBits(lat) != Float.floatToIntBits(other.lat))
			return false;
		if (Float.floatToIntBits(lon) != Float.floatToIntBits(other.lon))
			return false;
		if (ts == null) {
			if (other.ts != null)
				return false;
		} else if (!ts.equals(other.ts))
			return false;
		return true;
	}

	/**
	 * The administrative area. Will be sanitized to NFC and cached.
	 * 
	 * @return the adminArea
	 */
	public String getAdminArea() {
		// A null raw value skips normalization and returns null on every call; otherwise the first
		// call fills the cache and later calls reuse it.
		if (adminAreaNormalized == null && adminArea != null) {
			adminAreaNormalized = Normalizer.normalize(adminArea,
					Normalizer.Form.NFC);
		}
		return adminAreaNormalized;
	}

	/**
	 * The country code. Will be sanitized to NFC and cached.
	 * 
	 * @return the countryCode
	 */
	public String getCountryCode() {
		if (countryCodeNormalized == null && countryCode != null) {
			countryCodeNormalized = Normalizer.normalize(countryCode,
					Normalizer.Form.NFC);
		}
		return countryCodeNormalized;
	}

	/**
	 * The name of the locality. Will be sanitized to NFC and cached.
	 * 
	 * @return the localityName
	 */
	public String getLocality() {
		if (localityNormalized == null && locality != null) {
			localityNormalized = Normalizer.normalize(locality,
					Normalizer.Form.NFC);
		}
		return localityNormalized;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + Float.floatToIntBits(lat);
		result = prime * result + Float.floatToIntBits(lon);
		result = prime * result + ((ts == null) ? 0 : ts.hashCode());
		return result;
	}

	@Override
	public String toString() {
		return "DateTimePosition [ts=" + ts + ", lat=" + lat + ", lon=" + lon
				+ "]";
	}
	
	///////////////////////////////////////////////////////////////////////////
	// begin Parcelable implementation
	///////////////////////////////////////////////////////////////////////////
	
    public static final Creator<DateTimePosition> CREATOR = new Creator<DateTimePosition>() {

        @Override
        public DateTimePosition createFromParcel(Parcel in) {
            return new DateTimePosition(in);
        }

        @Override
        public DateTimePosition[] newArray(int size) {
            return new DateTimePosition[size];
        }
        
    };

    public static final Creator<DateTimePosition> getCreator() {
        return CREATOR;
    }

	@Override
	public final int describeContents() {
		return 0;
	}

	@Override
	public final void writeToParcel(Parcel dest, int flags) {
		// ts must be non-null here, and the Parcel constructor expects exactly this order: one
		// long, two floats, then three strings.
		dest.writeLong(ts.getTime());
		dest.writeFloat(lat);
		dest.writeFloat(lon);
		dest.writeString(locality);
		dest.writeString(adminArea);
		dest.writeString(countryCode);
	}
	
	private DateTimePosition(Parcel in) {
		ts = new Date(in.readLong());
		lat = in.readFloat();
		lon = in.readFloat();
		locality = in.readString();
		adminArea = in.readString();
		countryCode = in.readString();
	}
	
	///////////////////////////////////////////////////////////////////////////
	// end Parcelable implementation
	///////////////////////////////////////////////////////////////////////////
}
