/*
 * Trip command to edit one drive. It carries the drive's id, a transportation mode that may be
 * null and a refresh callback that may be null. Equality, hashing and the text form cover all
 * three fields, with the callback compared through its own equals.
 */
package app.trip;


import app.transport.TransportationMode;

import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function0;

public final class EditTrip extends TripAction {


    public final String driveId;
    public final TransportationMode transportationMode;
    public final Function0<Unit> refreshTripListCallback;

    public EditTrip(String driveId, TransportationMode transportationMode, Function0<Unit> refreshTripListCallback, int defaultsMask) {
        super();
        // Bit 2 of defaultsMask discards the mode that was passed and stores null. For example, a
        // mask of 2 or 6 gives a null mode, while 0 or 4 keeps the argument.
        if ((defaultsMask & 2) != 0) {
            transportationMode = null;
        }


        this.driveId = driveId;
        this.transportationMode = transportationMode;
        // the callback argument is stored
        this.refreshTripListCallback = refreshTripListCallback;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof EditTrip)) {
            return false;
        }
        EditTrip other = (EditTrip) o;
        if (!Intrinsics.areEqual(driveId, other.driveId)) {
            return false;
        }
        // Modes are compared by reference, and two null modes count as equal.
        if (transportationMode != other.transportationMode) {
            return false;
        }
        if (!Intrinsics.areEqual(refreshTripListCallback, other.refreshTripListCallback)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Uses the usual multiply-by-31 scheme, where driveId must be non-null and a null mode or
        // callback adds 0. For example, with both null the hash is driveId.hashCode() * 961,
        // wrapping on int overflow.
        int result = driveId.hashCode() * 31;
        TransportationMode mode = transportationMode;
        int withMode = (result + (mode == null ? 0 : mode.hashCode())) * 31;
        Function0<Unit> callback = this.refreshTripListCallback;
        return withMode + (callback != null ? callback.hashCode() : 0);
    }

    @Override
    public String toString() {
        return new StringBuilder("EditTrip(driveId=").append(driveId)
                .append(", transportationMode=").append(transportationMode)
                .append(", refreshTripListCallback=").append(refreshTripListCallback).append(')').toString();
    }
}
