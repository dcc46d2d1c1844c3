/*
 * Declares the binding base for a card bound to a CardContent.BillingNumberCard, holding a title
 * text view and a subtitle text view. A concrete subclass implements setViewModel to fill the two
 * texts from the card.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;

import app.cards.CardContent;

public abstract class LeftItemBinding extends ViewDataBinding {

    public CardContent.BillingNumberCard viewModel;
    public final AppCompatTextView titleView;
    public final MaterialTextView subtitleView;
    public LeftItemBinding(Object o, View root, int localFieldCount
            , AppCompatTextView titleView
            , MaterialTextView subtitleView
    ) {
        super(o, root, localFieldCount);
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }
    public abstract void setViewModel(CardContent.BillingNumberCard viewModel);
}
