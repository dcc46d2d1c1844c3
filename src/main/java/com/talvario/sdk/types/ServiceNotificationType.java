/*
 * Enumerates the notice kinds the service can raise, decides per kind whether repeats are
 * suppressed, and lets a value travel in a Parcel by writing only its ordinal. Because only the
 * ordinal is sent, the sender and the receiver must share the same constant order.
 */
package com.talvario.sdk.types;

import android.os.Parcel;
import android.os.Parcelable;

import com.talvario.sdk.CLog;

public enum ServiceNotificationType
        implements Parcelable {
    GPS_PERMISSION,
    NETLOC_PERMISSION,
    GPS,
    NETLOC,
    GOOGLE_PLAY_SERVICE,
    BTLE_TAG_IMPACT_ALERT,
    BTLE_DISABLED,
    GPS_FAILURE,
    ACCEL_FAILURE,
    GYRO_FAILURE,
    PANIC_BUTTON,
    SVR_ALERT,
    STANDBY_MODE,
    SUSPENDED_POWER_SAVE,
    SUSPENDED_LOW_BATTERY,
    BACKGROUND_RESTRICTED,
    ACTIVITY_RECOGNITION_PERMISSION_MISSING,
    BLUETOOTH_PERMISSION_MISSING;

    private static final String TAG = "ServiceNotificationType";


    /**
     * Control whether repeated notifications of this type should be suppressed.
     *
     * @return true if we should not display duplicate occurrences, false otherwise
     */
    public static boolean shouldSuppressRepeats(ServiceNotificationType type) {
        // Thirteen constants return true. BTLE_TAG_IMPACT_ALERT, ACCEL_FAILURE, GYRO_FAILURE,
        // PANIC_BUTTON and SVR_ALERT fall to default, which logs a warning and returns false, so
        // they are not suppressed. A null type throws NullPointerException at the switch.
        switch (type) {
            case GPS_PERMISSION:
            case NETLOC_PERMISSION:
            case GOOGLE_PLAY_SERVICE:
            case BTLE_DISABLED:
            case GPS:
            case NETLOC:
            case STANDBY_MODE:
            case GPS_FAILURE:
            case SUSPENDED_POWER_SAVE:
            case SUSPENDED_LOW_BATTERY:
            case BACKGROUND_RESTRICTED:
            case ACTIVITY_RECOGNITION_PERMISSION_MISSING:
            case BLUETOOTH_PERMISSION_MISSING:
                return true;
            default:
                CLog.w(TAG, "Unexpected ServiceNotification type " + type);
                return false;
        }
    }

    public static final Creator<ServiceNotificationType> CREATOR = new Creator<ServiceNotificationType>() {
        @Override
        public ServiceNotificationType createFromParcel(Parcel source) {
            // Reads back the single int written by writeToParcel and indexes values() with it; an
            // out-of-range int throws ArrayIndexOutOfBoundsException. Inserting or reordering
            // constants changes what a stored ordinal decodes to.
            return ServiceNotificationType.values()[source.readInt()];
        }

        @Override
        public ServiceNotificationType[] newArray(int size) {
            return new ServiceNotificationType[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes exactly one int, which createFromParcel reads back as the index into values().
        dest.writeInt(ordinal());
    }
}
