/*
 * Common base for the leaderboard view holders, each binding one UiItem through bindData.
 */
package app.leaderboard.ui;

import androidx.databinding.ViewDataBinding;

import ui.adapter.BindingViewHolder;

public abstract class ListItemViewHolder extends BindingViewHolder<UiItem> {
    public ListItemViewHolder(final ViewDataBinding binding) {
        super(binding);
    }
}
