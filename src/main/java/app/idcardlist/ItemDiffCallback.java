/*
 * DiffUtil item callback shared by two kinds of list. For IdCardListItem rows, two items are the
 * same when their uniqueId values are equal, and their contents are the same when the whole items
 * are equal. For UiItem rows only OperatorSummary and Alert are recognised: two items of the same
 * one of these kinds count as the same item, and their contents match when they are equal. Every
 * other pairing counts as different.
 */
package app.idcardlist;

import androidx.recyclerview.widget.DiffUtil;

import app.leaderboard.ui.UiItem;

import kotlin.jvm.internal.Intrinsics;

// type 0 compares id card list items, any other type compares UiItem rows
public final class ItemDiffCallback extends DiffUtil.ItemCallback {
    /**
     * Chosen once at construction; IdCardListAdapter passes 0.
     */
    public final int type;

    public ItemDiffCallback(int type) {
        super();
        this.type = type;
    }

    @Override
    public boolean areContentsTheSame(Object oldObject, Object newObject) {
        switch (type) {
            case 0:
                {
                    IdCardListItem oldItem = (IdCardListItem) oldObject;
                    IdCardListItem newItem = (IdCardListItem) newObject;
                    Intrinsics.checkNotNullParameter(oldItem, "oldItem");
                    Intrinsics.checkNotNullParameter(newItem, "newItem");
                    return Intrinsics.areEqual(oldItem, newItem);
                }
            default:
                {
                    UiItem oldItem = (UiItem) oldObject;
                    UiItem newItem = (UiItem) newObject;
                    Intrinsics.checkNotNullParameter(oldItem, "oldItem");
                    Intrinsics.checkNotNullParameter(newItem, "newItem");
                    // When the kinds match, equals decides whether the row redraws; mixed kinds
                    // return false, and areItemsTheSame already keeps those apart.
                    return oldItem instanceof UiItem.OperatorSummary && newItem instanceof UiItem.OperatorSummary ? Intrinsics.areEqual(oldItem, newItem)
                            : oldItem instanceof UiItem.Alert && newItem instanceof UiItem.Alert ? Intrinsics.areEqual(oldItem, newItem) : false;
                }
        }
    }

    @Override
    public boolean areItemsTheSame(Object oldObject, Object newObject) {
        switch (type) {
            case 0:
                {
                    IdCardListItem oldItem = (IdCardListItem) oldObject;
                    IdCardListItem newItem = (IdCardListItem) newObject;
                    Intrinsics.checkNotNullParameter(oldItem, "oldItem");
                    Intrinsics.checkNotNullParameter(newItem, "newItem");
                    // Two rows whose uniqueId is null both count as the same item, because
                    // areEqual treats two nulls as equal.
                    return Intrinsics.areEqual(oldItem.uniqueId, newItem.uniqueId);
                }
            default:
                {
                    UiItem oldItem = (UiItem) oldObject;
                    UiItem newItem = (UiItem) newObject;
                    Intrinsics.checkNotNullParameter(oldItem, "oldItem");
                    Intrinsics.checkNotNullParameter(newItem, "newItem");
                    // Identity is by kind alone: any OperatorSummary matches any other
                    // OperatorSummary, so two of them in one list cannot be told apart as items.
                    return oldItem instanceof UiItem.OperatorSummary && newItem instanceof UiItem.OperatorSummary
                            || oldItem instanceof UiItem.Alert && newItem instanceof UiItem.Alert;
                }
        }
    }
}
