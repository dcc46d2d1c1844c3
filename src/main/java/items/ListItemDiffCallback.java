package items;

import androidx.recyclerview.widget.DiffUtil;

import checks.NullChecks;

import edittrip.EditTripItem;

import app.dialog.row.RowItem;

/**
 * One callback class serves two lists; the variant picks which item type the casts expect, so a
 * mismatched variant throws ClassCastException.
 */
public final class ListItemDiffCallback extends DiffUtil.ItemCallback {
    // 0 compares edit-trip items; any other value compares row items.
    public final int variant;

    public ListItemDiffCallback(int i) {
        this.variant = i;
    }

    @Override // androidx.recyclerview.widget.DiffUtil.ItemCallback
    public boolean areItemsTheSame(Object oldObject, Object newObject) {
        switch (this.variant) {
            case 0:
                EditTripItem oldItem = (EditTripItem) oldObject;
                EditTripItem newItem = (EditTripItem) newObject;
                NullChecks.checkParameterNotNull(oldItem, "oldItem");
                NullChecks.checkParameterNotNull(newItem, "newItem");
                // Only Entry items have identity here; any other edit-trip item is never the same
                // item, so it is always rebound.
                return (oldItem instanceof EditTripItem.Entry) && (newItem instanceof EditTripItem.Entry) && oldItem.getId() == newItem.getId();
            default:
                RowItem oldRow = (RowItem) oldObject;
                RowItem newRow = (RowItem) newObject;
                NullChecks.checkParameterNotNull(oldRow, "oldItem");
                NullChecks.checkParameterNotNull(newRow, "newItem");
                // Rows match on kind alone, so two button rows count as the same item even with
                // different contents.
                return ((oldRow instanceof RowItem.ButtonRow) && (newRow instanceof RowItem.ButtonRow)) || ((oldRow instanceof RowItem.AlertRow) && (newRow instanceof RowItem.AlertRow));
        }
    }

    @Override // androidx.recyclerview.widget.DiffUtil.ItemCallback
    public boolean areContentsTheSame(Object oldObject, Object newObject) {
        switch (this.variant) {
            case 0:
                EditTripItem oldItem = (EditTripItem) oldObject;
                EditTripItem newItem = (EditTripItem) newObject;
                NullChecks.checkParameterNotNull(oldItem, "oldItem");
                NullChecks.checkParameterNotNull(newItem, "newItem");
                // Values are compared with ==, so for object values this is reference identity,
                // not equals().
                return (oldItem instanceof EditTripItem.Entry) && (newItem instanceof EditTripItem.Entry) && oldItem.getValue() == newItem.getValue();
            default:
                RowItem oldRow = (RowItem) oldObject;
                RowItem newRow = (RowItem) newObject;
                NullChecks.checkParameterNotNull(oldRow, "oldItem");
                NullChecks.checkParameterNotNull(newRow, "newItem");
                if ((oldRow instanceof RowItem.ButtonRow) && (newRow instanceof RowItem.ButtonRow)) {
                    // Same-kind rows compare by equality; rows of different kinds never have equal
                    // contents.
                    return NullChecks.areEqual(oldRow, newRow);
                }
                if ((oldRow instanceof RowItem.AlertRow) && (newRow instanceof RowItem.AlertRow)) {
                    return NullChecks.areEqual(oldRow, newRow);
                }
                return false;
        }
    }
}
