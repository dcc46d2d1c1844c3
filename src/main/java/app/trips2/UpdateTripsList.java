/*
 * A TripsListAction carrying the complete list of rows to show. ConfirmedTripsObservable posts one
 * after every write of the confirmed list, and equality follows the list's own equals.
 */
package app.trips2;

import app.trips.TripListItem;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class UpdateTripsList extends TripsListAction {
    public final List<TripListItem> tripListItems;

    public UpdateTripsList(List<? extends TripListItem> tripListItems) {
        super();
        Intrinsics.checkNotNullParameter(tripListItems, "tripListItems");
        // The cast only drops the wildcard; the same list object is kept, not copied.
        this.tripListItems = (List<TripListItem>) tripListItems;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof UpdateTripsList)) return false;
        UpdateTripsList that = (UpdateTripsList) other;
        if (!Intrinsics.areEqual(this.tripListItems, that.tripListItems)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        return this.tripListItems.hashCode();
    }

    /**
     * Printed as UpdateConfirmedTripsListAdapter, not the class name.
     */
    public String toString() {
        return "UpdateConfirmedTripsListAdapter(tripListItems=" + this.tripListItems + ')';
    }
}
