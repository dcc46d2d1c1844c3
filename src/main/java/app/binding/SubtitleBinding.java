/*
 * Shows the app version number from the model in a single text view. setTextModel stores the model
 * and marks 0x1, and executeBindings copies getVersionNumber() into the view whenever the model
 * bit or the full-invalidate bit 0x2 is set. No listeners or observable fields are involved.
 */
package app.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import com.google.android.material.textview.MaterialTextView;
import com.solvobex.pm.internet.mobile.android.libertymutual.R;
import app.menu.MenuItem2;

public class SubtitleBinding extends SingleTextBinding {

    public long dirtyFlags = -1L;

    public SubtitleBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Two slots: the root layout and the text view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, null));
    }

    private SubtitleBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (MaterialTextView) bindings[1]
        );
        this.textView.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);

        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites pending bits; 0x2 is inside the 0x3 mask, so the text refreshes.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public void setTextModel(MenuItem2.AppVersionText appVersionText) {
        this.model = appVersionText;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        // Tells property observers that the model changed.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        MenuItem2.AppVersionText appVersionText = this.model;
        String modelTextLetBlock = null;
        long modelDirtyFlags = dirtyFlags & 0x3L;
        // A null model leaves the text null, which blanks the view on the rebind.
        if (modelDirtyFlags != 0L && appVersionText != null) {
            modelTextLetBlock = appVersionText.getVersionNumber();
        }
        if (modelDirtyFlags != 0L) {
            TextViewBindingAdapter.setText(this.textView, modelTextLetBlock);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object obj, int j) {
        // No fields are observed, so nothing is marked dirty.
        return false;
    }
}
