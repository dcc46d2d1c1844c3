/*
 * Binds a button-row view model to a layout with a container, an icon, a label and a chevron
 * image. Setters set a dirty mask under the instance lock, and executeBindings applies it later.
 * Any rebind hides the icon and clears both the icon drawable and the label text, whatever the
 * model holds. On a full invalidation, a click listener that calls back into onViewClicked is
 * attached to the container.
 */
package app.binding;

import androidx.databinding.adapters.ImageViewBindingAdapter;

import app.binding.adapters.ClickBindingAdapter;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;
import com.solvobex.pm.internet.mobile.android.libertymutual.R;

import java.util.Objects;

import ui.listeners.ClickHandler;
import app.menu.MenuItem2.ButtonNoDivider;

public class ChevronBinding2 extends HeaderIconBinding implements ClickHandler.ClickTarget {
    /**
     * Maps the layout ids of views with no binding expression to their slot in the bindings array;
     * the chevron image is slot 3 and becomes the first ImageView passed to the superclass.
     */
    public static final SparseIntArray VIEW_IDS;

    static {
        SparseIntArray sIViews = new SparseIntArray();
        VIEW_IDS = sIViews;
        sIViews.put(R.id.chevronImageView, 3);
    }

    public final View.OnClickListener clickListener;
    /**
     * Pending-change bits: 1 after setViewModel, 2 after invalidateAll.
     */
    public long dirtyFlags;

    public ChevronBinding2(DataBindingComponent bindingComponent, View root) {
        // Four slots: 0 is the container, 1 the icon, 2 the label and 3 the chevron found through
        // VIEW_IDS.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, VIEW_IDS));
    }

    private ChevronBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ImageView) bindings[3], (ImageView) bindings[1], (ConstraintLayout) bindings[0], (MaterialTextView) bindings[2]);
        // Starts with every bit set until invalidateAll narrows it to the full-rebind bit.
        this.dirtyFlags = -1L;
        this.iconView.setTag(null);
        this.container.setTag(null);
        this.labelView.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Id 1 is the position ClickHandler reports back to onViewClicked.
        this.clickListener = new ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            } else {
                return false;
            }
        }
    }

    @Override
    public void setViewModel(ButtonNoDivider viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        // Observers are told the property id changed before a rebind is scheduled.
        notifyPropertyChanged(12);
        requestRebind();
    }

    @Override
    public final void onViewClicked(int position, View view) {
        ButtonNoDivider buttonNoDivider = this.viewModel;
        boolean hasViewModel = buttonNoDivider != null;
        if (hasViewModel) {
            Objects.requireNonNull(buttonNoDivider);
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        int iconVisibility = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // Clearing under the lock lets a setter that runs during this pass schedule another
            // rebind rather than lose its bit.
            this.dirtyFlags = 0;
        }
        if ((dirtyFlags & 3) != 0) {
            if ((dirtyFlags & 3) != 0) {
                dirtyFlags |= 4L;
            }
            // A new model (bit 1) or a full invalidation (bit 2) sets the icon visibility to 8,
            // View.GONE.
            iconVisibility = 8;
        }
        if ((3 & dirtyFlags) != 0) {
            this.iconView.setVisibility(iconVisibility);
            // The drawable and the label text are set to null; no model value is read here.
            ImageViewBindingAdapter.setImageDrawable(this.iconView, null);
            TextViewBindingAdapter.setText(this.labelView, null);
        }
        // The container listener is fixed after construction, so only the full-invalidation bit
        // reattaches it.
        if ((dirtyFlags & 2) != 0) {
            ClickBindingAdapter.setOnClick(this.container, this.clickListener);
        }
    }
}
