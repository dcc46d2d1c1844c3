package com.talvario.sdk.util;

import android.os.Parcel;

import java.util.Date;

/**
 * Writes nullable values to a Parcel: a presence flag first, then the value.
 */
public final class ParcelUtils {
    private ParcelUtils() {
    }

    public static void writeDate(Parcel dest, Date date) {
        dest.writeLong(date != null ? date.getTime() : Long.MIN_VALUE);
    }

    public static Date readDate(Parcel in) {
        long time = in.readLong();
        return time != Long.MIN_VALUE ? new Date(time) : null;
    }

    public static void writeBoolean(Parcel dest, Boolean value) {
        dest.writeInt(value == null ? -1 : (value ? 1 : 0));
    }

    public static Boolean readBoolean(Parcel in) {
        int value = in.readInt();
        return value == -1 ? null : value == 1;
    }

    public static void writeInteger(Parcel dest, Integer value) {
        dest.writeInt(value != null ? 1 : 0);
        if (value != null) {
            dest.writeInt(value);
        }
    }

    public static Integer readInteger(Parcel in) {
        return in.readInt() != 0 ? in.readInt() : null;
    }
}
