/*
 * Binds a leaderboard screen whose included header is a nested ToolbarBinding, fed from the item's
 * Header. The flag bits are 1 for a change reported by the nested header binding, 2 for setItem
 * and 4 for a full refresh. executeBindings hands the header model to the nested binding only when
 * bit 2 or 4 is set, but it always asks the nested binding to execute its own pending work.
 * invalidateAll and hasPendingBindings also reach into the nested binding, so the nested binding's
 * pending state counts as this binding's.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;
import com.solvobex.pm.internet.mobile.android.libertymutual.R;

import content.ScrollItem;
import ui.model.Header;

public class LeaderboardBinding extends BaseScrollBinding {
    /**
     * Five view slots; the layout at slot 1 includes layout_native_header, which becomes slot 2.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(5);
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags = -1;

    static {
        sIncludes.setIncludes(1, new String[]{"layout_native_header"}, new int[]{2}, new int[]{R.layout.layout_native_header});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.leaderboardTitle, 3);
        sViewsWithIds.put(R.id.leaderboardRecyclerView, 4);
    }

    public LeaderboardBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private LeaderboardBinding(DataBindingComponent bindingComponent, View root, Object[] objArr) {
        // A local field count of 1 lets the nested header binding be observed as local field 0.
        super(bindingComponent, root, 1, (ToolbarBinding) objArr[2], (RecyclerView) objArr[4], (MaterialTextView) objArr[3], (NestedScrollView) objArr[0]);
        if (this.headerView != null) {
            // Registering the nested binding as contained ties it to this binding, so its changes
            // come back through onFieldChange with local id 0.
            setContainedBinding(this.headerView);
        }
        ((ConstraintLayout) objArr[1]).setTag(null);
        this.scrollView.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 4;
        }
        this.headerView.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.headerView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeHeaderView((ToolbarBinding) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeHeaderView(ToolbarBinding headerView, int fieldId) {
        // Only field id 0 sets bit 1 and reports the change as handled; any other field id is
        // ignored.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setItem(ScrollItem Item) {
        this.item = Item;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(100);
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        Header headerModel = null;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        ScrollItem item = this.item;
        // Mask 6 matches setItem or a full refresh, so a change from the header alone (bit 1)
        // leaves the model as it is. A null item passes a null model.
        if ((dirtyFlags & 6) != 0 && item != null) {
            headerModel = item.getHeader();
        }
        if ((dirtyFlags & 6) != 0) {
            this.headerView.setToolbarModel(headerModel);
        }
        // Runs on every pass, so pending work inside the header binding is carried out even when
        // this binding's flags held only bit 1.
        executeBindingsOn(this.headerView);
    }
}
