/*
 * Names the two vehicle kinds and converts them to and from integer codes, Gson names and parcels.
 */
package com.talvario.sdk.types;

import android.os.Parcel;
import android.os.Parcelable;

import com.talvario.sdk.CLog;

import com.google.gson.annotations.SerializedName;
public enum VehicleType implements Parcelable {
    /**
     * Gson writes CAR and also accepts car or Car when reading.
     */
    @SerializedName(alternate = {"car", "Car"}, value = "CAR")
    CAR,
    @SerializedName(alternate = {"motorcycle", "Motorcycle"}, value = "MOTORCYCLE")
    MOTORCYCLE;

    private static final String TAG = "VehicleType";

    /**
     * Maps 0 to CAR and 1 to MOTORCYCLE; any other code, such as 2, logs a warning and falls back
     * to CAR rather than failing.
     */
    public static VehicleType getVehicleType(int type) {
        switch (type) {
            case 0:
                return VehicleType.CAR;
            case 1:
                return VehicleType.MOTORCYCLE;
            default:
                CLog.w(TAG, "Unexpected Vehicle code type " + type);
                return VehicleType.CAR;
        }
    }

    public static int getVehicleTypeCode(VehicleType vehicleType) {
        // A null type maps to code 0, the same code as CAR.
        if (vehicleType == null) return 0;
        switch (vehicleType) {
            case CAR:
                return 0;
            case MOTORCYCLE:
                return 1;
            default:
                CLog.w(TAG, "Unexpected Vehicle type " + vehicleType);
                return 0;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The parcel stores the ordinal, not the code from getVehicleTypeCode, so reordering or
        // inserting constants changes what a stored int decodes to.
        dest.writeInt(this.ordinal());
    }

    public static final Creator<VehicleType> CREATOR = new Creator<VehicleType>() {
        @Override
        public VehicleType createFromParcel(Parcel in) {
            // An int outside 0 to values().length - 1 throws ArrayIndexOutOfBoundsException.
            return VehicleType.values()[in.readInt()];
        }

        @Override
        public VehicleType[] newArray(int size) {
            return new VehicleType[size];
        }
    };
}
