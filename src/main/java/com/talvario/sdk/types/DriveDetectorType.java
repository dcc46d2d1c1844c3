/*
 * Enumerates four detector types, converts them to and from integer codes, and passes them through
 * Parcels by ordinal.
 */
package com.talvario.sdk.types;

import android.os.Parcel;
import android.os.Parcelable;

public enum DriveDetectorType implements Parcelable {
    PHONE_ONLY, TAG, EXTERNAL_ONLY, EXTERNAL_WITH_TAG;

    /**
     * PHONE_ONLY and the default branch both leave the value at 0, so codes run from 0 to 3 and
     * currently match the ordinals.
     */
    public static int getCode(DriveDetectorType d) {
        int hubDetectorType = 0;
        switch (d) {
            case TAG:
                hubDetectorType = 1;
                break;
            case EXTERNAL_ONLY:
                hubDetectorType = 2;
                break;
            case EXTERNAL_WITH_TAG:
                hubDetectorType = 3;
                break;
            case PHONE_ONLY:
            default:
                break;
        }
        return hubDetectorType;
    }

    /**
     * Any code other than 1, 2 or 3, such as 7 or -1, falls back to PHONE_ONLY instead of failing.
     */
    public static DriveDetectorType getEnum(int i) {
        DriveDetectorType hubDetectorType;
        switch (i) {
            case 1:
                hubDetectorType = TAG;
                break;
            case 2:
                hubDetectorType = EXTERNAL_ONLY;
                break;
            case 3:
                hubDetectorType = EXTERNAL_WITH_TAG;
                break;
            default:
                hubDetectorType = PHONE_ONLY;
        }
        return hubDetectorType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Writes the ordinal rather than getCode, so reordering the constants changes what earlier
        // Parcels decode to.
        parcel.writeInt(ordinal());
    }

    public static final Creator<DriveDetectorType> CREATOR = new Creator<DriveDetectorType>() {
        @Override
        public DriveDetectorType createFromParcel(Parcel in) {
            // An out-of-range integer throws ArrayIndexOutOfBoundsException here, unlike the
            // fallback in getEnum.
            return DriveDetectorType.values()[in.readInt()];
        }

        @Override
        public DriveDetectorType[] newArray(int size) {
            return new DriveDetectorType[size];
        }
    };
}
