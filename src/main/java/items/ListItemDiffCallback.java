/*
 * Tells DiffUtil whether two list entries are the same item and whether their contents match,
 * using one of two rule sets chosen by variant. Variant 0 treats only Option items as comparable,
 * first by id and then by value. Other variants treat rows as the same item when both are
 * ButtonRow or both are AlertRow, and compare their contents with equals.
 */
package items;

import androidx.recyclerview.widget.DiffUtil;

import kotlin.jvm.internal.Intrinsics;

import edittrip.TransportationModeItem;

import app.dialog.row.RowItem;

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
                TransportationModeItem oldItem = (TransportationModeItem) oldObject;
                TransportationModeItem newItem = (TransportationModeItem) newObject;
                Intrinsics.checkNotNullParameter(oldItem, "oldItem");
                Intrinsics.checkNotNullParameter(newItem, "newItem");
                // A non-Option item never counts as the same as another, so DiffUtil treats such
                // entries as removed and re-inserted on each update.
                return (oldItem instanceof TransportationModeItem.Option) && (newItem instanceof TransportationModeItem.Option) && oldItem.getId() == newItem.getId();
            default:
                RowItem oldRow = (RowItem) oldObject;
                RowItem newRow = (RowItem) newObject;
                Intrinsics.checkNotNullParameter(oldRow, "oldItem");
                Intrinsics.checkNotNullParameter(newRow, "newItem");
                // Rows are matched by subclass alone, so two ButtonRow entries count as the same
                // item whatever data they hold.
                return ((oldRow instanceof RowItem.ButtonRow) && (newRow instanceof RowItem.ButtonRow)) || ((oldRow instanceof RowItem.AlertRow) && (newRow instanceof RowItem.AlertRow));
        }
    }

    @Override // androidx.recyclerview.widget.DiffUtil.ItemCallback
    public boolean areContentsTheSame(Object oldObject, Object newObject) {
        switch (this.variant) {
            case 0:
                TransportationModeItem oldItem = (TransportationModeItem) oldObject;
                TransportationModeItem newItem = (TransportationModeItem) newObject;
                Intrinsics.checkNotNullParameter(oldItem, "oldItem");
                Intrinsics.checkNotNullParameter(newItem, "newItem");
                // Reached only after areItemsTheSame, so both items are normally Options with
                // equal ids; their contents differ when their getValue results differ under ==.
                return (oldItem instanceof TransportationModeItem.Option) && (newItem instanceof TransportationModeItem.Option) && oldItem.getValue() == newItem.getValue();
            default:
                RowItem oldRow = (RowItem) oldObject;
                RowItem newRow = (RowItem) newObject;
                Intrinsics.checkNotNullParameter(oldRow, "oldItem");
                Intrinsics.checkNotNullParameter(newRow, "newItem");
                if ((oldRow instanceof RowItem.ButtonRow) && (newRow instanceof RowItem.ButtonRow)) {
                    return Intrinsics.areEqual(oldRow, newRow);
                }
                if ((oldRow instanceof RowItem.AlertRow) && (newRow instanceof RowItem.AlertRow)) {
                    return Intrinsics.areEqual(oldRow, newRow);
                }
                // Rows of different subclasses never match, though areItemsTheSame already returns
                // false for them.
                return false;
        }
    }
}
