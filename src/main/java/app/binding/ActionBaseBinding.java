/*
 * Abstract data-binding base for a confirmed-trip action layout. It keeps the root
 * ConstraintLayout, an included icon-and-title header binding and a done button as final fields,
 * and leaves setViewModel to the concrete binding.
 */
package app.binding;

import android.view.View;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.dashboard.actions.DashboardItem;

public abstract class ActionBaseBinding extends ViewDataBinding {
    public static final int NO_ID = 0;

    public final ConstraintLayout rootLayout;

    public final IconTitleBinding nativeHeader;

    public final Button doneButton;

    /**
     * Unlike the final view fields this is mutable, and it has the same type that setViewModel
     * accepts.
     */
    public DashboardItem.ConfirmedTripItem item;

    public ActionBaseBinding(Object obj, View view, int i, View view2, ConstraintLayout rootLayout, IconTitleBinding nativeHeader, Button doneButton) {
        super(obj, view, i);
        this.rootLayout = rootLayout;
        this.nativeHeader = nativeHeader;
        this.doneButton = doneButton;
    }

    public abstract void setViewModel(DashboardItem.ConfirmedTripItem confirmedTripItem);
}
