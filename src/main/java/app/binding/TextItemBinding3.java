/*
 * Binds a CrossSellDisclaimerCard item to a single text view that shows the item's disclaimer.
 * setViewModel and invalidateAll set bits 1 and 2 in dirtyFlags and request a rebind.
 * executeBindings takes and clears the bits and sets the text when either is present.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.solvobex.pm.internet.mobile.android.libertymutual.R;
import app.cards.CardContent.CrossSellDisclaimerCard;

public class TextItemBinding3 extends TitleBaseBinding {
    /**
     * Bit 1 marks a new item and bit 2 a full invalidate.
     */
    public long dirtyFlags;

    /**
     * Instantiates a new Text item binding 3.
     *
     * @param bindingComponent the binding component
     * @param root the root
     */
    public TextItemBinding3(final DataBindingComponent bindingComponent, final View root) {
        // Two slots: the layout root in slot 0 and the text view in slot 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, null));
    }

    // The views are mapped before the base constructor runs, so they arrive here as an array.
    private TextItemBinding3(final DataBindingComponent bindingComponent, final View root, final java.lang.Object[] bindings) {
        super(bindingComponent, root, 0, (AppCompatTextView)bindings[1]);
        // Overwritten at once by invalidateAll, which assigns 2.
        dirtyFlags = -1;
        valueText.setTag(null);
        ((ConstraintLayout)bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
        return;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(final int localFieldId, final java.lang.Object object, final int fieldId) {
        switch (localFieldId) {
            case 0:
                break;

        }
        // No field is observed, so this returns false for every id.
        return false;
    }



    /**
     * Sets view model.
     *
     * @param viewModel the view model
     */
    @Override
    public void setViewModel(final CrossSellDisclaimerCard viewModel) {
        // Stored before the bit is set, so the rebind reads it.
        this.item = viewModel;
        synchronized (this) {
            dirtyFlags |= 1;
        }
        notifyPropertyChanged(21);
        requestRebind();
    }

    @Override
    public void executeBindings() {
        // Flags are copied and cleared under the lock, so a change made during binding gets its
        // own pass.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String itemModelDisclaimer = null;

        CrossSellDisclaimerCard itemModel = this.item;

        if ((dirtyFlags & 3) != 0) {



                // With no item, the disclaimer stays null, and null is what the text view
                // receives.
                if (itemModel != null) {
                    // read item.disclaimer
                    itemModelDisclaimer = itemModel.disclaimer;
                }
        }
        if ((dirtyFlags & 3) != 0) {

                TextViewBindingAdapter.setText(this.valueText, itemModelDisclaimer);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Returns true while a bit remains.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
}
