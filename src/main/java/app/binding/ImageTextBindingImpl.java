/*
 * Binds a DriverRankingListItem to a row with a divider, an icon and a name label. executeBindings
 * reads the divider flag, name, name color and icon from the item, turns the flag into a
 * visibility value and applies all four to the views. The binding has no click handling and no
 * observed fields.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.textview.MaterialTextView;
import com.solvobex.pm.internet.mobile.android.libertymutual.R;

import app.dashboard.actions.DashboardItem.DriverRankingListItem;
import app.binding.adapters.ViewBindingAdapters;

public class ImageTextBindingImpl extends ViewHolderBinding  {

    /**
     * Dirty bits: 1 item set, 2 full rebind. Bits 4 and 8 are only set on the local copy inside
     * executeBindings.
     */
    public long dirtyFlags = -1L;

    public ImageTextBindingImpl(DataBindingComponent component, View root) {
        this(component, root, mapBindings(component, root, 4, null, null));
    }

    private ImageTextBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 0, (View)bindings[1], (AppCompatImageView)bindings[2], (MaterialTextView)bindings[3]);
        this.dividerView.setTag((Object)null);
        ((ConstraintLayout)bindings[0]).setTag((Object)null);
        this.iconView.setTag((Object)null);
        this.labelView.setTag((Object)null);
        root.setTag(R.id.dataBinding, this);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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

    @Override
    public void setViewModel(DriverRankingListItem viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            this.dirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(67);
        this.requestRebind();
    }

    @Override
    public void executeBindings() {
        long flags;
        synchronized(this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        DriverRankingListItem viewModel = this.viewModel;
        // With a null item these defaults are applied: no text, color 0, icon 0 and a hidden
        // divider.
        int color = 0;
        String text = null;
        int iconRes = 0;
        long changed = flags & 3L;
        int dividerVisibility;
        boolean show = false;
        if (changed != 0L) {
            if (viewModel != null) {
                show = viewModel.getShowDivider();
                text = viewModel.getDriverName();
                color = viewModel.getDriverNameColor();
                iconRes = viewModel.getIcon();
            }

            if (changed != 0L) {
                if (show) {
                    flags |= 8L;
                } else {
                    flags |= 4L;
                }
            }

            // 0 is View.VISIBLE and 8 is View.GONE. An item whose getShowDivider() is true shows
            // the divider; false removes it from layout.
            dividerVisibility = show ? 0 : 8;
        } else {
            // This value never reaches the divider: the OR with 4 or 8 above leaves bits 1 and 2
            // untouched, so the test below matches changed.
            dividerVisibility = 0;
        }

        if ((flags & 3L) != 0L) {
            this.dividerView.setVisibility(dividerVisibility);
            // The icon and color are resource ids handed to the adapters; 0 is passed unchanged
            // when the item is null.
            ViewBindingAdapters.setIconRes(this.iconView, iconRes);
            TextViewBindingAdapter.setText(this.labelView, text);
            ViewBindingAdapters.setTextColorRes(this.labelView, color);
        }

    }
}
