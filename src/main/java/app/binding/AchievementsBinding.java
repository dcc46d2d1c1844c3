/*
 * Binds the achievements screen layout by mapping the inflated view tree to the fields of
 * RecyclerSectionBinding2 and passing the view model's header into the included toolbar binding.
 * setViewModel, invalidateAll and toolbar change notifications each set a bit in mDirtyFlags and
 * request a rebind. executeBindings later copies and clears that mask, pushes the header only when
 * the view model or a full invalidation asks for it, and always flushes the toolbar binding.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.achievements.AchievementsViewModel;
import com.google.android.material.textview.MaterialTextView;
import com.solvobex.pm.internet.mobile.android.libertymutual.R;
import ui.model.Header;

public class AchievementsBinding extends RecyclerSectionBinding2 {

    public static final ViewDataBinding.IncludedLayouts INCLUDES;
    public static final SparseIntArray VIEW_IDS;

    static {
        // The include under slot 1 puts the header layout's binding at slot 2. VIEW_IDS places
        // four plain views at slots 3 to 6 of the seven-slot array that mapBindings returns.
        INCLUDES = new ViewDataBinding.IncludedLayouts(7);
        INCLUDES.setIncludes(1, new String[]{"layout_native_header"}, new int[]{2}, new int[]{R.layout.layout_native_header});
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.achievementsTitle, 3);
        VIEW_IDS.put(R.id.achievementsText, 4);
        VIEW_IDS.put(R.id.achievementsSoftBrakingBadgesTitle, 5);
        VIEW_IDS.put(R.id.achievementsRecyclerView, 6);
    }

    /**
     * The bits mean 0x1 toolbar changed, 0x2 view model set and 0x4 full invalidation. The mask
     * starts at -1, so every bit is set until the constructor's invalidateAll replaces it with
     * 0x4.
     */
    public long mDirtyFlags = -1L;

    public AchievementsBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, INCLUDES, VIEW_IDS));
    }

    private AchievementsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts must follow the slot numbers given by INCLUDES and VIEW_IDS. The 1 matches the
        // single local field id, 0, that onFieldChange handles.
        super(bindingComponent, root, 1
                , (RecyclerView) bindings[6],
                (MaterialTextView) bindings[5],
                (MaterialTextView) bindings[4],
                (MaterialTextView) bindings[3],
                (app.binding.ToolbarBinding) bindings[2],
                (NestedScrollView) bindings[0]);
        if (this.includedLayout != null) {
            setContainedBinding(this.includedLayout);
        }
        ((ConstraintLayout) bindings[1]).setTag(null);
        this.scrollView.setTag(null);
        // Tagging the root with this binding lets it be found again from the view.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        this.includedLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeIncludedLayout((app.binding.ToolbarBinding) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeIncludedLayout(ToolbarBinding includedLayout, int fieldId) {
        // Only field id 0 from the toolbar marks this binding dirty; any other id is ignored and
        // reported as unhandled.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        return true;
    }

    @Override
    public void setViewModel(AchievementsViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(100);
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The mask is copied and cleared under the lock, so a change that arrives during
            // binding sets fresh bits and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        AchievementsViewModel viewModel = this.viewModel;
        Header viewModelHeader = null;
        // Mask 0x6 covers a new view model and a full invalidation. A bare toolbar change gives
        // 0x1 & 0x6 = 0, so the header is not pushed again. A null view model sends null to the
        // toolbar.
        if ((dirtyFlags & 0x6L) != 0 && viewModel != null) {
            viewModelHeader = viewModel.header;
        }
        if ((dirtyFlags & 0x6L) != 0) {
            this.includedLayout.setToolbarModel(viewModelHeader);
        }
        // This runs on every pass, so the toolbar flushes its own pending changes even when
        // nothing here was dirty.
        this.includedLayout.executePendingBindings();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (includedLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

}
