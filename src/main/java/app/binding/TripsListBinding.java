/*
 * Binding for a confirmed-trips layout whose only mapped child is a recycler view inside a nested
 * scrolling host. It registers no observables and binds no data: setItems stores nothing, and
 * executeBindings only clears the dirty flags.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import app.trips2.ConfirmedTripsViewModel;
import com.solvobex.pm.internet.mobile.android.libertymutual.R;
import com.calnoto.bridetia.presentation.trips.NestedScrollableHost;

public class TripsListBinding extends RecyclerBinding {

    @NonNull
    public static final SparseIntArray VIEW_IDS;
    static {
        // Two slots: the root host at slot 0, whose tag the constructor clears, and the recycler
        // view found by id at slot 1. No layouts are included, hence the null includes argument.
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.confirmedTripsRecyclerView, 1);
    }

    public TripsListBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, VIEW_IDS));
    }
    private TripsListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local observable slots, so there is no id for onFieldChange to handle and it
        // returns false.
        super(bindingComponent, root, 0
            , (RecyclerView) bindings[1]
            );
        ((NestedScrollableHost) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // invalidateAll marks 0x2, which keeps hasPendingBindings true until the next
                // executeBindings clears it.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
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
    public void setItems(@Nullable ConfirmedTripsViewModel viewModel) {
    }

    @Override
    protected void executeBindings() {
        // Clearing the flags is the whole pass; nothing is read and no view is changed.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
