/*
 * Implements MenuBinding. setViewModel and invalidateAll set dirty bits and request a rebind.
 * executeBindings clears them under the lock, passes the header returned by the provider's
 * getEventSource to the toolbar include, then runs the include's pending bindings. Changes
 * reported by the include only mark a dirty bit through onFieldChange.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.menu.MenuItemsProvider;
import ui.model.Header;

import com.solvobex.pm.internet.mobile.android.libertymutual.R;

public class MenuBindingImpl extends MenuBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;

    static {
        // Three slots: 0 is the root ConstraintLayout hosting the header include in slot 1, and 2
        // is the RecyclerView found by id.
        ViewDataBinding.IncludedLayouts includes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes = includes;
        includes.setIncludes(0, new String[]{"layout_native_header"}, new int[]{1}, new int[]{R.layout.layout_native_header});
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.menuRecyclerView, 2);
    }

    public MenuBindingImpl(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, sIncludes, sViewsWithIds));
    }

    private MenuBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 1, (ToolbarBinding) bindings[1], (RecyclerView) bindings[2]);
        this.mDirtyFlags = -1L;
        // Makes this binding the container of the include, so rebinds the include requests are
        // routed here.
        setContainedBinding(this.headerInclude);
        ((ConstraintLayout) bindings[0]).setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            // Bits: 1 means the include changed, 2 the view model was set, and 4 a full rebind.
            // This replaces the -1 set in the constructor.
            this.mDirtyFlags = 4L;
        }
        this.headerInclude.invalidateAll();
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0) {
            return false;
        }
        return onChangeHeaderInclude((ToolbarBinding) object, fieldId);
    }

    private boolean onChangeHeaderInclude(ToolbarBinding toolbarBinding, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {

            // Bit 1 lies outside mask 6, so an include change alone pushes no new header.
            // hasPendingBindings still reports true until the next pass.
            this.mDirtyFlags |= 1L;

            return true;
        }
    }

    @Override // app.binding.MenuBinding
    public void setViewModel(MenuItemsProvider menuItemsProvider) {
        this.mViewModel = menuItemsProvider;
        synchronized (this) {
            this.mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(22);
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
        MenuItemsProvider menuItemsProvider = this.mViewModel;
        // Example: after setViewModel the flags are 2, and 2 & 6 is nonzero, so getEventSource is
        // read. With a null provider, a null header is still passed on.
        if ((dirtyFlags & 6) == 0 || menuItemsProvider == null) {
            header = null;
        } else {
            header = menuItemsProvider.getEventSource();
        }
        if ((dirtyFlags & 6) != 0) {
            this.headerInclude.setToolbarModel(header);
        }
        // Runs the include's bindings right after its model is set, in the same pass.
        executeBindingsOn(this.headerInclude);
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.headerInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }
}
