/*
 * Abstract binding for a card that holds a title and a subtitle MaterialTextView plus an action
 * button, with a CardContent.ESignCard as its view model. The constructor keeps those three views
 * as public final fields, and concrete subclasses implement setViewModel.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;

import app.cards.CardContent;

/**
 * Base class for objects generated from data binding.
 */
abstract public class DetailBinding extends ViewDataBinding {
    public static final int NO_ID = 0;

    /**
     * Fields
     */
    public final AppCompatButton actionButton;

    public final MaterialTextView subtitleView;

    public final MaterialTextView titleView;

    /**
     * Variables
     */
    public CardContent.ESignCard viewModel;

    /**
     * Constructor
     */
    public DetailBinding(Object bindingComponent, View rootView, int numLocalizedLayoutParams, com.google.android.material.textview.MaterialTextView titleView, android.widget.ImageView imageView, androidx.appcompat.widget.AppCompatButton actionButton, com.google.android.material.textview.MaterialTextView sub_text) {
        // bindingComponent, rootView and the count go unchanged to ViewDataBinding; the imageView
        // argument gets no field.
        super(bindingComponent, rootView, numLocalizedLayoutParams);
        this.titleView = titleView;
        this.actionButton = actionButton;
        // The sub_text argument is stored under the name subtitleView.
        this.subtitleView = sub_text;
    }

    /**
     * SetViewModel
     */
    public abstract void setViewModel(CardContent.ESignCard viewModel);
}
