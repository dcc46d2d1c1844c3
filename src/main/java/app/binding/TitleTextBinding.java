/*
 * Binds a Description's text to a single text view inside a root layout. setViewModel sets bit 1
 * and invalidateAll sets bit 2. Under mask 3, executeBindings writes the text when either bit is
 * set, and a null model clears it.
 */
package app.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;
import com.solvobex.pm.internet.mobile.android.libertymutual.R;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.menu.MenuItem2.Description;

public class TitleTextBinding extends CardBinding2 {
    /**
     * Holds the pending work bits; it starts with all bits set and the constructor replaces that
     * with 2.
     */
    public long dirtyFlags = -1L;

    public TitleTextBinding(DataBindingComponent bindingComponent, View view) {
        // Two slots, the root and the text view, both found by their binding tags.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 2, null, null));
    }

    private TitleTextBinding(DataBindingComponent bindingComponent, View view, Object[] objArr) {
        super(bindingComponent, view, 0,
                (ConstraintLayout) objArr[0],
                (MaterialTextView) objArr[1]);
        this.rootLayout.setTag(null);
        this.bodyText.setTag(null);
        view.setTag(R.id.dataBinding, this);
        // The first pass runs even without a model, which leaves the text empty.
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        // Nothing is observed, so a changed Description shows only after setViewModel is called
        // again.
        return false;
    }

    @Override
    public void setViewModel(Description description) {
        this.viewModel = description;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        notifyPropertyChanged(25);
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void executeBindings() {
        long j;
        String str;
        synchronized (this) {
            // The flags are read and cleared together under the lock, so a concurrent setViewModel
            // sets a bit for the next pass.
            j = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        Description description = this.viewModel;
        long j2 = 3 & j;
        if (j2 != 0) {
            if (description != null) {
                str = description.getText();
            } else {
                str = null;
            }
        } else {
            str = null;
        }
        if (j2 != 0) {
            TextViewBindingAdapter.setText(this.bodyText, str);
        }
    }
}
