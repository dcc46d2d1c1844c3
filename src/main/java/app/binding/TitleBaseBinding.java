/*
 * Abstract data-binding base for a single text view that shows a cross-sell disclaimer card. The
 * card arrives through the abstract setViewModel, and item is a mutable slot of the same type.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import app.cards.CardContent;

public abstract class TitleBaseBinding extends ViewDataBinding {
    public static final int NO_ID = 0;

    public final AppCompatTextView valueText;

    public CardContent.CrossSellDisclaimerCard item;

    public TitleBaseBinding(Object obj, View view, int i, AppCompatTextView appCompatTextView) {
        super(obj, view, i);
        this.valueText = appCompatTextView;
    }

    public abstract void setViewModel(CardContent.CrossSellDisclaimerCard crossSellDisclaimerCard);
}
