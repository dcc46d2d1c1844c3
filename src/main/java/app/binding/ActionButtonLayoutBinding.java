/*
 * Holds the view references of a layout that combines an action button with two included bindings,
 * a LeftItemBinding and a CardHeaderBinding, for a CardContent.BillingNumberCard; a concrete
 * subclass implements setViewModel and the binding work.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;

import app.cards.CardContent;

public abstract class ActionButtonLayoutBinding extends ViewDataBinding {
    public CardContent.BillingNumberCard mViewModel;

    public final AppCompatButton button;
    public final LeftItemBinding leftItem;
    public final CardHeaderBinding rightItem;
    public CardContent.BillingNumberCard viewModel;

    /**
     * localFieldCount is passed straight to ViewDataBinding.
     */
    public ActionButtonLayoutBinding(Object obj, View view, int localFieldCount, AppCompatButton appCompatButton, LeftItemBinding leftItemBinding, CardHeaderBinding headerDividerBindingBase) {
        super(obj, view, localFieldCount);
        this.button = appCompatButton;
        this.leftItem = leftItemBinding;
        this.rightItem = headerDividerBindingBase;
    }

    public abstract void setViewModel(CardContent.BillingNumberCard billingNumberCard);
}
