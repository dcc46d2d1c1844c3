/*
 * Carries the parameters of one drive start or stop request: the recording level, the start or
 * stop method, a trigger string, the phantom and noLo flags, a drive id and a time since boot. The
 * static factories fix the level to HIGH for starts and LOW for stops, and toJsonEntryEvent relies
 * on that to choose the event name. The tuple also crosses process boundaries as a Parcelable, so
 * writeToParcel and the private Parcel constructor must keep the same field order. The Tuple base
 * sets ts, and the public constructor separately records SystemClock.elapsedRealtime.
 */
package com.talvario.sdk.tuple;

import android.os.Parcel;
import android.os.Parcelable;
import android.os.SystemClock;

import com.talvario.sdk.clog.JsonEntryEvent;
import com.talvario.sdk.internal.types.EventSource;
import com.talvario.sdk.internal.types.PhoneOnlyStartReason;
import com.talvario.sdk.internal.types.PhoneOnlyStopReason;
import com.talvario.sdk.types.DriveStartStopMethod;
import com.talvario.sdk.types.RecordingLevel;
import com.talvario.sdk.util.ParcelUtils;
import com.google.gson.JsonObject;

/**
 * This class encodes all the data provided with start and stop triggers.
 */
public class StartStopTuple extends Tuple implements Parcelable, EventSource {

    /**
     * Android calls this creator to rebuild tuples from a Parcel and to allocate typed arrays;
     * createFromParcel hands off to the private Parcel constructor.
     */
    public static final Creator<StartStopTuple> CREATOR = new Creator<StartStopTuple>() {
        public StartStopTuple createFromParcel(Parcel source) {
            return new StartStopTuple(source);
        }

        public StartStopTuple[] newArray(int size) {
            return new StartStopTuple[size];
        }
    };
    public final String cannedTripIdentifier;
    public final String trigger;
    public final RecordingLevel level;
    public final DriveStartStopMethod method;
    /**
     * Milliseconds since boot, including deep sleep, read once at construction; the parcel carries
     * the stored value, so a rebuilt tuple keeps the original moment rather than reading the clock
     * again.
     */
    public final long systemBootTime;
    /**
     * Never null after the public constructor, which replaces null with an empty string; it is
     * public and non-final, so callers can reassign it after construction.
     */
    public String driveId;
    /**
     * Nullable: getTagStart leaves it null, while the other factories pass FALSE or a given value;
     * isPhantom reads null as false.
     */
    public Boolean phantom;
    /**
     * Starts at 0 and changes only through setCount or direct assignment.
     */
    public int count;

    /**
     * Only the two automatic factories supply a value; every other factory passes null, which
     * isNoLo reads as false.
     */
    public final Boolean noLo;
    /**
     * Always null after the public constructor; writeToParcel stores null as -1, and the Parcel
     * constructor turns -1 back into null.
     */
    public Double batteryDrainRate;
    public int sessionTripCount;
    /**
     * The reason's string form becomes the trigger, and phantom is fixed to FALSE.
     */
    public static StartStopTuple getAutomaticStart(boolean isNoLo, PhoneOnlyStartReason reason) {
        return new StartStopTuple(null,
                RecordingLevel.HIGH,
                DriveStartStopMethod.AUTOMATIC,
                reason.toString(),
                Boolean.FALSE,
                isNoLo, null, 0);
    }

    /**
     * The method is LOW_BATTERY only when the reason is LOW_BATTERY, and AUTOMATIC for every other
     * reason; the reason is also kept as the trigger, so a low-battery stop carries that value in
     * both fields.
     */
    public static StartStopTuple getAutomaticStop(boolean isPhantom, boolean isNoLo, PhoneOnlyStopReason reason) {
        return new StartStopTuple(null,
                RecordingLevel.LOW,
                reason == PhoneOnlyStopReason.LOW_BATTERY
                        ? DriveStartStopMethod.LOW_BATTERY : DriveStartStopMethod.AUTOMATIC, reason.toString(),
                isPhantom, isNoLo, null, 0);
    }

    public static final Creator<StartStopTuple> getCreator() {
        return CREATOR;
    }

    /**
     * This is the only start factory that takes a drive id; it records the MANUAL method with HIGH
     * level.
     */
    public static StartStopTuple getExternalTripStart(String driveId) {
        return new StartStopTuple(driveId,
                RecordingLevel.HIGH,
                DriveStartStopMethod.MANUAL,
                null,
                Boolean.FALSE, null, null, 0);
    }

    /**
     * Forced stop keyed by the given drive id, at LOW level with no trigger.
     */
    public static StartStopTuple getInterruptedStop(String driveId) {
        return new StartStopTuple(driveId,
                RecordingLevel.LOW,
                DriveStartStopMethod.FORCED,
                null,
                Boolean.FALSE, null, null, 0);
    }

    /**
     * The caller chooses the method, and the level alone marks the tuple as a start; getStop
     * mirrors this with LOW.
     */
    public static StartStopTuple getStart(DriveStartStopMethod method) {
        StartStopTuple st = new StartStopTuple(null, RecordingLevel.HIGH, method, null, Boolean.FALSE, null, null, 0);
        return st;
    }

    public static StartStopTuple getStop(DriveStartStopMethod method) {
        StartStopTuple st = new StartStopTuple(null, RecordingLevel.LOW, method, null, Boolean.FALSE, null, null, 0);
        return st;
    }

    /**
     * Unlike the other factories, this one leaves phantom null rather than FALSE.
     */
    public static StartStopTuple getTagStart() {
        return new StartStopTuple(null,
                RecordingLevel.HIGH,
                DriveStartStopMethod.TAG,
                null,
                null, null, null, 0);
    }

    public static StartStopTuple getTagStop(boolean phantom) {
        return new StartStopTuple(null,
                RecordingLevel.LOW,
                DriveStartStopMethod.TAG,
                null,
                phantom, null, null, 0);
    }

    /**
     * Every factory passes through this constructor. It leaves batteryDrainRate null and count at
     * 0, whatever the caller's context.
     */
    public StartStopTuple(String driveId, RecordingLevel level, DriveStartStopMethod method,
            String trigger, Boolean phantom, Boolean isNoLo, String cannedTripIdentifier,
            int sessionTripCount) {
        super();

        // Turning null into "" keeps driveId non-null here and through a parcel round trip.
        if (driveId == null) {
            driveId = "";
        }

        this.driveId = driveId;
        this.level = level;
        this.method = method;
        this.phantom = phantom;
        this.noLo = isNoLo;
        this.cannedTripIdentifier = cannedTripIdentifier;
        this.trigger = trigger;
        this.batteryDrainRate = null;
        this.systemBootTime = SystemClock.elapsedRealtime();
        this.sessionTripCount = sessionTripCount;
        this.count = 0;
    }

    /**
     * Field order must match writeToParcel exactly. The count written last is read and discarded,
     * so an unparcelled tuple always has count 0.
     */
    private StartStopTuple(Parcel parcel) {
        driveId = parcel.readString();
        level = parcel.readParcelable(RecordingLevel.class.getClassLoader());
        method = parcel.readParcelable(DriveStartStopMethod.class.getClassLoader());
        cannedTripIdentifier = parcel.readString();
        trigger = parcel.readString();
        phantom = ParcelUtils.readBoolean(parcel);
        noLo = ParcelUtils.readBoolean(parcel);
        systemBootTime = parcel.readLong();
        double rate = parcel.readDouble();
        // Reverses the -1 marker written by writeToParcel.
        batteryDrainRate = (rate == -1) ? null : rate;
        sessionTripCount = parcel.readInt();
        parcel.readInt();
        count = 0;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    public boolean isNoLo() {
        return (noLo == null) ? false : noLo;
    }

    public boolean isPhantom() {
        return (phantom == null) ? false : phantom;
    }

    public StartStopTuple setCount(int count) {
        this.count = count;
        return this;
    }

    public StartStopTuple setPhantom(boolean phantom) {
        this.phantom = phantom;
        return this;
    }

    @Override
    public JsonEntryEvent toJsonEntryEvent() {
        JsonObject jo = new JsonObject();

        // Any level other than HIGH, null included, produces the stop event name.
        String eventName = (RecordingLevel.HIGH == level) ? "cmt_drive_start" : "cmt_drive_stop";

        // Only the method goes into the payload. method must be non-null here, or toString throws
        // NullPointerException.
        jo.addProperty("reason", method.toString());

        JsonEntryEvent jee = new JsonEntryEvent(eventName, jo);

        return jee;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("StartStopTuple{");
        sb.append("driveId='").append(driveId).append('\'');
        sb.append(", level=").append(level);
        sb.append(", method=").append(method);
        sb.append(", trigger=").append(trigger);
        sb.append(", phantom=").append(phantom);
        sb.append(", isNoLo=").append(noLo);
        sb.append(", cannedTripIdentifier=").append(cannedTripIdentifier);
        sb.append(", systemBootTime=").append(systemBootTime);
        sb.append(", batteryDrainRate=").append(batteryDrainRate);
        sb.append(", sessionTripCount=").append(sessionTripCount);
        sb.append(", count=").append(count);
        sb.append('}');
        return sb.toString();
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeString(driveId);
        dest.writeParcelable(level, flags);
        dest.writeParcelable(method, flags);
        dest.writeString(cannedTripIdentifier);
        dest.writeString(trigger);
        ParcelUtils.writeBoolean(dest, phantom);
        ParcelUtils.writeBoolean(dest, noLo);
        dest.writeLong(systemBootTime);
        // -1 marks a missing battery drain rate
        double rate = (batteryDrainRate == null) ? -1 : batteryDrainRate;
        dest.writeDouble(rate);
        dest.writeInt(sessionTripCount);
        // This write must stay paired with the bare readInt in the Parcel constructor, so both
        // sides have to change together.
        dest.writeInt(count);
    }
}
