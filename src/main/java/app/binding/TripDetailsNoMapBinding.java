/*
 * Binds a trip details panel without a map: an icon, a title and a text inside a ConstraintLayout,
 * none of which take a bound value. The flag bookkeeping only tracks whether a rebind is pending.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.textview.MaterialTextView;
import com.solvobex.pm.internet.mobile.android.libertymutual.R;

public class TripDetailsNoMapBinding extends BaseConstraintBinding {
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags = -1;

    static {

        // Slots 1 to 3 are the icon, title and text views; slot 0 is the root layout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rtTripDetailsNoMapIconImageView, 1);
        sViewsWithIds.put(R.id.rtTripDetailsNoMapTitleTextView, 2);
        sViewsWithIds.put(R.id.rtTripDetailsNoMapTextTextView, 3);
    }

    public TripDetailsNoMapBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private TripDetailsNoMapBinding(DataBindingComponent bindingComponent, View root, Object[] objArr) {
        // Slot 3, the text view, is passed to the base before slot 2, the title view.
        super(bindingComponent, root, 0, (ConstraintLayout) objArr[0], (AppCompatImageView) objArr[1], (MaterialTextView) objArr[3], (MaterialTextView) objArr[2]);
        this.rootLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 1 is the only flag; hasPendingBindings stays true from here until
            // executeBindings clears it.
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // There are no variables to bind, so a pass only clears the flags under the lock.
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }
}
