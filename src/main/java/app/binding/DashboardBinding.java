/*
 * Concrete binding for the dashboard layout. The static table puts the swipe-refresh layout in
 * slot 1 and the recycler view in slot 2 of the array mapBindings fills, with the root in slot 0.
 * The private constructor casts those slots into the base binding. The rebind cycle uses one dirty
 * value: invalidateAll sets it, executeBindings clears it and hasPendingBindings reads it. No
 * observable fields are registered, so onFieldChange always reports no change.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.solvobex.pm.internet.mobile.android.libertymutual.R;

import app.dashboard2.DashboardViewModel;

public class DashboardBinding extends DashboardBaseBinding {
    public static final SparseIntArray VIEW_IDS;
    public long dirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        VIEW_IDS = sparseIntArray;
        sparseIntArray.put(R.id.rtSwipeRefreshLayout, 1);
        sparseIntArray.put(R.id.dashboardRecyclerView, 2);
    }

    public DashboardBinding(DataBindingComponent component, View root) {
        this(component, root, ViewDataBinding.mapBindings(component, root, 3, null, VIEW_IDS));
    }

    // The layout's views are mapped once and handed to the base binding.
    private DashboardBinding(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 0, (RecyclerView) bindings[2], (ConstraintLayout) bindings[0], (SwipeRefreshLayout) bindings[1]);
        this.dirtyFlags = -1L;
        this.rootLayout.setTag(null);
        // Tags the root with this binding under R.id.dataBinding, which is where the data-binding
        // library looks when asked for the binding of a view.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            // Any non-zero value keeps hasPendingBindings true until executeBindings resets it to
            // 0.
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean onFieldChange(int localFieldId, Object object, int id) {
        return false;
    }

    @Override // app.binding.DashboardBaseBinding
    public void setViewModel(DashboardViewModel viewModel) {
    }
}
