/*
 * Abstract data-binding base for an illustrated layout bound to an AlertRow. It exposes the root
 * LinearLayout, an included image card binding, an included action-buttons binding, a title, a
 * content layout and a description text. The constructor passes the root and local field count to
 * ViewDataBinding and stores these views. setViewModel is left to the concrete binding.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;

import app.dialog.row.RowItem.AlertRow;

public abstract class IllustrationBinding extends ViewDataBinding {
    public AlertRow viewModel;

    public final LinearLayout rootLayout;

    public final ImageCardBinding illustrationBinding;

    public final ActionButtonsBinding actionBinding;

    public final MaterialTextView titleText;

    public final ConstraintLayout contentLayout;

    public final MaterialTextView descriptionText;

    public IllustrationBinding(Object obj, View root, int localFieldCount, LinearLayout rootLayout, View view, ImageCardBinding materialcard, ActionButtonsBinding setitemrow, MaterialTextView textview, ConstraintLayout constraintlayout, MaterialTextView buttonlayout, MaterialTextView vslinelayout) {

        super(obj, root, localFieldCount);
        this.rootLayout = rootLayout;
        this.illustrationBinding = materialcard;
        this.actionBinding = setitemrow;
        this.titleText = textview;
        this.contentLayout = constraintlayout;
        // The description is taken from the last constructor argument, not from the one before it.
        this.descriptionText = vslinelayout;

    }

    public abstract void setViewModel(AlertRow alertrow);

}
