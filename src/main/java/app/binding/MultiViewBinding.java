/*
 * Abstract binding for a layout with a grid of icons and titles, dividers and an add-on line; it
 * is bound to a RoadsideViewModel and exposes its action button as a field.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;

import roadside.RoadsideViewModel;

public abstract class MultiViewBinding extends ViewDataBinding {
    public RoadsideViewModel viewModel;


    public final AppCompatButton actionButton;

    public RoadsideViewModel mViewModel;

    /**
     * Arguments follow the concrete subclass's super call; actionButton is the third, after icon
     * and titleText, and changing that order would bind the wrong view.
     */
    public MultiViewBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView icon, MaterialTextView titleText, AppCompatButton actionButton, View bottomLeftDot, View divider, View contentLayout, View dividerTop, View dividerCenter, View dividerBottom, ImageView iconTopLeft, MaterialTextView titleTopLeftText, ImageView iconTopRight, MaterialTextView titleTopRightText, ImageView iconBottomLeft, MaterialTextView titleBottomLeftText, MaterialTextView titleBottomRightText, ImageView iconBottomRight, MaterialTextView title3Text, ImageView iconAddOn, MaterialTextView addOnText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionButton = actionButton;
    }

    public abstract void setViewModel(RoadsideViewModel ViewModel);

}
