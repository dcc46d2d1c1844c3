/*
 * Binds a label-value row model to a row with two texts on a container. When the model marks the
 * row as current, the row gets a highlighted background. setViewModel sets a dirty bit under the
 * instance lock and requests a rebind. executeBindings reads the label, value and isCurrent fields
 * in one step and updates all three views together, so text, background and accessibility
 * description always come from the same model.
 */
package app.binding;

import androidx.appcompat.content.res.AppCompatResources;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.ViewDataBinding;

import com.solvobex.pm.internet.mobile.android.libertymutual.R;

import app.infomodal.InfoModalItem.LabelModel;

public class TableRowBinding extends LabelBinding {
    /**
     * Pending-change bits: 1 after setViewModel, 2 after invalidateAll; executeBindings ORs branch
     * bits into its local copy only.
     */
    public long dirtyFlags;

    public TableRowBinding(DataBindingComponent bindingComponent, View root) {
        // Three slots: 0 is the container, 1 the title and 2 the subtitle.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, null));
    }

    private TableRowBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (TextView) bindings[1],
                (ConstraintLayout) bindings[0],
                (TextView) bindings[2]);
        // Starts with every bit set until invalidateAll narrows it to the full-rebind bit.
        this.dirtyFlags = -1L;
        this.titleView.setTag(null);
        this.container.setTag(null);
        this.subtitleView.setTag(null);
        root.setTag(R.id.dataBinding, this);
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
    public void setViewModel(LabelModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        // Observers are told the property id changed before a rebind is scheduled.
        notifyPropertyChanged(47);
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        String label;
        CharSequence value;
        boolean highlighted = false;
        Drawable drawable;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // Clearing under the lock lets a setter called during this pass schedule another
            // rebind.
            this.dirtyFlags = 0L;
        }
        LabelModel viewModel = this.viewModel;
        String contentDescription = null;
        if ((dirtyFlags & 3) != 0) {
            // A null model leaves highlighted false, so both texts and the background are cleared
            // and no description is set.
            if (viewModel != null) {
                value = viewModel.value;
                highlighted = viewModel.isCurrent;
                label = viewModel.label;
            } else {
                label = null;
                value = null;
            }
            if ((dirtyFlags & 3) != 0) {
                dirtyFlags |= highlighted ? 8L : 4L;
                dirtyFlags |= highlighted ? 32L : 16L;
            }
            // Only a current row gets the highlighted background; a null drawable removes any
            // earlier highlight from a reused row.
            if (highlighted) {
                drawable = AppCompatResources.getDrawable(this.container.getContext(), R.drawable.menu_table_row_highlighted_background);
            } else {
                drawable = null;
            }
        } else {
            label = null;
            value = null;
            drawable = null;
        }
        // Only highlighted rows announce their label as content description
        if ((dirtyFlags & 3) != 0 && highlighted) {
            contentDescription = label;
        }
        if ((3 & dirtyFlags) != 0) {
            // The label goes to titleView and the value to subtitleView; the value is a
            // CharSequence, so styled text is kept.
            TextViewBindingAdapter.setText(this.titleView, label);
            this.container.setBackground(drawable);
            TextViewBindingAdapter.setText(this.subtitleView, value);
            // The description is written only when the build SDK value is at least 4; for a row
            // that is not current it is set to null, which clears a description left from an
            // earlier bind.
            if (getBuildSdkInt() >= 4) {
                this.container.setContentDescription(contentDescription);
            }
        }
    }
}
