/*
 * Value object wrapping the list of IdCardListItem entries to display. Equality, hashing and
 * toString all delegate to that list, so two instances are equal when their lists hold equal
 * elements in the same order.
 */
package app.idcardlist;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class UpdateIdCardListAdapter extends BaseViewModel {
    public final List<IdCardListItem> idCardListItems;

    public UpdateIdCardListAdapter(List<IdCardListItem> idCardListItems) {
        super();
        this.idCardListItems = idCardListItems;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof UpdateIdCardListAdapter)) {
            return false;
        }
        // Intrinsics.areEqual treats two null lists as equal and otherwise uses List.equals, which
        // compares elements pairwise in order.
        if (Intrinsics.areEqual((Object) this.idCardListItems, (Object) ((UpdateIdCardListAdapter) obj).idCardListItems)) {
            return true;
        }
        return false;
    }

    public final int hashCode() {
        return this.idCardListItems.hashCode();
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("UpdateIdCardListAdapter(idCardListItems=");
        sb.append(this.idCardListItems);
        sb.append(")");
        return sb.toString();
    }
}
