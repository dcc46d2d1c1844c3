/*
 * Binds a scrolling screen with a RecyclerView and a header include that shows the toolbar model
 * taken from a BillingViewModel. setItem and invalidateAll set bits in mDirtyFlags and request a
 * rebind. executeBindings later reads and clears those bits under the lock, pushes the view
 * model's header into the contained list binding, then runs that binding's pending work. Changes
 * reported by the contained binding arrive through onFieldChange, and they only mark a dirty bit.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.billing.BillingViewModel;
import ui.model.Header;

import com.solvobex.pm.internet.mobile.android.libertymutual.R;

public class BillingBinding extends ListBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;

    static {
        // There are four view slots: 0 is the root ScrollView, 1 is the ConstraintLayout hosting
        // the layout_native_header include placed in slot 2, and 3 is the RecyclerView found by
        // id.
        ViewDataBinding.IncludedLayouts includes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes = includes;
        includes.setIncludes(1, new String[]{"layout_native_header"}, new int[]{2}, new int[]{R.layout.layout_native_header});
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.billingRecyclerView, 3);
    }

    public BillingBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, sIncludes, sViewsWithIds));
    }

    private BillingBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 1, (RecyclerView) bindings[3], (ToolbarBinding) bindings[2]);
        this.mDirtyFlags = -1L;
        // Makes this binding the container of the include, so a rebind the include requests is
        // routed through this binding.
        setContainedBinding(this.list);
        ((ScrollView) bindings[0]).setTag(null);
        ((ConstraintLayout) bindings[1]).setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            // Bit 4 means rebind everything. Bits 1 and 2 come from onChangeList and setItem.
            this.mDirtyFlags = 4L;
        }
        // The include is invalidated too, because executeBindings here only forwards the header
        // and leaves the include to rebind its own views.
        this.list.invalidateAll();
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0) {
            return false;
        }
        return onChangeList((ToolbarBinding) object, fieldId);
    }

    private boolean onChangeList(ToolbarBinding toolbarBinding, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {

            // Bit 1 lies outside mask 6, so this change alone pushes no new header. It still makes
            // hasPendingBindings return true until the next pass.
            this.mDirtyFlags |= 1L;

            return true;
        }
    }

    @Override // app.binding.ListBinding
    public void setItem(BillingViewModel billingViewModel) {
        this.item = billingViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(100);
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void executeBindings() {
        long dirtyFlags;
        Header header;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        BillingViewModel billingViewModel = this.item;
        // Mask 6 is bits 2 and 4. After setItem the flags are 2, and 2 & 6 is nonzero, so the
        // item's header is read. A null item gives a null header, which is still pushed.
        if ((dirtyFlags & 6) == 0 || billingViewModel == null) {
            header = null;
        } else {
            header = billingViewModel.header;
        }
        if ((dirtyFlags & 6) != 0) {
            this.list.setToolbarModel(header);
        }
        // Runs the include's pending bindings right after its toolbar model is set, in the same
        // pass.
        executeBindingsOn(this.list);
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.list.hasPendingBindings()) {
            return true;
        }
        return false;
    }
}
