/*
 * Lists the ways a drive can be started or stopped. It has three encodings: Gson names for JSON, a
 * separate integer code mapping, and Parcel support by ordinal.
 */
package com.talvario.sdk.types;

import android.os.Parcel;
import android.os.Parcelable;

import com.talvario.sdk.CLog;

import com.google.gson.annotations.SerializedName;
public enum DriveStartStopMethod implements Parcelable {
    /**
     * Gson writes and reads these lowercase names in place of the constant names.
     */
    @SerializedName("manual")
    MANUAL,
    @SerializedName("automatic")
    AUTOMATIC,
    @SerializedName("tag")
    TAG,
    @SerializedName("forced")
    FORCED,
    @SerializedName("low_battery")
    LOW_BATTERY,
    @SerializedName("invalid_location")
    INVALID_LOCATION,
    @SerializedName("user_label")
    USER_LABEL,
    @SerializedName("standby")
    STANDBY;

    /**
     * No constant has code 4 and STANDBY has no code, so 4 or any unlisted value logs a warning
     * and becomes AUTOMATIC.
     */
    public static DriveStartStopMethod getDriveStartStopMethod(int code) {
        switch (code) {
            case 0:
                return MANUAL;
            case 1:
                return AUTOMATIC;
            case 2:
                return TAG;
            case 3:
                return FORCED;
            case 5:
                return LOW_BATTERY;
            case 6:
                return INVALID_LOCATION;
            case 7:
                return USER_LABEL;
            default:
                CLog.w(String.valueOf(TAG), "DriveStartStopMethod " + code);
                return AUTOMATIC;
        }
    }

    /**
     * STANDBY reaches the default branch and yields 1, so converting it to a code and back through
     * getDriveStartStopMethod gives AUTOMATIC.
     */
    public static int getDriveStartStopMethodCode(DriveStartStopMethod method) {
        switch (method) {
            case MANUAL:
                return 0;
            case AUTOMATIC:
                return 1;
            case TAG:
                return 2;
            case FORCED:
                return 3;
            case LOW_BATTERY:
                return 5;
            case INVALID_LOCATION:
                return 6;
            case USER_LABEL:
                return 7;
            default:
                return 1;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int i) {
        // Parcels carry the ordinal, which differs from the integer code from LOW_BATTERY onward
        // (ordinal 4, code 5), so the two encodings must not be mixed.
        dest.writeInt(ordinal());
    }

    public static final Parcelable.Creator<DriveStartStopMethod> CREATOR = new Parcelable.Creator<DriveStartStopMethod>() {
        @Override
        public DriveStartStopMethod createFromParcel(Parcel in) {
            return DriveStartStopMethod.values()[in.readInt()];
        }

        @Override
        public DriveStartStopMethod[] newArray(int size) {
            return new DriveStartStopMethod[size];
        }
    };
}
