/*
 * Command carrying the occupant option list that EditTripViewModel.buildOccupantOptions sends to
 * commands; two commands are equal exactly when their lists are equal by List.equals.
 */
package edittrip;


import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class UpdatePrimaryTransportationModeItems extends EditTripAction {
    public final List<TransportationModeItem> items;

    public UpdatePrimaryTransportationModeItems(List<? extends TransportationModeItem> items) {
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
        if (!(other instanceof UpdatePrimaryTransportationModeItems)) {
            return false;
        }
        UpdatePrimaryTransportationModeItems that = (UpdatePrimaryTransportationModeItems) other;
        return !(Intrinsics.areEqual(this.items, that.items) ^ true);
    }

    @Override
    public int hashCode() {
        return this.items.hashCode();
    }

    @Override
    public String toString() {
        return new StringBuilder("UpdatePrimaryTransportationModeItems(items=").append(this.items).append(')').toString();
    }
}
