/*
 * Base ListAdapter that diffs lists of T with the given callback and shows them in binding view
 * holders.
 */
package ui.adapter;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;

public abstract class BindingListAdapter<T, VH extends BindingViewHolder<? super T>> extends ListAdapter<T, VH> {
    public BindingListAdapter(DiffUtil.ItemCallback<T> diffCallback) {
        super(diffCallback);
    }
}
