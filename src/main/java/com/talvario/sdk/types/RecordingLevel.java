/*
 * Two recording levels that travel through a Parcel as their ordinal index.
 */
package com.talvario.sdk.types;

import android.os.Parcel;
import android.os.Parcelable;

public enum RecordingLevel implements Parcelable {

    HIGH,
    LOW;

    public static final Creator<RecordingLevel> CREATOR = new Creator<RecordingLevel>() {

        @Override
        public RecordingLevel createFromParcel(Parcel in) {
            // The int read here indexes the constants by declaration order. Reordering or
            // inserting constants changes what existing parcels mean, and a value outside 0 to 1
            // throws ArrayIndexOutOfBoundsException.
            return values()[in.readInt()];
        }

        @Override
        public RecordingLevel[] newArray(int size) {
            return new RecordingLevel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the ordinal, so HIGH goes as 0 and LOW as 1.
        dest.writeInt(ordinal());
    }
}
