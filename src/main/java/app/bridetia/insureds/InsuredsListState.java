/*
 * Screen state that carries the insured rows to show; two states are equal when their lists are
 * equal.
 */
package app.bridetia.insureds;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class InsuredsListState extends RTInsuredsBase {
    public final List<InsuredListItem> insuredListItems;

    public InsuredsListState(List<? extends InsuredListItem> insuredListItems) {
        super();
        // A null list is rejected with an exception before the field is set.
        Intrinsics.checkNotNullParameter(insuredListItems, "insuredListItems");
        // The cast only widens the element type, and the caller's list reference is stored as it
        // is.
        this.insuredListItems = (List<InsuredListItem>) insuredListItems;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof InsuredsListState)) {
            return false;
        } else {
            InsuredsListState state = (InsuredsListState) other;
            // Equality and hashCode depend only on the list, so states built from lists with equal
            // items are equal.
            if (!Intrinsics.areEqual(this.insuredListItems, state.insuredListItems)) {
                return false;
            } else {
                return true;
            }
        }
    }

    @Override
    public int hashCode() {
        return this.insuredListItems.hashCode();
    }

    @Override
    public String toString() {
        return "UpdateInsuredsListAdapter(insuredListItems=" + this.insuredListItems + ')';
    }
}
