/*
 * Declares the binding base for a row bound to an InfoModalItem.LabelModel, exposing title and
 * subtitle text views and their container layout. A concrete subclass implements setViewModel and
 * writes the model into these views.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.infomodal.InfoModalItem;

public abstract class LabelBinding extends ViewDataBinding {

    public InfoModalItem.LabelModel viewModel;
    public final TextView titleView;
    public final ConstraintLayout container;
    public final TextView subtitleView;
    public LabelBinding(Object o, View root, int localFieldCount
            , TextView titleView
            , ConstraintLayout container
            , TextView subtitleView
    ) {
        super(o, root, localFieldCount);
        this.titleView = titleView;
        this.container = container;
        this.subtitleView = subtitleView;
    }
    public abstract void setViewModel(InfoModalItem.LabelModel viewModel);

    public static final int DEFAULT_FLAGS = 0;
}
