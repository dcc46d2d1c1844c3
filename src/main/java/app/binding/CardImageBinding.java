package app.binding;

import android.view.View;
import android.widget.ImageView;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;
import app.cards.CardContent;
import com.google.android.material.textview.MaterialTextView;

/**
 * Layout base of list_item_cross_sell_home, the cross-sell product card (impl: ProductCardBinding).
 */
public abstract class CardImageBinding extends ViewDataBinding {
    public final AppCompatButton actionButton;
    public final ImageView imageView;
    public final MaterialTextView titleText;
    public CardContent.CrossSellCard model;

    public CardImageBinding(Object component, View root, int localFieldCount, AppCompatButton actionButton, ImageView imageView, MaterialTextView titleText) {
        super(component, root, localFieldCount);
        this.actionButton = actionButton;
        this.imageView = imageView;
        this.titleText = titleText;
    }

    public abstract void setImageModel(CardContent.CrossSellCard model);
}
