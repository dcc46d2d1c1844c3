/*
 * Binding for a screen made of a SwipeRefreshLayout wrapping a RecyclerView, both located by id.
 * It binds nothing from a HomeViewModel: setViewModel ignores its argument and executeBindings
 * only clears the dirty bits, so this binding never changes the views after inflation.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.solvobex.pm.internet.mobile.android.libertymutual.R;

import app.home.HomeViewModel;

public class RecyclerRefreshBindingImpl extends ListScreenBinding {
    public static final SparseIntArray sViewsWithIds;
    public long dirtyFlags = -1L;

    public RecyclerRefreshBindingImpl(DataBindingComponent component, View root) {
        // Three slots, with no included layouts: 0 root ConstraintLayout, 1 swipe layout, 2
        // recycler.
        this(component, root, mapBindings(component, root, 3, null, sViewsWithIds));
    }

    private RecyclerRefreshBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 0, (RecyclerView)bindings[2], (SwipeRefreshLayout)bindings[1]);
        ((ConstraintLayout)bindings[0]).setTag((Object)null);
        root.setTag(R.id.dataBinding, this);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 2 only records that a rebind was requested; executeBindings has nothing to
            // apply.
            this.dirtyFlags = 2L;
        }

        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * The argument is dropped, no dirty bit is set and no property change is notified.
     */
    @Override
    public void setViewModel(HomeViewModel viewModel) {
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0L;
        }
    }

    static {
        SparseIntArray viewsWithIds;
        (viewsWithIds = new SparseIntArray()).put(R.id.swipeRefreshLayout, 1);
        viewsWithIds.put(R.id.recyclerView, 2);
        sViewsWithIds = viewsWithIds;
    }
}
