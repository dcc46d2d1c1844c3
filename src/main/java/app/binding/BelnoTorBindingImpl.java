/*
 * Binds a scrolling tutorial screen whose content container includes two layouts, and feeds both
 * from one AlertRow. Setting the row or invalidating marks bits in dirtyFlags and asks for a
 * rebind. executeBindings later takes and clears those bits under the lock, pushes the row's icon
 * resource and the row itself into the included bindings, then flushes their pending bindings.
 * hasPendingBindings reports work left in this binding or in either child.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.solvobex.pm.internet.mobile.android.libertymutual.R;

import app.dialog.row.RowItem.AlertRow;

public class BelnoTorBindingImpl extends TutorialScrollBinding {
    public static final ViewDataBinding.IncludedLayouts INCLUDES;
    public static final SparseIntArray VIEW_IDS;
    public final IllustrationBinding belnoTorLayout;
    public long dirtyFlags = -1L;

    static {
        ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(5);

        INCLUDES = includedLayouts;
        // Include slot 1, the ConstraintLayout, holds two included layouts whose bindings land at
        // indices 2 and 3 of the mapped array.
        includedLayouts.setIncludes(1, new String[]{"layout_illustration_image_view", "layout_invite_drivers"}, new int[]{2, 3}, new int[]{R.layout.layout_illustration_image_view, R.layout.layout_invite_drivers});
        SparseIntArray sparseIntArray = new SparseIntArray();

        VIEW_IDS = sparseIntArray;
        // The scroll view has an id but no binding expressions, so it is found by id and stored at
        // index 4.
        sparseIntArray.put(R.id.belnoTorScrollView, 4);
    }

    public BelnoTorBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the view tree once and fills 5 slots: root layout, content container,
        // the two included bindings and the scroll view.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, BelnoTorBindingImpl.INCLUDES, BelnoTorBindingImpl.VIEW_IDS));
    }

    private BelnoTorBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {

        super(bindingComponent, root, 1, (IconBinding) bindings[2], (ScrollView) bindings[4]);
        ViewDataBinding viewdata = this.iconInclude;

        if (viewdata != null) {
            // Registering the child makes it rebind as part of this binding's pass.
            setContainedBinding(viewdata);
        }

        ((LinearLayout) bindings[0]).setTag((Object) null);
        ((ConstraintLayout) bindings[1]).setTag((Object) null);
        viewdata = (ViewDataBinding) bindings[3];
        this.belnoTorLayout = (IllustrationBinding) viewdata;

        if (viewdata != null) {
            setContainedBinding(viewdata);
        }

        // Stores this binding on its root view so it can be retrieved from the view later.
        root.setTag(R.id.dataBinding, this);
        // Starts fully dirty so the first pass applies the view-model state.
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 4 means a full invalidation; assigning rather than OR-ing also replaces the -1
            // (all bits set) starting value.
            this.dirtyFlags = 4L;
        }

        this.iconInclude.invalidateAll();
        this.belnoTorLayout.invalidateAll();
        this.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean flag;

        switch (localFieldId) {
            case 0:
                IconBinding illustrationimagebinding = (IconBinding) object;
                flag = false;
                // Only a whole-object change (field id 0) of the included binding at local field 0
                // sets bit 1; any other id returns false.
                if (fieldId == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 1L;
                        flag = true;
                    }
                }

                return flag;
            default:
                return false;
        }
    }

    @Override
    public void setViewModel(AlertRow viewmodel) {
        this.viewModel = viewmodel;
        synchronized (this) {
            this.dirtyFlags |= 2L;
        }

        this.notifyPropertyChanged(43);
        this.requestRebind();
    }

    @Override
    public void executeBindings() {
        long l;
        synchronized (this) {
            // Copying and clearing the flags together keeps a change that arrives during the pass
            // for the next one.
            l = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        AlertRow alertrow = this.viewModel;
        int integer = 0;

        // Mask 6 covers bit 2 (new row) and bit 4 (full invalidation); bit 1 alone pushes nothing.
        // Example: after setViewModel the flags are 2, and 2 & 6 = 2, so the icon and row are
        // rebound.
        if ((l & 6L) != 0L) {
            if (alertrow != null) {
                // With a null row the icon resource stays 0.
                integer = alertrow.getIconResId();
            }
        }

        if ((l & 6L) != 0L) {
            this.iconInclude.setIconRes(integer);
            this.belnoTorLayout.setViewModel(alertrow);
        }

        // Children are flushed on every pass, even when none of this binding's bits were set.
        this.iconInclude.executePendingBindings();
        this.belnoTorLayout.executePendingBindings();

    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }

        if (this.iconInclude.hasPendingBindings()) {
            return true;
        }

        if (this.belnoTorLayout.hasPendingBindings()) {
            return true;
        }

        return false;
    }

}
