/*
 * Abstract binding base that pairs a root ConstraintLayout with one included IconTitleBinding. It
 * has no bound variables.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ConstraintBaseBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
    }

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout root;
    @NonNull
    public final IconTitleBinding nestedLayout;

    /**
     * The constructor stores the layout argument as root and the included binding as nestedLayout.
     * The first three arguments go to ViewDataBinding.
     */
    public ConstraintBaseBinding(java.lang.Object _bindingComponent, View _root, int _localFieldCount,
                                    androidx.constraintlayout.widget.ConstraintLayout constraintLayout,
                                    IconTitleBinding tripNeedHelpInclude) {

        super(_bindingComponent, _root, _localFieldCount);
        this.root = constraintLayout;
        this.nestedLayout = tripNeedHelpInclude;
    }
}
