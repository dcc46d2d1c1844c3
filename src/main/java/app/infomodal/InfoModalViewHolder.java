/*
 * Common base for the row holders the adapter creates, so the adapter can store and bind any of
 * them through one type over InfoModalItem.
 */
package app.infomodal;

import androidx.databinding.ViewDataBinding;

import org.jetbrains.annotations.NotNull;

import ui.adapter.BindingViewHolder;

public abstract class InfoModalViewHolder extends BindingViewHolder<InfoModalItem> {

  public InfoModalViewHolder(@NotNull ViewDataBinding binding) {
    super(binding);
  }
}
