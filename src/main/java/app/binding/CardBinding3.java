/*
 * Abstract binding for a card that holds an action button, a body text view and an included
 * CardHeaderBinding, with a CardContent.PolicyMismatchCard as its view model. The constructor
 * stores those three views as public final fields, and concrete subclasses supply setViewModel.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import app.cards.CardContent;

/**
 * Base class for objects generated from data binding.
 */
abstract public class CardBinding3 extends ViewDataBinding {
    public static final int NO_ID = 0;

    /**
     * Fields
     */
    public final AppCompatButton actionButton;

    public final AppCompatTextView bodyView;

    public final CardHeaderBinding headerInclude;

    /**
     * Variables
     */
    public CardContent.PolicyMismatchCard viewModel;

    /**
     * Constructor
     */
    public CardBinding3(Object bindingComponent, View rootView, int numLocalizedLayoutParams, androidx.appcompat.widget.AppCompatButton actionButton, CardHeaderBinding headerInclude, android.widget.ImageView logoImageView, androidx.appcompat.widget.AppCompatTextView bodyView) {
        // bindingComponent, rootView and the count go unchanged to ViewDataBinding before the
        // three fields are assigned; the logoImageView argument gets no field.
        super(bindingComponent, rootView, numLocalizedLayoutParams);
        this.actionButton = actionButton;
        this.headerInclude = headerInclude;
        this.bodyView = bodyView;
    }

    /**
     * SetViewModel
     */
    public abstract void setViewModel(CardContent.PolicyMismatchCard viewModel);
}
