/*
 * Lists the ways a user can travel and converts them to and from two integer forms. The static
 * methods use the feature codes noted on each constant, while Parcel transfer uses the ordinal.
 * The two forms agree only while the constants stay in code order.
 */
package com.talvario.sdk.types;

import android.os.Parcel;
import android.os.Parcelable;

public enum UserTransportationMode implements Parcelable {
	DRIVER,	// feature code 0
	PASSENGER,		// 1
	NOTCAR, // 2
	FOOT,	// 3
	BIKE,		// 4	
	TRAIN, // 5
	BOAT, // 6
	BUS, 	// 7
	MOTORCYCLE, // 8
	PLANE, // 9
	OTHER,	// 10
	DRIVER_NO_DISTRACTION; // 11

	/**
	 * Any code outside 0 to 11 maps to OTHER, so 42 or -1 becomes OTHER, the same result as code
	 * 10.
	 */
	public static UserTransportationMode getUserTransportationMode(int userTransportationModeCode) {
		switch (userTransportationModeCode) {
		case 0:
			return DRIVER;
		case 1:
			return PASSENGER;
		case 2:
			return NOTCAR;
		case 3:
			return FOOT;
		case 4:
			return BIKE;
		case 5:
			return TRAIN;
		case 6:
			return BOAT;
		case 7:
			return BUS;
		case 8:
			return MOTORCYCLE;
		case 9:
			return PLANE;
		case 10:
			return OTHER;
		case 11:
			return DRIVER_NO_DISTRACTION;
		default:
			return OTHER;
		}
	}
	
	/**
	 * Switching on a null argument throws a NullPointerException; DRIVER and the default case both
	 * return 0.
	 */
	public static int getUserTransportationModeCode(UserTransportationMode userTransportationMode) {
		switch (userTransportationMode) {
		case PASSENGER:
			return 1;
		case NOTCAR:
			return 2;
		case FOOT:
			return 3;
		case BIKE:
			return 4;
		case TRAIN:
			return 5;
		case BOAT:
			return 6;
		case BUS:
			return 7;
		case MOTORCYCLE:
			return 8;
		case PLANE:
			return 9;
		case OTHER:
			return 10;
		case DRIVER_NO_DISTRACTION:
			return 11;
		case DRIVER:
		default:
			return 0;
		}
	}
	
	public static final Parcelable.Creator<UserTransportationMode> CREATOR
	= new Parcelable.Creator<UserTransportationMode>() {
		public UserTransportationMode createFromParcel(Parcel in) {
			// Indexes values() by the stored ordinal, so reordering the constants changes the
			// meaning of parcels, and an index outside the range throws
			// ArrayIndexOutOfBoundsException.
			return UserTransportationMode.values()[in.readInt()];
		}

		public UserTransportationMode[] newArray(int size) {
			return new UserTransportationMode[size];
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		// The ordinal is written, not the feature code, so createFromParcel must decode it with
		// values().
		parcel.writeInt(ordinal());
	}

}
