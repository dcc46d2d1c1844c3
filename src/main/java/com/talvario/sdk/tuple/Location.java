/*
 * Wraps one location fix as an immutable Tuple that can move through Java serialization, Gson JSON
 * and Android Parcels. Platform fixes go through a constructor that swaps NaN or missing readings
 * for sentinels, replaces an out-of-range fix time via getSaneTime, and works out source and gps
 * from the provider; the value constructors store their arguments as given. writeToParcel and the
 * Parcel constructor must keep the same field order. A static flag shared by all instances limits
 * the coercion warning to once until resetStats clears it.
 */
package com.talvario.sdk.tuple;

import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;

import com.talvario.sdk.AppConfiguration;
import com.talvario.sdk.CLog;
import com.talvario.sdk.Clock;
import com.talvario.sdk.internal.types.LocationSource;
import com.talvario.sdk.types.SimpleLocation;
import com.talvario.sdk.util.MathUtil;

import com.google.gson.annotations.SerializedName;
public class Location extends Tuple
        implements java.io.Serializable, Parcelable, Cloneable {

    public final double lat;
    public final double lon;

    /**
     * Gson writes these fields under the longer names given; the other public fields keep their
     * Java names.
     */
    @SerializedName("altitude")
    public final double alt;
    @SerializedName("heading")
    public final float b;
    @SerializedName("horizontal_accuracy")
    public final float acc;
    @SerializedName("speed")
    public final float sp;

    /**
     * Stay null when unknown; the platform constructor fills them only on API 26+ when the fix
     * reports them and they are not NaN.
     */
    public final Double verticalAccuracy;
    public final Double speedAccuracy;
    public final Double headingAccuracy;

    /**
     * epoch holds the fix time as given (milliseconds for platform fixes); time is always epoch /
     * 1000d, so 1500 becomes 1.5.
     */
    public final long epoch;
    public final double time;

    public final boolean gps;
    /**
     * Transient, so Java serialization and Gson by default skip it and a deserialized object has a
     * null source; the Parcel path rebuilds it from gps instead.
     */
    public final transient LocationSource source;
    /**
     * The platform and Parcel constructors only ever store true or null here, never false.
     */
    public final Boolean isFromMockProvider;

    /**
     * Shared by every instance: set by the first fix whose time getSaneTime replaced, and cleared
     * only by resetStats.
     */
    private static boolean sDidCoercedEpoch;
    public static Parcelable.Creator<Location> CREATOR = new Parcelable.Creator<Location>() {
        @Override
        public Location createFromParcel(Parcel source) {
            return new Location(source);
        }

        @Override
        public Location[] newArray(int size) {
            return new Location[size];
        }
    };
    /**
     * Sentinels stored by the platform constructor when a fix lacks accuracy, speed or bearing, or
     * reports NaN.
     */
    public static float INVALID_ACCURACY = -1.0f;
    public static float INVALID_BEARING = -1.0f;
    public static float INVALID_SPEED = -1.0f;
    private static final long serialVersionUID = -8731107216262539631L;

    // replace invalid epochs with now()
    private static long getSaneTime(long t) {
        // A time outside this fixed window is replaced by Clock.now(); if that is also outside,
        // System.currentTimeMillis() is returned without a further check. For example t = 0 fails
        // the first test and becomes the synced clock value.
        if (t < 1483228800000L || t > 1893456000000L) {
            // epoch from the device is weird. use the synced now() instead!
            t = Clock.now();
            if (t < 1483228800000L || t > 1893456000000L) {
                // shoot, now() is weird, too! use system clock instead!
                t = System.currentTimeMillis();
            }
        }
        return t;
    }

    /**
     * Carries only ts, lat, lon, alt and source; accuracies, speed, bearing and epoch are dropped.
     */
    public static SimpleLocation getSimpleLocation(Location location) {
        return new SimpleLocation(location.ts, location.lat, location.lon, location.alt, location.source);
    }

    public static void resetStats() {
        sDidCoercedEpoch = false;
    }

    /**
     * Fixed defaults: accuracy 1.0, zero altitude, speed, bearing and epoch, GPS as source, and
     * null optional accuracies and mock flag.
     */
    public Location(double lat, double lon) {
        this.lat = lat;
        this.lon = lon;
        alt = 0d;
        acc = 1.0f;
        sp = 0f;
        b = 0f;
        epoch = 0L;
        time = 0d;
        source = LocationSource.GPS;
        gps = true;
        isFromMockProvider = null;
        verticalAccuracy = null;
        speedAccuracy = null;
        headingAccuracy = null;
    }

    /**
     * Constructor of location object.
     *
     * @param receivedSysTime epoch when a location update was received (IMS).
     * @param latitude value
     */
    public Location(long receivedSysTime, double latitude, double longitude, double altitude, float ha,
                    float gpsSpeed, float compassBearing, long locEpoch, boolean isFromGps,
                    Boolean isMockEnabled, LocationSource fromSource) {
        this(receivedSysTime, latitude, longitude, altitude, ha, gpsSpeed, compassBearing, locEpoch,
                isFromGps, isMockEnabled, fromSource, null, null, null);
    }

    /**
     * Constructor of location object.
     *
     * @param receivedSysTime epoch when a location update was received (IMS).
     * @param latitude value
     */
    public Location(long receivedSysTime, double latitude, double longitude, double altitude,
                    float ha, float gpsSpeed, float compassBearing, long locEpoch, boolean isFromGps,
                    Boolean isMockEnabled, LocationSource fromSource, Double verticalAccuracy,
                    Double speedAccuracy, Double headingAccuracy) {
        // ts comes from receivedSysTime while epoch and time come from locEpoch, so the two can
        // differ.
        super(receivedSysTime);
        lat = latitude;
        lon = longitude;
        alt = altitude;
        acc = ha;
        sp = gpsSpeed;
        b = compassBearing;
        epoch = locEpoch;
        time = epoch / 1000d;
        gps = isFromGps;
        isFromMockProvider = isMockEnabled;
        source = fromSource;

        this.verticalAccuracy = verticalAccuracy;
        this.speedAccuracy = speedAccuracy;
        this.headingAccuracy = headingAccuracy;
    }

    @Override
    public Location clone() {
        // Rebuilds through the full constructor rather than Object.clone, passing ts as the
        // received time so every field, source included, carries over; the Double values are
        // immutable, so sharing them is enough.
        return new Location(
                ts,
                lat,
                lon,
                alt,
                acc,
                sp,
                b,
                epoch,
                gps,
                isFromMockProvider,
                source,
                verticalAccuracy,
                speedAccuracy,
                headingAccuracy);
    }

    public Location(android.location.Location l) {
        this(l, null);
    }

    public Location(android.location.Location l, LocationSource source) {
        // ts and epoch both pass through getSaneTime, so an out-of-window fix time is replaced in
        // both.
        super(getSaneTime(l.getTime()));
        // Missing or NaN readings become the INVALID_* sentinels for accuracy, speed and bearing,
        // and 0.0 for coordinates and altitude.
        acc = l.hasAccuracy() && !Double.isNaN(l.getAccuracy()) ? l.getAccuracy() : INVALID_ACCURACY;
        lat = Double.isNaN(l.getLatitude()) ? 0.0 : l.getLatitude();
        lon = Double.isNaN(l.getLongitude()) ? 0.0 : l.getLongitude();
        alt = Double.isNaN(l.getAltitude()) ? 0.0 : l.getAltitude();
        sp = l.hasSpeed() && !Double.isNaN(l.getSpeed()) ? l.getSpeed() : INVALID_SPEED;
        b = l.hasBearing() && !Double.isNaN(l.getBearing()) ? l.getBearing() : INVALID_BEARING;
        epoch = getSaneTime(l.getTime());
        time = epoch / 1000d;

        // The raw time and the kept epoch differ only when getSaneTime replaced the time.
        if (l.getTime() != epoch) {
            // only log the first coercion until the stats are reset
            if (!sDidCoercedEpoch) {
                sDidCoercedEpoch = true;
                CLog.w("Location", "Coerced epoch " + l.getTime() + " -> " + epoch);
            }
        }

        // The vertical, speed and bearing accuracy getters exist from API 26 on, so older devices
        // get null for all three.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            verticalAccuracy =
                    l.hasVerticalAccuracy() && !Double.isNaN(l.getVerticalAccuracyMeters())
                            ? (double) l.getVerticalAccuracyMeters()
                            : null;

            speedAccuracy =
                    l.hasSpeedAccuracy() && !Double.isNaN(l.getSpeedAccuracyMetersPerSecond())
                            ? (double) l.getSpeedAccuracyMetersPerSecond()
                            : null;

            headingAccuracy =
                    l.hasBearingAccuracy() && !Double.isNaN(l.getBearingAccuracyDegrees())
                            ? (double) l.getBearingAccuracyDegrees()
                            : null;
        } else {
            verticalAccuracy = null;
            speedAccuracy = null;
            headingAccuracy = null;
        }

        // An explicit source wins and sets gps only when it is GPS; otherwise the provider name
        // decides. For any other provider the raw fix is judged: with speed and accuracy 12 it
        // counts as GPS, with accuracy 80 or no speed as NETLOC.
        if (source != null) {
            this.source = source;
            gps = source == LocationSource.GPS;
        } else if (android.location.LocationManager.GPS_PROVIDER.equals(l.getProvider())) {
            this.source = LocationSource.GPS;
            gps = true;
        } else if (android.location.LocationManager.NETWORK_PROVIDER.equals(l.getProvider())) {
            this.source = LocationSource.NETLOC;
            gps = false;
        } else {
            String provider = l.getProvider();
            // unknown provider: treat as GPS when it has speed and decent accuracy
            if (l.hasSpeed() && l.getAccuracy() < 50) {
                this.source = LocationSource.GPS;
                gps = true;
            } else {
                this.source = LocationSource.NETLOC;
                gps = false;
            }
            CLog.v("Location", "provider=" + provider + " gps=" + gps);
        }
        isFromMockProvider = l.isFromMockProvider() ? true : null;
    }

    /**
     * Uses the platform distance computation on latitude and longitude only, so altitude is
     * ignored; the result is in meters.
     */
    public float distanceTo(Location path) {
        float[] value = new float[1];
        android.location.Location.distanceBetween(lat, lon, path.lat, path.lon, value);
        return value[0];
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || Location.class != o.getClass()) {
            return false;
        }

        Location location = (Location) o;

        // Compares position, accuracy, speed, bearing, the optional accuracies and gps only; ts,
        // epoch, source and the mock flag are ignored, so equal readings at different times are
        // equal. Double.compare and Float.compare treat NaN as equal to itself and 0.0 as
        // different from -0.0.
        if (Double.compare(location.lat, lat) != 0) {
            return false;
        }
        if (Double.compare(location.lon, lon) != 0) {
            return false;
        }
        if (Double.compare(location.alt, alt) != 0) {
            return false;
        }
        if (Float.compare(location.acc, acc) != 0) {
            return false;
        }
        if (Float.compare(location.sp, sp) != 0) {
            return false;
        }
        if (Float.compare(location.b, b) != 0) {
            return false;
        }
        if (!MathUtil.isDoubleEqual(location.verticalAccuracy, verticalAccuracy)) {
            return false;
        }
        if (!MathUtil.isDoubleEqual(location.speedAccuracy, speedAccuracy)) {
            return false;
        }
        if (!MathUtil.isDoubleEqual(location.headingAccuracy, headingAccuracy)) {
            return false;
        }
        return gps == location.gps;
    }

    @Override
    public int hashCode() {
        int result;
        long temp;
        temp = Double.doubleToLongBits(lat);
        result = (int) (temp ^ (temp >>> 32));
        temp = Double.doubleToLongBits(lon);
        result = 31 * result + (int) (temp ^ (temp >>> 32));
        temp = Double.doubleToLongBits(alt);
        result = 31 * result + (int) (temp ^ (temp >>> 32));
        result = 31 * result + (acc != +0.0f ? Float.floatToIntBits(acc) : 0);
        result = 31 * result + (sp != +0.0f ? Float.floatToIntBits(sp) : 0);
        result = 31 * result + (b != +0.0f ? Float.floatToIntBits(b) : 0);
        result = 31 * result + (gps ? 1 : 0);
        // source is left out as equals leaves it out, so equal objects with different sources do not hash
        // differently.
        // Hashes the float form of each accuracy, so doubles that differ only below float
        // precision collide, which keeps hashCode consistent with equals.
        result =
                31 * result + (verticalAccuracy != null ? Float.floatToIntBits(verticalAccuracy.floatValue()) : 0);
        result =
                31 * result + (speedAccuracy != null ? Float.floatToIntBits(speedAccuracy.floatValue()) : 0);
        result =
                31 * result + (headingAccuracy != null ? Float.floatToIntBits(headingAccuracy.floatValue()) : 0);
        return result;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("[");
        sb.append("gps=").append(gps);
        // Coordinates print as X unless location logging is enabled.
        sb.append(", lat=").append(AppConfiguration.isLocationLoggingEnabled() ? lat : "X");
        sb.append(", lon=").append(AppConfiguration.isLocationLoggingEnabled() ? lon : "X");
        sb.append(", alt=").append(alt);
        sb.append(", acc=").append(acc);
        sb.append(", sp=").append(sp);
        sb.append(", b=").append(b);
        sb.append(", ts=").append(ts);
        sb.append(" src=").append(source != null ? source.toString() : "");
        // Age in milliseconds from epoch to Clock.now(); a fix built by the (lat, lon) constructor
        // has epoch 0, so its age equals the whole clock value.
        sb.append(", age=").append(Clock.now() - epoch);
        sb.append(", vAcc=").append(verticalAccuracy);
        sb.append(", spAcc=").append(speedAccuracy);
        sb.append(", bAcc=").append(headingAccuracy);
        sb.append("]");
        return sb.toString();
    }

    public Location(Parcel parcel) {
        // Reads in exactly the order writeToParcel writes; changing one side alone shifts every
        // later value.
        lat = parcel.readDouble();
        lon = parcel.readDouble();
        alt = parcel.readDouble();
        acc = parcel.readFloat();
        sp = parcel.readFloat();
        b = parcel.readFloat();
        epoch = parcel.readLong();
        time = epoch / 1000d;
        gps = parcel.readInt() == 1;
        // Only the gps flag travels in the Parcel, so source comes back as GPS or NETLOC.
        source = gps ? LocationSource.GPS : LocationSource.NETLOC;
        isFromMockProvider = parcel.readInt() == 1 ? true : null;

        double vAcc = parcel.readDouble();
        // Zero stands for null in the Parcel, so an accuracy of exactly 0 reads back as null.
        verticalAccuracy = vAcc == 0d ? null : vAcc;

        double spAcc = parcel.readDouble();
        speedAccuracy = spAcc == 0d ? null : spAcc;

        double hAcc = parcel.readDouble();
        headingAccuracy = hAcc == 0d ? null : hAcc;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(lat);
        dest.writeDouble(lon);
        dest.writeDouble(alt);
        dest.writeFloat(acc);
        dest.writeFloat(sp);
        dest.writeFloat(b);
        dest.writeLong(epoch);
        dest.writeInt(gps ? 1 : 0);
        // Only TRUE writes 1; false and null both write 0, which the reader turns into null.
        dest.writeInt(Boolean.TRUE.equals(isFromMockProvider) ? 1 : 0);

        // Null accuracies go out as 0d, the value the Parcel constructor maps back to null.
        dest.writeDouble(verticalAccuracy != null ? verticalAccuracy : 0d);
        dest.writeDouble(speedAccuracy != null ? speedAccuracy : 0d);
        dest.writeDouble(headingAccuracy != null ? headingAccuracy : 0d);
    }
}
