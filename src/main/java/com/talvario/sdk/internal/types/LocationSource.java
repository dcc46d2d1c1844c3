package com.talvario.sdk.internal.types;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Where a location came from: the GPS or the network location provider.
 */
public enum LocationSource implements Parcelable {
    GPS, NETLOC;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(ordinal());
    }

    public static final Creator<LocationSource> CREATOR = new Creator<LocationSource>() {
        @Override
        public LocationSource createFromParcel(Parcel in) {
            return values()[in.readInt()];
        }

        @Override
        public LocationSource[] newArray(int size) {
            return new LocationSource[size];
        }
    };
}
