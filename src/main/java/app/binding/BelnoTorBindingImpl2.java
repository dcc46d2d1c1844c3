/*
 * Concrete binding for the invite-drivers layout that hands a BelnoTorViewModel2's alert and
 * header to the two included bindings and, by display style, shows either the header or
 * rootLayout. The constructor maps seven view slots (two filled by included layouts and one by an
 * id-only view), clears their tags, registers the includes as contained bindings and calls
 * invalidateAll so the first pass binds everything. setViewModel and the include change callbacks
 * set bits in mDirtyFlags under the object lock. executeBindings takes a snapshot of those bits
 * and clears them, updates its own views only for the view-model or full-rebind bit, and then lets
 * both includes run their own pending bindings.
 */
package app.binding;

import android.view.View;

import com.solvobex.pm.internet.mobile.android.libertymutual.R;
import com.calnoto.bridetia.presentation.belnoTor.BelnoTorDisplayStyle;

public class BelnoTorBindingImpl2 extends BelnoTorBinding2  {

    /**
     * sIncludes and sViewsWithIds are static, so every instance shares them; the shown code reads
     * them only through mapBindings.
     */
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 1 is the parent view of the layout_invite_drivers include, which fills slot 5, and
        // slot 2 is the parent of layout_native_header, which fills slot 4; 7 is the total slot
        // count that is also given to mapBindings.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(1,
            new String[] {"layout_invite_drivers"},
            new int[] {5},
            new int[] {R.layout.layout_invite_drivers});
        sIncludes.setIncludes(2,
            new String[] {"layout_native_header"},
            new int[] {4},
            new int[] {R.layout.layout_native_header});
        sViewsWithIds = new android.util.SparseIntArray();
        // logoImageView has no binding expression, but it gets slot 6 so that mapBindings can hand
        // it to the superclass constructor.
        sViewsWithIds.put(R.id.logoImageView, 6);
    }

    public BelnoTorBindingImpl2(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private BelnoTorBindingImpl2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 counts the watched local field ids: 0 for headerInclude and 1 for driversInclude.
        // Slot 1, the layout that holds the drivers include, is only untagged and is not stored.
        super(bindingComponent, root, 2
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (IllustrationBinding) bindings[5]
            , (android.widget.ScrollView) bindings[0]
            , (android.widget.ImageView) bindings[6]
            , (ToolbarBinding) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            );
        // The binding tags that mapBindings used to find each slot are no longer needed, so they
        // are reset to null.
        this.contentLayout.setTag(null);
        // setContainedBinding routes requestRebind calls from the include to this binding, so both
        // include and outer binding are scheduled as one unit.
        setContainedBinding(this.driversInclude);
        this.scrollView.setTag(null);
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[1]).setTag(null);
        setContainedBinding(this.headerInclude);
        this.rootLayout.setTag(null);
        // DataBindingUtil.getBinding looks up this tag to find the binding from its root view.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigning, rather than OR-ing, replaces any pending bits with the full-rebind flag
            // 0x8, which falls inside the 0xc mask that executeBindings tests. The includes are
            // invalidated as well because this binding's flags do not cover their views.
            mDirtyFlags = 0x8L;
        }
        headerInclude.invalidateAll();
        driversInclude.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either include counts as pending here, because executeBindings drives
        // both includes through executeBindingsOn.
        if (driversInclude.hasPendingBindings()) {
            return true;
        }
        if (headerInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(belnotor.BelnoTorViewModel ViewModel) {
        // The field is written before the flag is set, so a rebind that sees bit 0x4 reads the new
        // model; bit 0x4 alone refreshes all four bound properties.
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(100);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId 0 maps to bit 0x1 and 1 maps to bit 0x2; any other id returns false, which
        // tells the library that no rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeHeaderInclude((ToolbarBinding) object, fieldId);
            case 1 :
                return onChangeDriversInclude((IllustrationBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeHeaderInclude(ToolbarBinding HeaderInclude, int fieldId) {
        // Only fieldId 0, the library's all-properties id, marks the include dirty; a change to
        // any single property returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDriversInclude(IllustrationBinding DriversInclude, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and zeroed inside the lock, so a change that arrives during
            // binding sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        app.dialog.row.RowItem.AlertRow viewModelAlert = null;
        ui.model.Header viewModelHeader = null;
        boolean viewModelDisplayStyleSoftRoadblock = false;
        int constraintLayoutAndroidVisibilityVISIBLECons = 0;
        int constraintLayoutAndroidVisibilityGONEOnes = 0;
        belnotor.BelnoTorViewModel2 viewModel = (belnotor.BelnoTorViewModel2) this.viewModel;
        BelnoTorDisplayStyle viewModelDisplayStyle = null;

        // 0xc is the view-model bit 0x4 or the full-rebind bit 0x8; changes that touch only the
        // includes (0x1, 0x2) skip this block. With a null view model every read stays null,
        // displayStyle compares unequal to SOFT_ROADBLOCK, and so the header shows while
        // rootLayout is hidden.
        if ((dirtyFlags & 0xcL) != 0) {


                if (viewModel != null) {
                    // read viewModel.alert
                    viewModelAlert = viewModel.alert;
                    // read viewModel.header
                    viewModelHeader = viewModel.header;
                    // read viewModel.displayStyle
                    viewModelDisplayStyle = viewModel.displayStyle;
                }


                // read viewModel.displayStyle == SOFT_ROADBLOCK
                viewModelDisplayStyleSoftRoadblock = viewModelDisplayStyle == BelnoTorDisplayStyle.SOFT_ROADBLOCK;


                if (viewModelDisplayStyleSoftRoadblock) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            if((dirtyFlags & 0xcL) != 0) {
                if(!viewModelDisplayStyleSoftRoadblock) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }


                // read viewModel.displayStyle == SOFT_ROADBLOCK ? View.VISIBLE : View.GONE
                constraintLayoutAndroidVisibilityVISIBLECons = ((viewModelDisplayStyleSoftRoadblock) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read viewModel.displayStyle != SOFT_ROADBLOCK ? View.VISIBLE : View.GONE
                constraintLayoutAndroidVisibilityGONEOnes = ((!viewModelDisplayStyleSoftRoadblock) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0xcL) != 0) {

            // Both includes still receive their models even when hidden, and those models are null
            // when the view model is.
            this.driversInclude.setViewModel(viewModelAlert);
            this.headerInclude.setToolbarModel(viewModelHeader);
            this.headerInclude.getRoot().setVisibility(constraintLayoutAndroidVisibilityGONEOnes);
            this.rootLayout.setVisibility(constraintLayoutAndroidVisibilityVISIBLECons);
        }
        // These calls run after this binding's own setters, so each include binds the model it was
        // just given in the same pass.
        executeBindingsOn(headerInclude);
        executeBindingsOn(driversInclude);
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): headerInclude
        flag 1 (0x2L): driversInclude
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
        flag 4 (0x10L): viewModel.displayStyle != SOFT_ROADBLOCK
        flag 5 (0x20L): viewModel.displayStyle == SOFT_ROADBLOCK
        flag 6 (0x40L): viewModel.displayStyle == SOFT_ROADBLOCK
        flag 7 (0x80L): !(viewModel.displayStyle == SOFT_ROADBLOCK)
    flag mapping end*/
}
