/*
 * Abstract data-binding base for a driver row card bound to a DriverRowListItem. It exposes title
 * and subtitle texts, a content ConstraintLayout, an action button and an icon. The constructor
 * passes the root and local field count to ViewDataBinding and stores those views in final fields.
 * The concrete subclass supplies setViewModel.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;

import belnotor.DriverRowListItem;

public abstract class CardTextBinding extends ViewDataBinding {
    public DriverRowListItem mViewModel;

    public DriverRowListItem viewModel;

    public final MaterialTextView titleText;

    public final ConstraintLayout contentLayout;

    public final AppCompatButton actionButton;

    public final ImageView iconImage;

    public final MaterialTextView subtitleText;


    public CardTextBinding(Object obj, View root, int localFieldCount, MaterialTextView materialtextview, ConstraintLayout constraintlayout, AppCompatButton appcompatbutton, ImageView imageview, MaterialTextView textview, View view1) {

        super(obj, root, localFieldCount);
        this.titleText = materialtextview;
        this.contentLayout = constraintlayout;
        this.actionButton = appcompatbutton;
        this.iconImage = imageview;
        this.subtitleText = textview;

    }

    public abstract void setViewModel(DriverRowListItem driverrowlistitem);

}
