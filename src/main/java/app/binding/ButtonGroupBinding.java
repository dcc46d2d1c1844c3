/*
 * Abstract binding for a card that holds a primary AppCompatButton and two included bindings, a
 * LeftItemBinding and a CardHeaderBinding, with a CardContent.BillingNumberCard as its view model.
 * The constructor keeps those three as public final fields and passes the count to
 * ViewDataBinding; concrete subclasses must implement setViewModel.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;

import app.cards.CardContent;

/**
 * Base class for objects generated from data binding.
 */
abstract public class ButtonGroupBinding extends ViewDataBinding {
    public static final int NO_ID = 0;

    /**
     * Fields
     */
    public final AppCompatButton primaryButton;

    public final LeftItemBinding firstInclude;

    public final CardHeaderBinding secondInclude;

    /**
     * Variables
     */
    public CardContent.BillingNumberCard viewModel;

    /**
     * Constructor
     */
    public ButtonGroupBinding(Object bindingComponent, View rootView, int numLocalizedLayoutParams, androidx.appcompat.widget.AppCompatButton primaryButton, LeftItemBinding firstInclude, android.view.View separatorView, CardHeaderBinding secondInclude) {
        // bindingComponent, rootView and the count go unchanged to ViewDataBinding; only
        // primaryButton, firstInclude and secondInclude are stored.
        super(bindingComponent, rootView, numLocalizedLayoutParams);
        this.primaryButton = primaryButton;
        this.firstInclude = firstInclude;
        this.secondInclude = secondInclude;
    }

    /**
     * SetViewModel
     */
    public abstract void setViewModel(CardContent.BillingNumberCard viewModel);
}
