/*
 * Declares the binding base for a header row with an icon, a container layout and a label, whose
 * variable is a MenuItem2.ButtonNoDivider. A concrete subclass implements setViewModel and pushes
 * the model into these views.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;

import app.menu.MenuItem2;

public abstract class HeaderIconBinding extends ViewDataBinding {

    public MenuItem2.ButtonNoDivider viewModel;
    public final ImageView iconView;
    public final ConstraintLayout container;
    public final MaterialTextView labelView;
    public HeaderIconBinding(Object o, View root, int localFieldCount
            , ImageView backgroundView
            , ImageView iconView
            , ConstraintLayout container
            , MaterialTextView labelView
    ) {
        super(o, root, localFieldCount);
        this.iconView = iconView;
        this.container = container;
        this.labelView = labelView;
    }
    public abstract void setViewModel(MenuItem2.ButtonNoDivider viewModel);

    public static final int DEFAULT_FLAGS = 0;
}
