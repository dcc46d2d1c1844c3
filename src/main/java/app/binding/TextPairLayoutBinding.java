/*
 * Holds a primary and a secondary text view for a CardContent card model; a concrete subclass
 * implements setViewModel and fills both texts from the card.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import app.cards.CardContent;

import com.google.android.material.textview.MaterialTextView;

public abstract class TextPairLayoutBinding extends ViewDataBinding {
    public CardContent.DocusignCard mViewModel;

    public final MaterialTextView primaryText;
    public final MaterialTextView secondaryText;
    public CardContent.DocusignCard viewModel;

    public TextPairLayoutBinding(Object obj, View view, int localFieldCount, MaterialTextView materialTextView, ImageView imageView, MaterialTextView materialTextView2) {
        super(obj, view, localFieldCount);
        this.primaryText = materialTextView;
        this.secondaryText = materialTextView2;
    }

    public abstract void setViewModel(CardContent.DocusignCard docusignCard);
}
