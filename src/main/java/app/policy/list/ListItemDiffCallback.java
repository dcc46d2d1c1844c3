/*
 * DiffUtil item callback shared by three lists and chosen by the itemType passed at construction:
 * policy list items, dashboard items or info modal items. In each mode, areItemsTheSame decides
 * whether two entries are the same row, and areContentsTheSame decides whether that row needs
 * rebinding. Each branch casts both arguments to its mode's type, so a callback must only receive
 * items of the type its mode expects.
 */
package app.policy.list;

import androidx.recyclerview.widget.DiffUtil;

import app.dashboard.actions.DashboardItem;

import app.infomodal.InfoModalItem;

import kotlin.jvm.internal.Intrinsics;

public final class ListItemDiffCallback extends DiffUtil.ItemCallback {
    // 0 compares policy list items, 1 dashboard items, any other value info modal items.
    public final int itemType;

    public ListItemDiffCallback(int itemType) {
        this.itemType = itemType;
    }

    @Override
    public boolean areContentsTheSame(Object oldObject, Object newObject) {
        // DiffUtil calls this only for pairs that areItemsTheSame has already matched; true means
        // the row can stay as it is.
        switch (this.itemType) {
            case 0: {
                PolicyListItem policyListItem = (PolicyListItem) oldObject;
                PolicyListItem policyListItem2 = (PolicyListItem) newObject;
                Intrinsics.checkNotNullParameter(policyListItem, "oldItem");
                Intrinsics.checkNotNullParameter(policyListItem2, "newItem");
                // This is full equality of the two policy items, so any changed field causes a
                // rebind.
                return Intrinsics.areEqual(policyListItem, policyListItem2);
            }
            case 1: {
                // Example: two dashboard items with the same type but different classes match as
                // one row in areItemsTheSame yet fail here, so that row is rebound.
                DashboardItem oldItem = (DashboardItem) oldObject;
                DashboardItem newItem = (DashboardItem) newObject;
                Intrinsics.checkNotNullParameter(oldItem, "oldItem");
                Intrinsics.checkNotNullParameter(newItem, "newItem");
                // Content is compared only when both items are the same kind. A mixed pair returns
                // false.
                return oldItem.getClass() == newItem.getClass() && Intrinsics.areEqual(oldItem, newItem);
            }
            default: {
                InfoModalItem oldItem = (InfoModalItem) oldObject;
                InfoModalItem newItem = (InfoModalItem) newObject;
                Intrinsics.checkNotNullParameter(oldItem, "oldItem");
                Intrinsics.checkNotNullParameter(newItem, "newItem");
                // This is whole-item equality; since rows are matched only by viewType, this check
                // is what detects a changed row of the same kind.
                return Intrinsics.areEqual(oldItem, newItem);
            }
        }
    }

    @Override
    public boolean areItemsTheSame(Object oldObject, Object newObject) {
        int type = this.itemType;
        boolean same = false;
        switch (type) {
            case 0: {
                PolicyListItem policyListItem = (PolicyListItem) oldObject;
                PolicyListItem policyListItem2 = (PolicyListItem) newObject;
                Intrinsics.checkNotNullParameter(policyListItem, "oldItem");
                Intrinsics.checkNotNullParameter(policyListItem2, "newItem");
                // Rows are identified by rawPolicyNumber, so a policy whose other fields change is
                // updated in place rather than removed and inserted; two null numbers also match.
                return Intrinsics.areEqual(policyListItem.rawPolicyNumber, policyListItem2.rawPolicyNumber);
            }
            case 1: {
                DashboardItem oldItem = (DashboardItem) oldObject;
                DashboardItem newItem = (DashboardItem) newObject;
                Intrinsics.checkNotNullParameter(oldItem, "oldItem");
                Intrinsics.checkNotNullParameter(newItem, "newItem");
                // Dashboard items are matched by their kind only.
                return oldItem.type == newItem.type;
            }
            default: {
                InfoModalItem oldItem = (InfoModalItem) oldObject;
                InfoModalItem newItem = (InfoModalItem) newObject;
                Intrinsics.checkNotNullParameter(oldItem, "oldItem");
                Intrinsics.checkNotNullParameter(newItem, "newItem");
                // Identity needs the same row kind (viewType); the rows carry no id.
                same = oldItem.viewType == newItem.viewType;
                return same;
            }
        }
    }
}
