/*
 * Command carrying the vehicle option list that EditTripViewModel.buildVehicleOptions sends to
 * commands; two commands are equal exactly when their lists are equal by List.equals.
 */
package edittrip;


import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class UpdateSecondaryTransportationModeItems extends EditTripAction {
    public final List<TransportationModeItem> items;

    public UpdateSecondaryTransportationModeItems(List<? extends TransportationModeItem> items) {
        super();
        // Keeps the given list itself through an unchecked cast without copying it, so later
        // changes to that list show through this command.
        this.items = (List<TransportationModeItem>) items;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof UpdateSecondaryTransportationModeItems)) {
            return false;
        }
        UpdateSecondaryTransportationModeItems that = (UpdateSecondaryTransportationModeItems) other;
        return !(Intrinsics.areEqual(this.items, that.items) ^ true);
    }

    @Override
    public int hashCode() {
        return this.items.hashCode();
    }

    @Override
    public String toString() {
        return new StringBuilder("UpdateSecondaryTransportationModeItems(items=").append(this.items).append(')').toString();
    }
}
