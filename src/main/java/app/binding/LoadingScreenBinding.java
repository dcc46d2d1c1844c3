/*
 * Concrete binding for a deep-link loading screen: a ScrollView root holding a ConstraintLayout,
 * an included native header cast to ToolbarBinding, and a loading message text view. The only data
 * pushed into views is the header model, read from the view model's screen state and handed to the
 * header binding. Dirty bits record what changed: 4 for a full rebind, 2 for a new view model and
 * 1 for a change reported by the header. executeBindings reads and pushes the header model when
 * mask 6 (bits 2 and 4) is set.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;
import com.solvobex.pm.internet.mobile.android.libertymutual.R;

import app.deeplink.DeepLinkLoadingViewModel;
import ui.model.Header;

public class LoadingScreenBinding extends ScreenBinding {
    public static final ViewDataBinding.IncludedLayouts INCLUDES;
    public static final SparseIntArray VIEW_IDS;
    public long dirtyFlags;

    static {
        ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(4);
        INCLUDES = includedLayouts;
        // The header layout is included inside view slot 1 and its binding lands at index 2, which
        // the constructor casts to ToolbarBinding.
        includedLayouts.setIncludes(1, new String[]{"layout_native_header"}, new int[]{2}, new int[]{R.layout.layout_native_header});
        SparseIntArray sparseIntArray = new SparseIntArray();
        VIEW_IDS = sparseIntArray;
        sparseIntArray.put(R.id.loadingMessageTextView, 3);
    }

    public LoadingScreenBinding(DataBindingComponent component, View root) {
        // The array has four slots: 0 holds the ScrollView root, 1 the ConstraintLayout, 2 the
        // header binding and 3 the message text view taken from VIEW_IDS.
        this(component, root, ViewDataBinding.mapBindings(component, root, 4, INCLUDES, VIEW_IDS));
    }

    // The layout's views are mapped once and handed to the base binding.
    private LoadingScreenBinding(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 1, (ToolbarBinding) bindings[2], (MaterialTextView) bindings[3]);
        this.dirtyFlags = -1L;
        ViewDataBinding viewDataBinding = this.headerBinding;
        // Registering the header as a contained binding routes its rebind requests through this
        // binding.
        if (viewDataBinding != null) {
            setContainedBinding(viewDataBinding);
        }
        ((ScrollView) bindings[0]).setTag(null);
        ((ConstraintLayout) bindings[1]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 4L;
        }
        // The header is invalidated too, so a full rebind refreshes both layouts.
        this.headerBinding.invalidateAll();
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        if (this.headerBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public void executeBindings() {
        long dirtyFlags;
        Header header = null;
        synchronized (this) {
            // The flags are copied and cleared under the lock, so changes that arrive during the
            // bind set new bits for the next pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        DeepLinkLoadingViewModel deepLinkLoadingViewModel = this.viewModel2;
        // With a null view model, header stays null and null is still passed on. Example: after
        // invalidateAll the flags are 4, and 4 & 6 is 4, so the header model is set.
        if ((dirtyFlags & 6) != 0 && deepLinkLoadingViewModel != null) {
            header = deepLinkLoadingViewModel.getScreenState();
        }
        if ((dirtyFlags & 6) != 0) {
            this.headerBinding.setToolbarModel(header);
        }
        // Runs the header's own pending bindings in the same pass, after its model has been set.
        this.headerBinding.executePendingBindings();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean onFieldChange(int localFieldId, Object object, int id) {
        if (localFieldId != 0) {
            return false;
        }
        ToolbarBinding layoutNativeHeaderBinding = (ToolbarBinding) object;
        boolean changed = false;
        if (id != 0) {
            return false;
        }
        synchronized (this) {
            // Only property id 0 on field 0 counts; returning true lets the library schedule a
            // rebind.
            this.dirtyFlags |= 1;
            changed = true;
        }
        return changed;
    }

    @Override // app.binding.ScreenBinding
    public void setViewModel(DeepLinkLoadingViewModel viewModel) {
        this.viewModel2 = viewModel;
        synchronized (this) {
            // Bit 2 makes the next executeBindings re-read the screen state, and requestRebind
            // schedules that pass.
            this.dirtyFlags |= 2L;
        }
        notifyPropertyChanged(100);
        requestRebind();
    }
}
