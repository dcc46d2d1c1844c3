/*
 * Concrete binding for fragment_launch, whose layout has no bound expressions. It finds the root
 * ConstraintLayout, registers itself on the root view and tracks only a dirty flag.
 */
package app.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.solvobex.pm.internet.mobile.android.libertymutual.R;

public class FragmentLaunchBinding extends ConstraintBaseBinding2 {

    public long dirtyFlags = -1;

    public FragmentLaunchBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings scans the root for one bound view, and index 0 of the result is the root
        // ConstraintLayout itself.
        super(bindingComponent, root, 0, (ConstraintLayout) mapBindings(bindingComponent, root, 1, null, null)[0]);

        this.constraintLayout.setTag(null);
        // Tagging the root with this binding lets DataBindingUtil.getBinding find it from the view
        // later.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // With no expressions to evaluate, executing bindings only clears the flag, so
            // hasPendingBindings turns false.
            dirtyFlags = 0x0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
