/*
 * Abstract data-binding base for a panel with a divider, a title and body text view and an action
 * button, all fixed at construction. The live content card to show is supplied through
 * setViewModel, which each concrete subclass implements.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import app.cards.CardContent;

public abstract class ButtonPanelBaseBinding extends ViewDataBinding {
    public static final int NO_ID = 0;

    public final View divider;

    public final MaterialTextView titleText;

    public final MaterialTextView bodyText;

    public final MaterialButton actionButton;

    /**
     * Mutable, and of the same type that setViewModel accepts; it stays null until something
     * assigns it.
     */
    public CardContent.LiveContentCard item;

    public ButtonPanelBaseBinding(Object obj, View view, int i, View divider, MaterialTextView titleText, MaterialTextView bodyText, MaterialButton actionButton) {
        super(obj, view, i);
        this.divider = divider;
        this.titleText = titleText;
        this.bodyText = bodyText;
        this.actionButton = actionButton;
    }

    public abstract void setViewModel(CardContent.LiveContentCard liveContentCard);
}
