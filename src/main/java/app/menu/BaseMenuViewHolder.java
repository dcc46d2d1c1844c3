/*
 * Common base that lets MenuAdapter create and bind every menu row holder through one
 * MenuItem2-typed type.
 */
package app.menu;

import ui.adapter.BindingViewHolder;

import androidx.databinding.ViewDataBinding;

public abstract class BaseMenuViewHolder extends BindingViewHolder<MenuItem2> {
    public BaseMenuViewHolder(ViewDataBinding viewDataBinding) {
        super(viewDataBinding);
    }
}
