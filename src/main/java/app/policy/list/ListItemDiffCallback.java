package app.policy.list;

import androidx.recyclerview.widget.DiffUtil;

import app.dashboard.actions.DashboardItem;

import app.infomodal.InfoModalItem;

import checks.Intrinsics;

/**
 * One DiffUtil callback class serves three lists. itemType picks which item types the untyped
 * arguments are cast to.
 */
public final class ListItemDiffCallback extends DiffUtil.ItemCallback {
    // 0 compares policy list items, 1 dashboard items, any other value info modal items.
    public final int itemType;

    public ListItemDiffCallback(int itemType) {
        this.itemType = itemType;
    }

    @Override
    public boolean areContentsTheSame(Object oldObject, Object newObject) {
        // A mismatched itemType makes the casts below throw ClassCastException as soon as DiffUtil
        // compares two items.
        switch (this.itemType) {
            case 0: {
                PolicyListItem policyListItem = (PolicyListItem) oldObject;
                PolicyListItem policyListItem2 = (PolicyListItem) newObject;
                Intrinsics.f(policyListItem, "oldItem");
                Intrinsics.f(policyListItem2, "newItem");
                // Policy rows need full equality to count as unchanged, so any field change
                // triggers a rebind.
                return Intrinsics.b(policyListItem, policyListItem2);
            }
            case 1: {
                DashboardItem oldItem = (DashboardItem) oldObject;
                DashboardItem newItem = (DashboardItem) newObject;
                Intrinsics.f(oldItem, "oldItem");
                Intrinsics.f(newItem, "newItem");
                // Content is compared only when both items are the same kind. A mixed pair returns
                // false. Banner is not in this chain, so two Banners always count as changed, even
                // though areItemsTheSame treats them as the same item.
                return oldItem instanceof DashboardItem.Greeting && newItem instanceof DashboardItem.Greeting ? Intrinsics.b(oldItem, newItem)
                        : oldItem instanceof DashboardItem.PolicyCards && newItem instanceof DashboardItem.PolicyCards ? Intrinsics.b(oldItem, newItem)
                        : oldItem instanceof DashboardItem.Documents && newItem instanceof DashboardItem.Documents ? Intrinsics.b(oldItem, newItem)
                        : oldItem instanceof DashboardItem.Telematics && newItem instanceof DashboardItem.Telematics ? Intrinsics.b(oldItem, newItem)
                        : oldItem instanceof DashboardItem.Claims && newItem instanceof DashboardItem.Claims ? Intrinsics.b(oldItem, newItem)
                        : oldItem instanceof DashboardItem.Agent && newItem instanceof DashboardItem.Agent ? Intrinsics.b(oldItem, newItem)
                        : oldItem instanceof DashboardItem.Roadside && newItem instanceof DashboardItem.Roadside ? Intrinsics.b(oldItem, newItem)
                        : oldItem instanceof DashboardItem.Billing && newItem instanceof DashboardItem.Billing ? Intrinsics.b(oldItem, newItem)
                        : oldItem instanceof DashboardItem.IdCards && newItem instanceof DashboardItem.IdCards ? Intrinsics.b(oldItem, newItem)
                        : oldItem instanceof DashboardItem.Promotions && newItem instanceof DashboardItem.Promotions ? Intrinsics.b(oldItem, newItem) : false;
            }
            default: {
                InfoModalItem oldItem = (InfoModalItem) oldObject;
                InfoModalItem newItem = (InfoModalItem) newObject;
                Intrinsics.f(oldItem, "oldItem");
                Intrinsics.f(newItem, "newItem");
                // Info modal items also need full equality to count as unchanged.
                return Intrinsics.b(oldItem, newItem);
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
                Intrinsics.f(policyListItem, "oldItem");
                Intrinsics.f(policyListItem2, "newItem");
                // Policy identity is the raw policy number. Rows with equal numbers are treated as
                // the same row, so duplicate numbers in one list would be matched against each
                // other.
                return Intrinsics.b(policyListItem.rawPolicyNumber, policyListItem2.rawPolicyNumber);
            }
            case 1: {
                DashboardItem oldItem = (DashboardItem) oldObject;
                DashboardItem newItem = (DashboardItem) newObject;
                Intrinsics.f(oldItem, "oldItem");
                Intrinsics.f(newItem, "newItem");
                // Dashboard items are matched by their kind only.
                return oldItem instanceof DashboardItem.Greeting && newItem instanceof DashboardItem.Greeting
                        || oldItem instanceof DashboardItem.PolicyCards && newItem instanceof DashboardItem.PolicyCards
                        || oldItem instanceof DashboardItem.Documents && newItem instanceof DashboardItem.Documents
                        || oldItem instanceof DashboardItem.Telematics && newItem instanceof DashboardItem.Telematics
                        || oldItem instanceof DashboardItem.Claims && newItem instanceof DashboardItem.Claims
                        || oldItem instanceof DashboardItem.Agent && newItem instanceof DashboardItem.Agent
                        || oldItem instanceof DashboardItem.Roadside && newItem instanceof DashboardItem.Roadside
                        || oldItem instanceof DashboardItem.Billing && newItem instanceof DashboardItem.Billing
                        || oldItem instanceof DashboardItem.IdCards && newItem instanceof DashboardItem.IdCards
                        || oldItem instanceof DashboardItem.Banner && newItem instanceof DashboardItem.Banner
                        || oldItem instanceof DashboardItem.Promotions && newItem instanceof DashboardItem.Promotions ? true : same;
            }
            default: {
                InfoModalItem oldItem = (InfoModalItem) oldObject;
                InfoModalItem newItem = (InfoModalItem) newObject;
                Intrinsics.f(oldItem, "oldItem");
                Intrinsics.f(newItem, "newItem");
                // Identity needs the same subtype and an equal id. Pairs of different subtypes, or
                // of subtypes not listed here, stay false.
                if (oldItem instanceof InfoModalItem.Title && newItem instanceof InfoModalItem.Title) {
                    same = Intrinsics.b(((InfoModalItem.Title) oldItem).id, ((InfoModalItem.Title) newItem).id);
                } else if (oldItem instanceof InfoModalItem.Body && newItem instanceof InfoModalItem.Body) {
                    same = Intrinsics.b(((InfoModalItem.Body) oldItem).id, ((InfoModalItem.Body) newItem).id);
                } else if (oldItem instanceof InfoModalItem.Bullet && newItem instanceof InfoModalItem.Bullet) {
                    same = Intrinsics.b(((InfoModalItem.Bullet) oldItem).id, ((InfoModalItem.Bullet) newItem).id);
                } else if (oldItem instanceof InfoModalItem.Link && newItem instanceof InfoModalItem.Link) {
                    same = Intrinsics.b(((InfoModalItem.Link) oldItem).id, ((InfoModalItem.Link) newItem).id);
                } else if (oldItem instanceof InfoModalItem.Image && newItem instanceof InfoModalItem.Image) {
                    same = Intrinsics.b(((InfoModalItem.Image) oldItem).id, ((InfoModalItem.Image) newItem).id);
                } else if (oldItem instanceof InfoModalItem.Button && newItem instanceof InfoModalItem.Button) {
                    same = Intrinsics.b(((InfoModalItem.Button) oldItem).id, ((InfoModalItem.Button) newItem).id);
                }
                return same;
            }
        }
    }
}
