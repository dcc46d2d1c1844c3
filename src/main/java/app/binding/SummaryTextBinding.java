/*
 * Binds a TripHeaderItem's header title and header text to two text views. setViewModel sets bit 1
 * and invalidateAll sets bit 2. executeBindings copies both values when either bit is set, and
 * clears both views if the model is null.
 */
package app.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;
import com.solvobex.pm.internet.mobile.android.libertymutual.R;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.trips.TripListItem.TripHeaderItem;

public class SummaryTextBinding extends TextPairBinding {
    /**
     * Bit 1 is a new model and bit 2 a full rebind; the constructor's invalidateAll replaces the
     * starting all-bits value with 2.
     */
    public long dirtyFlags = -1L;

    public SummaryTextBinding(DataBindingComponent bindingComponent, View view) {
        // Three slots found by tag: the container at 0 and the two text views.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, null, null));
    }

    private SummaryTextBinding(DataBindingComponent bindingComponent, View view, Object[] objArr) {
        super(bindingComponent, view, 0,
                (MaterialTextView) objArr[2],
                (MaterialTextView) objArr[1],
                (ConstraintLayout) objArr[0]);
        this.titleText.setTag(null);
        this.bodyText.setTag(null);
        this.container.setTag(null);
        view.setTag(R.id.dataBinding, this);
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
        // No fields are observed, so a change inside the item only shows after setViewModel is
        // called again.
        return false;
    }

    @Override
    public void setViewModel(TripHeaderItem tripHeaderItem) {
        this.viewModel = tripHeaderItem;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        notifyPropertyChanged(95);
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void executeBindings() {
        long j;
        CharSequence str;
        CharSequence charSequence;
        synchronized (this) {
            j = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        TripHeaderItem tripHeaderItem = this.viewModel;
        // Mask 3 means bit 1 or bit 2; for example, j is 1 after setViewModel on a bound view.
        if ((j & 3) != 0) {
            if (tripHeaderItem != null) {
                str = tripHeaderItem.getHeaderText();
                charSequence = tripHeaderItem.getHeaderTitle();
            } else {
                str = null;
                charSequence = null;
            }
        } else {
            str = null;
            charSequence = null;
        }
        if ((j & 3) != 0) {
            // The title view gets getHeaderTitle and the body view gets getHeaderText.
            TextViewBindingAdapter.setText(this.titleText, charSequence);
            TextViewBindingAdapter.setText(this.bodyText, str);
        }
    }
}
