/*
 * Recycler view holder that fills one policy card layout by handing a PolicyListItem and its
 * binding to the shared card binder.
 */
package app.policy.list;

import app.binding.ActionBinding;
import kotlin.jvm.internal.Intrinsics;
import table.PolicyCardItem;
import ui.adapter.BindingViewHolder;

public final class PolicyListItemViewHolder extends BindingViewHolder<PolicyListItem> {
    public final ActionBinding binding;

    public PolicyListItemViewHolder(ActionBinding binding) {
        super(binding);
        this.binding = binding;
    }

    @Override
    public void bindData(PolicyListItem item) {
        Intrinsics.checkNotNullParameter(item, "item");
        PolicyCardItem.PolicyCardBinder.bind(item, this.binding);
    }
}
