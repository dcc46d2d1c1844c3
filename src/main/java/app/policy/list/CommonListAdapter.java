/*
 * RecyclerView adapter for the policy list: each row inflates the list_item_common_basic
 * data-binding layout into a PolicyListItemViewHolder, and binding copies the PolicyListItem at
 * that position into it. Updates are diffed by ListItemDiffCallback in policy-list mode.
 */
package app.policy.list;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import app.binding.ActionBinding;

import app.list.adapter.ViewUtils;

import com.solvobex.pm.internet.mobile.android.libertymutual.R;

import kotlin.jvm.internal.Intrinsics;

import ui.adapter.BindingListAdapter;

public final class CommonListAdapter extends BindingListAdapter<PolicyListItem, PolicyListItemViewHolder> {
    public CommonListAdapter() {
        // Mode 0 makes the callback match rows by rawPolicyNumber and compare their contents with
        // equals.
        super(new ListItemDiffCallback(0));
    }

    @Override
    public void onBindViewHolder(PolicyListItemViewHolder policyListItemViewHolder, int position) {
        Intrinsics.checkNotNullParameter(policyListItemViewHolder, "holder");
        PolicyListItem policyListItem = (PolicyListItem) getItem(position);
        Intrinsics.checkNotNullExpressionValue(policyListItem, "listItem");
        policyListItemViewHolder.bindData(policyListItem);
        // This pushes the bound values onto the views now instead of on the next frame, so a
        // recycled row does not briefly show its previous item.
        policyListItemViewHolder.binding.executePendingBindings();
    }

    @Override
    public PolicyListItemViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        LayoutInflater createInflater = ViewUtils.createInflater(viewGroup, "parent");
        // attachToRoot is false because RecyclerView adds the row view to the parent itself.
        ActionBinding actionBinding = (ActionBinding) ViewDataBinding.inflateInternal(createInflater, R.layout.list_item_common_basic, viewGroup, false, null);
        Intrinsics.checkNotNullExpressionValue(actionBinding, "inflate(inflater, parent, false)");
        return new PolicyListItemViewHolder(actionBinding);
    }
}
