/*
 * Shows achievement badges in a RecyclerView. Items live in the BindingListAdapter base, which
 * gets a DiffCallback, and each item's own viewType field picks its row layout. onCreateViewHolder
 * inflates a data-bound badge row for view type 1 and wraps it in a BadgeViewHolder.
 * onBindViewHolder then hands the item at that position to the holder's bindData.
 */
package achievements;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import ui.adapter.BindingListAdapter;
import app.binding.ImageTextBaseBinding;
import app.list.adapter.DiffCallback;
import app.list.adapter.ViewUtils;

import com.solvobex.pm.internet.mobile.android.libertymutual.R;

import kotlin.jvm.internal.Intrinsics;

public final class BadgeListAdapter extends BindingListAdapter {
    public BadgeListAdapter() {
        super(new DiffCallback(3));
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemViewType(int position) {
        // Returning the item's own viewType is what routes each row to the matching branch in
        // onCreateViewHolder.
        return ((AchievementsListItem) getItem(position)).viewType;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ListItemViewHolder listItemViewHolder = (ListItemViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(listItemViewHolder, "holder");
        AchievementsListItem achievementsListItem = (AchievementsListItem) getItem(position);
        Intrinsics.checkNotNullExpressionValue(achievementsListItem, "listItem");
        listItemViewHolder.bindData(achievementsListItem);
        // Applies the new view model at once instead of on the next frame, so a recycled row does
        // not show the previous item's data when it is laid out.
        listItemViewHolder.binding.executePendingBindings();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        LayoutInflater layoutInflaterCreateInflater = ViewUtils.createInflater(viewGroup, "parent");
        if (viewType == 1) {
            // Unused reads; they only trigger class initialisation.
            int bindingId = ImageTextBaseBinding.NO_ID;
            DataBindingComponent defaultComponent = DataBindingUtil.getDefaultComponent();
            // attachToParent is false because RecyclerView adds the row view to the parent itself.
            ImageTextBaseBinding binding = (ImageTextBaseBinding) ViewDataBinding.inflateInternal(layoutInflaterCreateInflater, R.layout.list_item_achievements_badge, viewGroup, false, null);
            Intrinsics.checkNotNullExpressionValue(binding, "inflate(inflater, parent, false)");
            return new BadgeViewHolder(binding);
        }
        // Every view type other than 1 fails fast; for example, 2 gives an IllegalStateException
        // whose message is built from "Invalid viewType " and the type.
        throw new IllegalStateException(ViewUtils.concat("Invalid viewType ", viewType, '!'));
    }
}
