/*
 * RecyclerView adapter for the leaderboard list: getItemViewType reads each UiItem's kind,
 * onCreateViewHolder turns that kind into the matching view holder, and onBindViewHolder hands the
 * item to the holder's bindData. Kind 1 gets the operator summary card and kind 2 the alert
 * header; any other kind fails when its row is created.
 */
package app.leaderboard.ui;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.HeaderBinding;
import app.binding.PolicyCardBinding;
import app.idcardlist.ItemDiffCallback;
import app.list.adapter.ViewUtils;

import kotlin.jvm.internal.Intrinsics;

import ui.adapter.BindingListAdapter;

public final class LeaderboardAdapter extends BindingListAdapter {
    @Override
    public int getItemViewType(final int position){
        // The returned kind is the viewType later passed to onCreateViewHolder, so item kinds and
        // the switch there must agree.
        return ((UiItem)getItem(position)).getKind();
    }
    public LeaderboardAdapter(){
        super(new ItemDiffCallback(1));
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position){
        Intrinsics.checkNotNullParameter(holder, "holder");

        ListItemViewHolder itemView = (ListItemViewHolder)holder;
        final UiItem listItem = (UiItem)this.getItem(position);
        Intrinsics.checkNotNullExpressionValue(listItem, "listItem");
        itemView.bindData(listItem);
        // Evaluates the binding now rather than on the next frame, so the row shows its data
        // before RecyclerView measures it.
        itemView.binding.executePendingBindings();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType){
        ListItemViewHolder holder;
        final LayoutInflater inflater = ViewUtils.createInflater(parent, "parent");
        switch(viewType) {
            case 1:
                final PolicyCardBinding policyCardBinding = PolicyCardBinding.inflate(inflater, parent, false);
                Intrinsics.checkNotNullExpressionValue(policyCardBinding, "inflate(inflater, parent, false)");
                holder = new OperatorSummaryViewHolder(policyCardBinding);
                break;
            case 2:
                final HeaderBinding headerBinding = HeaderBinding.inflate(inflater, parent, false);
                Intrinsics.checkNotNullExpressionValue(headerBinding, "inflate(inflater, parent, false)");
                holder = new AlertViewHolder(headerBinding);
                break;
            default:
                // An item kind with no matching layout throws here, on creation of its first row.
                throw new IllegalStateException(ViewUtils.concat("Invalid viewType ", viewType, '!'));
        }
        return holder;
    }
}
