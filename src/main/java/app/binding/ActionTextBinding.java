/*
 * Abstract data-binding base for an up-sell card row with an action button, an icon, and title and
 * subtitle texts, bound to a CardContent.UpSellCard. The constructor passes the root and local
 * field count to ViewDataBinding and stores each view argument in the matching final field.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;

import app.cards.CardContent;

public abstract class ActionTextBinding extends ViewDataBinding {
    public CardContent.UpSellCard mViewModel;

    public static final int DEFAULT_INDEX = 0;

    public CardContent.UpSellCard viewModel;

    public final AppCompatButton actionButton;

    public final ImageView iconImage;

    public final MaterialTextView titleText;

    public final MaterialTextView subtitleText;


    public ActionTextBinding(Object obj, View root, int localFieldCount, AppCompatButton appcompatbutton, ImageView imageView, MaterialTextView textview, MaterialTextView materialtextview) {

        super(obj, root, localFieldCount);
        this.actionButton = appcompatbutton;
        this.iconImage = imageView;
        this.titleText = textview;
        this.subtitleText = materialtextview;

    }

    /**
     * Abstract here, so each concrete layout binding defines how the card model is stored and
     * applied.
     */
    public abstract void setViewModel(CardContent.UpSellCard upsellcard);

}
