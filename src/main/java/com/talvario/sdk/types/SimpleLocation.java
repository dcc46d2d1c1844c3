/*
 * Immutable location sample with coordinates, altitude, timestamp and source. It can be copied,
 * measured against another sample, checked for validity and sent through a Parcel. The parcel
 * constructor reads the fields in the same order writeToParcel writes them.
 */
package com.talvario.sdk.types;

import android.location.Location;
import android.os.Parcel;
import android.os.Parcelable;

import com.talvario.sdk.internal.types.LocationSource;

public class SimpleLocation implements Parcelable {

    private final double latitude;
    private final double longitude;
    private final double altitude;
    private final long timestamp;
    private final LocationSource source;

    public SimpleLocation(long timestamp, double latitude, double longitude, double altitude, LocationSource source) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.altitude = altitude;
        this.source = source;
        this.timestamp = timestamp;
    }

    /**
     * Copies field by field; the source reference is shared rather than duplicated.
     */
    public SimpleLocation(SimpleLocation sl) {
        this.latitude = sl.latitude;
        this.longitude = sl.longitude;
        this.altitude = sl.altitude;
        this.source = sl.source;
        this.timestamp = sl.timestamp;
    }

    public double getAltitude() {
        return altitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public LocationSource getSource() {
        return source;
    }

    public long getTimestamp() {
        return timestamp;
    }

    /**
     * Delegates to Location.distanceBetween, which puts the distance in meters into result[0]; the
     * one-slot array leaves room for nothing else.
     */
    public float distanceTo(SimpleLocation to) {
        float[] result = new float[1];
        Location.distanceBetween(latitude, longitude, to.latitude, to.longitude, result);
        return result[0];
    }

    public boolean checkIntegrity() {
        // Rejects a sample whose latitude, longitude and altitude are all exactly zero, whose
        // timestamp is zero, or whose source is null. A sample at (0, 0) with altitude 10, a
        // nonzero timestamp and a source passes.
        return !(getLatitude() == 0 && getLongitude() == 0 && getAltitude() == 0) &&
                getTimestamp() != 0L && // Non zero could only be invalid in 1970
                getSource() != null; // Need to know where this is from
    }

    @Override
    public final SimpleLocation clone() throws CloneNotSupportedException {
        throw new CloneNotSupportedException();
    }
    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<SimpleLocation> CREATOR = new Creator<SimpleLocation>() {
        public SimpleLocation createFromParcel(Parcel in) {
            return new SimpleLocation(in);
        }

        public SimpleLocation[] newArray(int size) {
            return new SimpleLocation[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(latitude);
        dest.writeDouble(longitude);
        dest.writeDouble(altitude);
        dest.writeLong(timestamp);
        // Source goes last; the parcel constructor reads it last with LocationSource's class
        // loader, so any new field must be written and read at the same position.
        dest.writeParcelable(source, flags);
    }

    private SimpleLocation(Parcel in) {
        latitude = in.readDouble();
        longitude = in.readDouble();
        altitude = in.readDouble();
        timestamp = in.readLong();
        source = in.readParcelable(LocationSource.class.getClassLoader());
    }
}
