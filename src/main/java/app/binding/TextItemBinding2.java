/*
 * Binds a MenuItem2.Header to a single text view inside a root ConstraintLayout. setItem stores
 * the header and marks bit 1, invalidateAll marks bit 2, and executeBindings clears the mask under
 * the lock and writes the header's text only if one of those bits was set. There are no click
 * handlers or other derived values.
 */
package app.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.textview.MaterialTextView;

import app.menu.MenuItem2;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class TextItemBinding2 extends TextBinding {

    public long mDirtyFlags;

    public TextItemBinding2(DataBindingComponent bindingComponent, View view) {
        // Two slots: index 0 is the root ConstraintLayout and index 1 the text view.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 2,
                null, null));
    }

    private TextItemBinding2(DataBindingComponent bindingComponent, View view,
                             Object[] bindings) {
        super(bindingComponent, view, 0
                , (ConstraintLayout) bindings[0]
                , (MaterialTextView) bindings[1]
        );
        this.mDirtyFlags = -1L;
        this.rootLayout.setTag(null);

        this.textView.setTag(null);


        view.setTag(com.solvobex.pm.internet.mobile.android.libertymutual.R.id.dataBinding, this);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 forces the text write on the first pass even before any item has been set.
            this.mDirtyFlags = 2L;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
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
    public void setItem(MenuItem2.Header header) {
        this.mItem = header;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(35);
        this.requestRebind();
    }

    @Override
    public void executeBindings() {
        long mDirtyFlags;
        synchronized (this) {
            mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        MenuItem2.Header item = this.mItem;
        String txtLabel = null;
        long itemFlags = mDirtyFlags & 3L;

        // A null item writes null text into the view; if neither bit is set, nothing is written,
        // so repeated executeBindings calls leave the view untouched.
        if (itemFlags != 0L && item != null) {

            txtLabel = item.getText();
        }
        if (itemFlags != 0L) {
            TextViewBindingAdapter.setText(this.textView, txtLabel);
        }
    }

}
