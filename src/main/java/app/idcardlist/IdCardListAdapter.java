/*
 * RecyclerView adapter for the ID card list. It compares rows with ItemDiffCallback type 0, so
 * rows match by uniqueId and redraw when any field differs. Each view holder inflates
 * list_item_id_card through data binding, and binding pushes an IdCardListItem into an
 * IdCardItemHandler.
 */
package app.idcardlist;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.IconTextBinding;

import app.list.adapter.ViewUtils;

import com.solvobex.pm.internet.mobile.android.libertymutual.R;

import kotlin.jvm.internal.Intrinsics;

import ui.adapter.BindingListAdapter;

public final class IdCardListAdapter extends BindingListAdapter {
    public IdCardListAdapter() {
        // Type 0 selects the IdCardListItem comparison in ItemDiffCallback; any other number would
        // treat the rows as UiItem and fail the cast.
        super(new ItemDiffCallback(0));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        IdCardItemHandler idCardItemHandler = (IdCardItemHandler) viewHolder;
        Intrinsics.checkNotNullParameter(idCardItemHandler, "holder");
        IdCardListItem item = (IdCardListItem) getItem(i);
        Intrinsics.checkNotNullExpressionValue(item, "listItem");
        idCardItemHandler.bindData(item);
        // Runs the pending binding now, so the row shows the new item in this frame rather than
        // after the next binding pass; without it a recycled row could briefly show its previous
        // card.
        idCardItemHandler.binding.executePendingBindings();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        LayoutInflater inflater = ViewUtils.createInflater(viewGroup, "parent");
        // The default component is passed to the inflate call.
        DataBindingComponent component = DataBindingUtil.getDefaultComponent();
        // attachToParent is false because the RecyclerView attaches the row itself.
        IconTextBinding binding = (IconTextBinding) DataBindingUtil.inflate(inflater, R.layout.list_item_id_card, viewGroup, false, component);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(inflater, parent, false)");
        return new IdCardItemHandler(binding);
    }
}
