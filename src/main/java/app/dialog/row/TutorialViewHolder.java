/*
 * Common base for tutorial row holders, typing BindingViewHolder to RowItem and passing the
 * binding up.
 */
package app.dialog.row;

import androidx.databinding.ViewDataBinding;

import ui.adapter.BindingViewHolder;

public abstract class TutorialViewHolder extends BindingViewHolder<RowItem> {
    public TutorialViewHolder(ViewDataBinding binding) {
        super(binding);
    }
}
