/*
 * Shows a list of table sections, each bound to a data-binding layout that holds its own nested
 * list of rows. The base adapter diffs sections with DiffCallback in mode 0. onCreateViewHolder
 * inflates one section layout per holder. onBindViewHolder passes the item at that position to
 * SectionHolder, which sets the binding's view model and gives the inner list a TableRowAdapter
 * over that section's rows.
 */
package app.list.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.solvobex.pm.internet.mobile.android.libertymutual.R;

import kotlin.jvm.internal.Intrinsics;

import app.binding.SectionBinding;
import table.TableSectionItem;
import ui.adapter.BindingListAdapter;
import ui.adapter.BindingViewHolder;

public class SectionAdapter extends BindingListAdapter {

    public static final class SectionHolder extends BindingViewHolder {
        public final SectionBinding binding;

        public SectionHolder(SectionBinding sectionBinding) {
            super(sectionBinding);
            this.binding = sectionBinding;
        }

        @Override
        public void bindData(Object obj) {
            TableSectionItem tableSectionItem = (TableSectionItem) obj;
            Intrinsics.checkNotNullParameter(tableSectionItem, "item");
            this.binding.setViewModel(tableSectionItem);
            // A new TableRowAdapter is created on every bind, so a recycled holder never keeps the
            // rows of the section it showed before.
            this.binding.list.setAdapter(new TableRowAdapter(tableSectionItem.items));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        LayoutInflater inflater = ViewUtils.createInflater(viewGroup, "parent");
        DataBindingComponent component = DataBindingUtil.getDefaultComponent();
        // attachToParent is false because RecyclerView adds the item view to the parent itself.
        SectionBinding binding = (SectionBinding) ViewDataBinding.inflateInternal(inflater, R.layout.list_item_table_section, viewGroup, false, null);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(LayoutInflater.f\u2026.context), parent, false)");
        return new SectionHolder(binding);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SectionHolder sectionHolder = (SectionHolder) holder;
        Intrinsics.checkNotNullParameter(sectionHolder, "holder");
        TableSectionItem item = (TableSectionItem) getItem(position);
        Intrinsics.checkNotNullExpressionValue(item, "listItem");
        sectionHolder.bindData(item);
        // Applies the new view model now rather than on the next frame, so the row is measured
        // with its data already set.
        sectionHolder.binding.executePendingBindings();
    }

    public SectionAdapter() {
        super(new DiffCallback(0));
    }
}
