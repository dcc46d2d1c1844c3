/*
 * A RecyclerView list adapter for transportation-mode items that diffs them with
 * ListItemDiffCallback variant 0. getItemViewType reads each item's viewType, and
 * onCreateViewHolder turns type 0 into a radio button label holder. onBindViewHolder hands the
 * item at a position to its holder and flushes the holder's bindings.
 */
package items;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.CheckableTextBinding;
import app.list.adapter.ViewUtils;
import edittrip.TransportationModeItem;

import com.solvobex.pm.internet.mobile.android.libertymutual.R;

import kotlin.jvm.internal.Intrinsics;

import ui.adapter.BindingListAdapter;
import ui.adapter.BindingViewHolder;

public final class ListItemAdapter extends BindingListAdapter {
    public ListItemAdapter() {
        // Variant 0 makes the diff cast items to TransportationModeItem, matching getItem in this adapter.
        super(new ListItemDiffCallback(0));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        LayoutInflater createInflater = ViewUtils.createInflater(viewGroup, "parent");
        // Only view type 0 is supported; an item that reports any other viewType reaches the
        // exception below.
        if (i == 0) {
            int defaultState = CheckableTextBinding.DEFAULT_STATE;
            DataBindingComponent component = DataBindingUtil.sDefaultComponent;
            // Inflates without attaching to the parent, since RecyclerView attaches item views
            // itself.
            CheckableTextBinding checkableTextBinding = (CheckableTextBinding) ViewDataBinding.inflateInternal(createInflater, R.layout.list_item_radio_button_label, viewGroup, false, null);
            Intrinsics.checkNotNullExpressionValue(checkableTextBinding, "inflate(inflater, parent, false)");
            return new RadioButtonLabelViewHolder(checkableTextBinding);
        }
        throw new IllegalStateException(ViewUtils.concat("Invalid viewType ", i, '!'));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        BindingViewHolder holder = (BaseItemViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(holder, "holder");
        TransportationModeItem listItem = (TransportationModeItem) getItem(i);
        Intrinsics.checkNotNullExpressionValue(listItem, "listItem");
        holder.bindData(listItem);
        // Applies pending binding changes now rather than on the next frame, so a recycled row
        // does not briefly show the previous item's data.
        holder.binding.executePendingBindings();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemViewType(int i) {
        // Every item must be a TransportationModeItem; the cast fails for anything else.
        return ((TransportationModeItem) getItem(i)).viewType;
    }
}
