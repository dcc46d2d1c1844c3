/*
 * Immutable command asking the trip details screen to edit a trip's transportation mode.
 * TripDetailsViewModel emits it when the user picks a mode, carrying the drive id and the chosen
 * mode. Value equality lets two commands for the same drive and mode compare equal.
 */
package app.bridetia.tripdetails;

import app.transport.TransportationMode;

import kotlin.jvm.internal.Intrinsics;

public final class EditTripCommand extends TripDetailCommand {
    public final String driveId;
    public final TransportationMode transportationMode;

    public EditTripCommand(final String driveId, final TransportationMode transportationMode) {
        super(null);
        this.driveId = driveId;
        this.transportationMode = transportationMode;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof EditTripCommand)) {
            return false;
        }
        final EditTripCommand editTripCommand = (EditTripCommand)o;
        // Equal only when the drive ids match by value and the modes are the same enum constant.
        return Intrinsics.areEqual(this.driveId, editTripCommand.driveId) && this.transportationMode == editTripCommand.transportationMode;
    }

    @Override
    public int hashCode() {
        // Combines the hashes as 31 * driveId hash + mode hash, with a null mode counting as 0.
        final int hashCode = this.driveId.hashCode();
        final TransportationMode transportationMode = this.transportationMode;
        int hashCode2;
        if (transportationMode == null) {
            hashCode2 = 0;
        }
        else {
            hashCode2 = transportationMode.hashCode();
        }
        return hashCode * 31 + hashCode2;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("EditTrip(driveId=");
        sb.append(this.driveId);
        sb.append(", transportationMode=");
        sb.append(this.transportationMode);
        sb.append(')');
        return sb.toString();
    }
}
