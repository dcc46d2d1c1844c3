/*
 * Binds the trips screen layout to a TripsViewModel, whose only bound value is the header handed
 * to the included toolbar binding. setTabsModel and onFieldChange set bits in mDirtyFlags and
 * request a rebind, and executeBindings clears them, pushes the header when needed and then
 * executes the toolbar binding.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.solvobex.pm.internet.mobile.android.libertymutual.R;

import ui.model.Header;
import app.trips.TripsViewModel;

public class TripsBinding extends TabsBinding2 {
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    /**
     * Bits: 1 means the toolbar binding changed, 2 means the model was replaced and 4 means a full
     * refresh. The constructor's invalidateAll replaces the initial -1 with 4.
     */
    public long mDirtyFlags = -1L;

    static {
        // Slot 1, a LinearLayout, hosts the native header layout, whose binding lands in slot 2.
        // The swipe-refresh layout, tab layout and pager take slots 3 to 5.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(1, new String[]{"layout_native_header"}, new int[]{2}, new int[]{R.layout.layout_native_header});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rtSwipeRefreshLayout, 3);
        sViewsWithIds.put(R.id.tripsTabLayout, 4);
        sViewsWithIds.put(R.id.tripsViewPager, 5);
    }

    public TripsBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 6, sIncludes, sViewsWithIds));
    }

    // Receives the views and included bindings found once in the inflated layout.
    private TripsBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The single local field, id 0, is the included toolbar binding.
        super(bindingComponent, view, 1, (ToolbarBinding) bindings[2], (LinearLayout) bindings[1], (SwipeRefreshLayout) bindings[3], (TabLayout) bindings[4], (ViewPager2) bindings[5]);
        ViewDataBinding binding = toolbarBinding;
        if (binding != null) {
            setContainedBinding(binding);
        }
        ((ConstraintLayout) bindings[0]).setTag(null);
        tabContainer.setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 4;
        }
        toolbarBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int i, Object obj, int i2) {
        boolean z = false;
        // Only local id 0 is watched, and only property id 0 marks it dirty and returns true so a
        // rebind is scheduled.
        if (i != 0) {
            return false;
        }
        ToolbarBinding toolbarBinding = (ToolbarBinding) obj;
        if (i2 == 0) {
            synchronized (this) {
                mDirtyFlags |= 1;
            }
            z = true;
        }
        return z;
    }

    @Override
    public void setTabsModel(TripsViewModel tripsViewModel) {
        model = tripsViewModel;
        synchronized (this) {
            // Bit 2 satisfies mask 6, so the next pass sends the new model's header to the
            // toolbar.
            mDirtyFlags |= 2;
        }
        notifyPropertyChanged(100);
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long j;
        Header header;
        synchronized (this) {
            j = mDirtyFlags;
            mDirtyFlags = 0;
        }
        TripsViewModel tripsViewModel = model;
        // Mask 6 matches a model swap or a full refresh. A toolbar-only change (j = 1) skips this
        // and just re-executes the child. A null model passes a null header.
        if ((j & 6) != 0) {
            if (tripsViewModel != null) {
                header = tripsViewModel.header;
            } else {
                header = null;
            }
        } else {
            header = null;
        }
        if ((j & 6) != 0) {
            toolbarBinding.setToolbarModel(header);
        }
        // The toolbar's own pending changes are flushed on every pass.
        executeBindingsOn(toolbarBinding);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Pending work is reported when either this binding's bits or the toolbar binding are
            // dirty.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (toolbarBinding.hasPendingBindings()) {
            return true;
        } else {
            return false;
        }
    }
}
