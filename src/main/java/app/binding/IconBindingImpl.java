/*
 * Implements IconBinding. setIconRes stores the id and marks dirty bit 1, and invalidateAll marks
 * bit 2. executeBindings reads and clears the bits under the lock and calls setImageResource when
 * either bit is set. No observed fields exist, so onFieldChange never triggers work.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.solvobex.pm.internet.mobile.android.libertymutual.R;

public class IconBindingImpl extends IconBinding {
    public long mDirtyFlags;

    public IconBindingImpl(DataBindingComponent bindingComponent, View view) {
        // Two view slots with no includes and no id-only views: 0 is the root layout and 1 is the
        // image.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 2, null, null));
    }

    private IconBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0, (ConstraintLayout) bindings[0], (ImageView) bindings[1]);
        this.mDirtyFlags = -1L;
        this.rootLayout.setTag(null);
        this.iconImage.setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The constructor passes zero local fields, so no field change can concern this binding.
        return false;
    }

    @Override // app.binding.IconBinding
    public void setIconRes(int iconRes) {
        this.mIconRes = iconRes;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(41);
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        int iconRes = this.mIconRes;
        // Mask 3 covers both bits. For example, after setIconRes alone the flags are 1, and 1 & 3
        // is nonzero, so the stored resource id is applied.
        if ((dirtyFlags & 3) != 0) {
            this.iconImage.setImageResource(iconRes);
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }
}
