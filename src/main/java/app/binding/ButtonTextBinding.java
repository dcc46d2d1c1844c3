/*
 * Abstract data-binding base for a link row with an icon, an action button, and title and subtitle
 * texts, bound to a Link model. The constructor hands the root and local field count to
 * ViewDataBinding and keeps the icon, button and both texts in final fields. setViewModel is left
 * to the concrete binding.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;

import app.cards.Link;

public abstract class ButtonTextBinding extends ViewDataBinding {
    public Link mViewModel;

    public static final int DEFAULT_INDEX = 0;

    public Link viewModel;

    public final ImageView iconImage;

    public final AppCompatButton actionButton;

    public final MaterialTextView titleText;

    public final MaterialTextView subtitleText;


    public ButtonTextBinding(Object obj, View root, int localFieldCount, View view, ImageView imageView, AppCompatButton appcompatbutton, MaterialTextView textview, MaterialTextView materialtextview) {

        super(obj, root, localFieldCount);
        this.iconImage = imageView;
        this.actionButton = appcompatbutton;
        this.titleText = textview;
        this.subtitleText = materialtextview;

    }

    public abstract void setViewModel(Link link);

}
