/*
 * Holds the view references for a layout bound to an UnconfirmedTripsViewModel: a button, its
 * ConstraintLayout root, a divider view and an included ImageCardBinding header. A concrete
 * subclass implements setViewModel and the work of applying the model to these views.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.trip.UnconfirmedTripsViewModel;

public abstract class ButtonLayoutBinding extends ViewDataBinding {
    public UnconfirmedTripsViewModel mViewModel;

    public final AppCompatButton button;
    public final ConstraintLayout layoutRoot;
    public final View divider;
    /**
     * headerBinding is an included layout's own binding, so its views are reached through it
     * rather than directly.
     */
    public final ImageCardBinding headerBinding;

    public UnconfirmedTripsViewModel viewModel;

    public ButtonLayoutBinding(Object obj, View view, int localFieldCount, AppCompatButton appCompatButton, ConstraintLayout constraintLayout, View view2, ImageCardBinding headerBinding, RecyclerView recyclerView) {
        super(obj, view, localFieldCount);
        this.button = appCompatButton;
        this.layoutRoot = constraintLayout;
        this.divider = view2;
        this.headerBinding = headerBinding;
    }

    public abstract void setViewModel(UnconfirmedTripsViewModel unconfirmedTripsViewModel);
}
