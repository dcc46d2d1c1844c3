/*
 * Common base for every holder HomeListAdapter creates, fixing the bound item type to CardContent
 * so any card can be passed to bindData.
 */
package app.cards;

import androidx.databinding.ViewDataBinding;

import ui.adapter.BindingViewHolder;

public abstract class HomeItemViewHolder extends BindingViewHolder<CardContent> {
   public HomeItemViewHolder(ViewDataBinding binding) {
      super(binding);
   }
}
