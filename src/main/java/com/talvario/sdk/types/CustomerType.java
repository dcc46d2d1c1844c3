package com.talvario.sdk.types;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Whether the user drives as a private customer or for a fleet.
 */
public enum CustomerType implements Parcelable {
    individual, fleet;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(ordinal());
    }

    public static final Creator<CustomerType> CREATOR = new Creator<CustomerType>() {
        @Override
        public CustomerType createFromParcel(Parcel in) {
            return values()[in.readInt()];
        }

        @Override
        public CustomerType[] newArray(int size) {
            return new CustomerType[size];
        }
    };
}
