/*
 * Lifecycle states of a trip with two separate integer encodings. getCode and getDriveState use a
 * fixed table (COMPLETE=0, RECORDING=1, WAITING_FOR_RESULTS=2, WAITING_FOR_UPLOAD=3, ERROR=4) that
 * does not depend on declaration order. Parcel transport uses ordinal() instead. The two encodings
 * cannot be swapped: RECORDING is code 1 but ordinal 0.
 */
package com.talvario.sdk.types;

import android.os.Parcel;
import android.os.Parcelable;

import com.talvario.sdk.CLog;

public enum TripState implements Parcelable {
  RECORDING, WAITING_FOR_UPLOAD, WAITING_FOR_RESULTS, COMPLETE, ERROR;

  private static final String TAG = "TripState";

  public static int getCode(TripState state) {
    switch (state) {
      case COMPLETE:
        return 0;
      case RECORDING:
        return 1;
      case WAITING_FOR_RESULTS:
        return 2;
      case WAITING_FOR_UPLOAD:
        return 3;
      case ERROR:
        return 4;
      default:
        CLog.w(TAG, "Unexpected TripState "+state);
        return 0;
    }
  }

  /**
   * Unknown codes log a warning and fall back to COMPLETE instead of throwing.
   */
  public static TripState getDriveState(int code) {
    switch (code) {
      case 0:
        return COMPLETE;
      case 1:
        return RECORDING;
      case 2:
        return WAITING_FOR_RESULTS;
      case 3:
        return WAITING_FOR_UPLOAD;
      case 4:
        return ERROR;
      default:
        CLog.w(TAG, "Unexpected DriveState code "+code);
        return COMPLETE;
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // The ordinal depends on declaration order, so reordering the constants changes what parcels
    // hold. createFromParcel indexes values() with this int, so an out-of-range value throws
    // ArrayIndexOutOfBoundsException.
    dest.writeInt(this.ordinal());
  }

  public static final Creator<TripState> CREATOR = new Creator<TripState>() {
    @Override
    public TripState createFromParcel(Parcel source) {
      return TripState.values()[source.readInt()];
    }

    @Override
    public TripState[] newArray(int size) {
      return new TripState[size];
    }
  };
}
