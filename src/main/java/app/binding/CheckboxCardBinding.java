/*
 * Abstract data-binding base for a selectable card bound to InsuredListItem.InsuredItem, holding
 * an icon, the CardView, a label and a selection checkbox. The constructor passes the root and
 * local field count to ViewDataBinding and stores each view in a final field. setViewModel is
 * written by the implementing subclass.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;

import app.bridetia.insureds.InsuredListItem;

public abstract class CheckboxCardBinding extends ViewDataBinding {
    public InsuredListItem.InsuredItem mViewModel;

    public static final int DEFAULT_INDEX = 0;

    public InsuredListItem.InsuredItem viewModel;

    public final AppCompatImageView iconImage;

    public final CardView cardView;

    public final MaterialTextView labelText;

    public final AppCompatCheckBox selectionCheckBox;


    public CheckboxCardBinding(Object obj, View root, int localFieldCount, AppCompatImageView appcompatimageview, CardView cardview, MaterialTextView textview, AppCompatCheckBox appcompatcheckbox) {

        super(obj, root, localFieldCount);
        this.iconImage = appcompatimageview;
        this.cardView = cardview;
        this.labelText = textview;
        this.selectionCheckBox = appcompatcheckbox;

    }

    public abstract void setViewModel(InsuredListItem.InsuredItem insureditem);

}
