package app.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * Base for bindings whose root view is a ConstraintLayout, exposed to subclasses as
 * constraintLayout.
 */
public abstract class ConstraintBaseBinding2 extends ViewDataBinding {
    public static final int LAYOUT_INDEX = 0;

    public final ConstraintLayout constraintLayout;

    public ConstraintBaseBinding2(Object bindingComponent, View view, int localFieldCount, ConstraintLayout constraintLayout) {
        super(bindingComponent, view, localFieldCount);
        this.constraintLayout = constraintLayout;
    }
}
