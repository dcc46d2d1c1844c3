/*
 * Shows the rows of one table section, binding each row to a TwoImageTextBinding layout through
 * TableRowHolder. Positions and the item count come from the list passed to the constructor rather
 * than from the base adapter's items. The base class is handed a TableRowDiffCallback in row mode.
 */
package app.list.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.solvobex.pm.internet.mobile.android.libertymutual.R;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import app.binding.TwoImageTextBinding;
import table.TableRowItem;
import ui.adapter.BindingListAdapter;
import ui.adapter.BindingViewHolder;

public final class TableRowAdapter extends BindingListAdapter {
    /**
     * Stores the constructor's list reference as given; getItemCount and onBindViewHolder both
     * read it, so its size bounds the positions RecyclerView asks for.
     */
    public final List<TableRowItem> items;

    public static final class TableRowHolder extends BindingViewHolder {
        public final TwoImageTextBinding binding;

        public TableRowHolder(TwoImageTextBinding twoImageTextBinding) {
            super(twoImageTextBinding);
            this.binding = twoImageTextBinding;
        }

        @Override
        public void bindData(Object obj) {
            TableRowItem item = (TableRowItem) obj;
            Intrinsics.checkNotNullParameter(item, "item");
            this.binding.setItem(item);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        LayoutInflater inflater = ViewUtils.createInflater(viewGroup, "parent");
        DataBindingComponent component = DataBindingUtil.getDefaultComponent();
        TwoImageTextBinding binding = (TwoImageTextBinding) ViewDataBinding.inflateInternal(inflater, R.layout.list_item_table_row, viewGroup, false, null);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(LayoutInflater.f\u2026.context), parent, false)");
        return new TableRowHolder(binding);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        BindingViewHolder rowHolder = (TableRowHolder) holder;
        Intrinsics.checkNotNullParameter(rowHolder, "holder");
        // position indexes straight into items and stays in range because getItemCount returns the
        // size of this same list.
        rowHolder.bind(this.items.get(position));
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    public TableRowAdapter(List<TableRowItem> list) {
        // Mode 0 of TableRowDiffCallback compares rows by label and value.
        super(new TableRowDiffCallback(0));
        Intrinsics.checkNotNullParameter(list, "items");
        this.items = list;
    }
}
