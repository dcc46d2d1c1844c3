/*
 * Base binding for a layout whose root is a ConstraintLayout; it keeps that root. Its static
 * inflate builds the concrete binding for fragment_launch through the data binding runtime.
 */
package app.binding;

import com.solvobex.pm.internet.mobile.android.libertymutual.R;
import androidx.databinding.DataBindingUtil;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ConstraintBaseBinding2 extends ViewDataBinding {
    public static final int LAYOUT_INDEX = 0;

    public final ConstraintLayout constraintLayout;

    public ConstraintBaseBinding2(Object bindingComponent, View view, int localFieldCount, ConstraintLayout constraintLayout) {
        super(bindingComponent, view, localFieldCount);
        this.constraintLayout = constraintLayout;
    }

    /** Inflates fragment_launch and builds its binding (the generated static inflate). */
    public static ConstraintBaseBinding2 inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // The default binding component is used, and the concrete class is chosen from the layout,
        // so the result is returned as this base type. If attachToRoot is false, root only
        // supplies layout parameters.
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_launch, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
