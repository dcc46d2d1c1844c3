/*
 * Common base for dashboard holders, typing BindingViewHolder to DashboardItem and passing the
 * binding up.
 */
package app.dashboard.actions;

import androidx.databinding.ViewDataBinding;

import ui.adapter.BindingViewHolder;

public abstract class DashboardViewHolder extends BindingViewHolder<DashboardItem> {
    public DashboardViewHolder(ViewDataBinding binding) {
        super(binding);
    }
}
