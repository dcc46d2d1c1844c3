/*
 * Base holder that fixes the item type to AchievementsListItem, so BadgeListAdapter can cast any
 * holder and call bindData on it.
 */
package achievements;

import androidx.databinding.ViewDataBinding;

import ui.adapter.BindingViewHolder;

public abstract class ListItemViewHolder extends BindingViewHolder<AchievementsListItem> {
    public ListItemViewHolder(ViewDataBinding viewDataBinding) {
        super(viewDataBinding);
    }
}
