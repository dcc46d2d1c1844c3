/*
 * View holder around a data-binding layout: bind passes an item to the subclass's bindData, then
 * executes pending bindings so the row updates at once.
 */
package ui.adapter;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class BindingViewHolder<T> extends RecyclerView.ViewHolder {
    public final ViewDataBinding binding;

    public abstract void bindData(T t);

    public BindingViewHolder(ViewDataBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    public final void bind(T data) {
        bindData(data);
        binding.executePendingBindings();
    }
}
