package app.list.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.e_2;
import androidx.databinding.g_2;
import androidx.recyclerview.widget.RecyclerView;

import com.solvobex.pm.internet.mobile.android.libertymutual.R;

import java.util.List;

import n3.f_2;

import app.binding.TwoImageTextBinding;
import table.TableRowItem;
import ui.adapter.BindingListAdapter;
import ui.adapter.BindingViewHolder;

/**
 * Adapter over a fixed list of table rows; the count and each bound row come from items, not from
 * the differ's list.
 */
public final class TableRowAdapter extends BindingListAdapter {
    public final List<TableRowItem> items;

    public static final class TableRowHolder extends BindingViewHolder {
        public final TwoImageTextBinding binding;

        public TableRowHolder(TwoImageTextBinding twoImageTextBinding) {
            super(twoImageTextBinding);
            this.binding = twoImageTextBinding;
        }

        @Override
        public void bindData(Object obj) {
            // The cast throws if a non-row item is passed, so this holder only takes TableRowItem.
            TableRowItem item = (TableRowItem) obj;
            f_2.f(item, "item");
            this.binding.setItem(item);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        LayoutInflater inflater = ViewUtils.createInflater(viewGroup, "parent");
        e_2 component = g_2.a;
        // Inflates with attachToParent false, because RecyclerView attaches the row view itself.
        TwoImageTextBinding binding = (TwoImageTextBinding) ViewDataBinding.D(inflater, R.layout.list_item_table_row, viewGroup, false, null);
        f_2.e(binding, "inflate(LayoutInflater.f\u2026.context), parent, false)");
        return new TableRowHolder(binding);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        BindingViewHolder rowHolder = (TableRowHolder) holder;
        f_2.f(rowHolder, "holder");
        // Binds items.get(position), so position must lie within the list given to the
        // constructor.
        rowHolder.bind(this.items.get(position));
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    public TableRowAdapter(List<TableRowItem> list) {
        f_2.f(list, "items");
        // Diff type 0 makes the callback compare table rows.
        super(new TableRowDiffCallback(0));
        this.items = list;
    }
}
