/*
 * Shows the text of an InfoModalItem.TextItem in a single text view, refreshed when the item is
 * set (bit 0x1) or everything is invalidated (bit 0x2).
 */
package app.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textview.MaterialTextView;
import com.solvobex.pm.internet.mobile.android.libertymutual.R;
import app.infomodal.InfoModalItem;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class TextItemBinding extends TitleBinding {

    /**
     * -1 until the constructor's invalidateAll() sets 0x2; hasPendingBindings() stays true until
     * the first pass.
     */
    public  long dirtyFlags = -1;

    public TextItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        // 2 slots: the root layout and the text view, with no includes or id-only views.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 2, null, null));
    }

    // bindings holds the views of the layout, indexed as mapped by mapBindings(...)
    private TextItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0, (ConstraintLayout) bindings[0], (MaterialTextView) bindings[1]);
        this.root.setTag(null);
        this.titleText.setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }


    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x2 stands for "all"; 0x3 in executeBindings() also covers the item bit 0x1.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered, so there is nothing to handle here.
        return false;
    }

    @Override
    public void setItem(InfoModalItem.TextItem Item) {
        this.item = Item;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(89);
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        InfoModalItem.TextItem item = this.item;
        String itemTextGet = null;

        // Example: setItem gives 0x1 and invalidateAll() gives 0x2; either one overlaps 0x3, so
        // the text is re-read.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null item, itemTextGet stays null, and that null is what gets passed to
                // the text view.
                if (item != null) {
                    // read item.text
                    itemTextGet = item.text;
        }
    }
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.titleText, itemTextGet);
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
}
