/*
 * Binds a table section (a root view, an empty-state text and a RecyclerView list) to a
 * TableSectionItem. Only viewModel has a setter; item is a separate public field of the same type
 * that nothing here writes.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import table.TableSectionItem;

public abstract class SectionBinding extends ViewDataBinding {
    public TableSectionItem item;

    public static final int INDEX = 0;

    public final View root;
    public final TextView emptyText;
    public final RecyclerView list;

    public TableSectionItem viewModel;

    public SectionBinding(
            Object bindingComponent,
            View view,
            int localFieldCount,
            View root,
            TextView emptyText,
            RecyclerView list) {
        super(bindingComponent, view, localFieldCount);

        this.root = root;
        this.emptyText = emptyText;
        this.list = list;
    }

    public abstract void setViewModel(TableSectionItem sectionItem);
}
