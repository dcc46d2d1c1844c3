/*
 * Abstract binding for a row with an icon, a title and a detail text, bound to an IdCardListItem
 * through an abstract setter.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import app.idcardlist.IdCardListItem;

import com.google.android.material.textview.MaterialTextView;

public abstract class IconTextBinding extends ViewDataBinding {
    public IdCardListItem viewModel;


    public static final int NO_VIEW_ID = 0;
    public final MaterialTextView titleText;
    public final MaterialTextView detailText;

    public IdCardListItem mViewModel;

    /**
     * titleText and detailText share a type, so only argument order keeps them apart; the icon
     * view comes first.
     */
    public IconTextBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView iconView, MaterialTextView titleText, MaterialTextView detailText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.detailText = detailText;
    }

    public abstract void setViewModel(IdCardListItem ViewModel);

}
