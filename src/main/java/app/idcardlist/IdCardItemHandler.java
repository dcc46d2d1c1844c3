/*
 * View holder that hands each item to an IconTextBinding. bindData casts the item to
 * IdCardListItem without checking it first, so any other type throws ClassCastException instead of
 * being logged.
 */
package app.idcardlist;

import app.binding.IconTextBinding;
import ui.adapter.BindingViewHolder;

public final class IdCardItemHandler extends BindingViewHolder {

    public final IconTextBinding binding;

    public IdCardItemHandler(IconTextBinding binding) {
        super(binding);
        this.binding = binding;
    }

    @Override
    public void bindData(Object item) {
        IdCardListItem idCardListItem = (IdCardListItem) item;
        this.binding.setViewModel(idCardListItem);
    }
}
