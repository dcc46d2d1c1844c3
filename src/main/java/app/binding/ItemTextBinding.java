/*
 * Binds a performance-rating item onto an icon and a title view, and a separately supplied title
 * string onto the description view. setTitle marks bit 0x1, setViewModel marks 0x2 and
 * invalidateAll marks 0x4. executeBindings snapshots these bits and updates a view group only when
 * its mask shares a bit with them, so changing the title string alone leaves the icon and title
 * views untouched.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.binding.adapters.ViewBindingAdapters;
import app.leaderboard.ui.UiItem;

import com.google.android.material.textview.MaterialTextView;
import com.solvobex.pm.internet.mobile.android.libertymutual.R;

public class ItemTextBinding extends TitleDescriptionBinding {

    /**
     * Starts with all bits set so pending work is reported before the constructor's invalidateAll.
     * Afterwards it holds only unprocessed change bits, accessed under synchronized(this).
     */
    public long mDirtyFlags = -1L;

    public ItemTextBinding(DataBindingComponent bindingComponent, View root) {
        // Collects 4 views by layout tag, with no id table.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null,
                null));
    }
    /**
     * views[2] becomes the icon, views[3] the title and views[1] the description. views[0] is the
     * layout root and is only untagged below.
     */
    private ItemTextBinding(DataBindingComponent bindingComponent, View root, Object[] views) {
        super(bindingComponent, root, 0
                , (AppCompatImageView) views[2]
                , (MaterialTextView) views[3]
                , (MaterialTextView) views[1]
        );
        this.iconView.setTag(null);
        this.titleView.setTag(null);
        this.descriptionView.setTag(null);
        ((ConstraintLayout) views[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 0x4 is in both masks 0x6 and 0x5, so a single invalidate refreshes every view.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setViewModel(UiItem.OperatorSummary.PerformanceRatingItem item) {
        this.viewModel = item;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Property ids passed to notifyPropertyChanged are library-assigned per variable: one id
        // for the model here, another for the title in setTitle.
        notifyPropertyChanged(69);
        requestRebind();
    }
    @Override
    public void setTitle(String title) {
        this.title = title;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(72);
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // field viewModel.iconContentDescription
        String iconViewContentDescription = null;
        // field viewModel.textId
        int viewModelTextId = 0;
        // field viewModel.iconId
        int viewModelIconId = 0;
        // field title
        String title = this.title;
        // field viewModel
        UiItem.OperatorSummary.PerformanceRatingItem viewModel = this.viewModel;


        // A null model leaves the content description null and both resource ids at 0.
        if ((dirtyFlags & 0x6L) != 0) {
                // read viewModel.iconContentDescription
                iconViewContentDescription = ((viewModel != null) ? viewModel.getIconContentDescription() : null);
                // read viewModel.textId
                viewModelTextId = ((viewModel != null) ? viewModel.getTextId() : 0);
                // read viewModel.iconId
                viewModelIconId = ((viewModel != null) ? viewModel.getIconId() : 0);
        }
        if ((dirtyFlags & 0x6L) != 0) {


            // read viewModel.iconId
            ViewBindingAdapters.setImageResource(this.iconView, (viewModelIconId));
            // Stores the icon resource id on the view as a boxed Integer tag, so the shown
            // drawable's id can be read back from the view.
            this.iconView.setTag((((viewModelIconId))));
            // The int overload of setText resolves textId as a string resource.
            this.titleView.setText(viewModelTextId);

            if (getBuildSdkInt() >= 4) {
                // read viewModel.iconContentDescription
                this.iconView.setContentDescription(iconViewContentDescription);
            }
        }
        // Worked case: calling only setTitle leaves flags 0x1. Since 0x1 & 0x6 is 0, the icon and
        // title blocks are skipped, and since 0x1 & 0x5 is not 0, only the description is
        // rewritten.
        if ((dirtyFlags & 0x5L) != 0) {


            TextViewBindingAdapter.setText(this.descriptionView, title);
        }
    }
}
