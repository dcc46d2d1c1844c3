/*
 * Binds a TableRowItem to a row of two images and two text views. The label and value become the
 * texts, and isIconLeading decides which of the two images is shown. setItem and invalidateAll
 * only raise dirty bits and request a rebind. executeBindings takes those bits under the lock and
 * rewrites every view at once, since any change re-reads the whole item.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.solvobex.pm.internet.mobile.android.libertymutual.R;

import table.TableRowItem;

public class CardItemBindingImpl extends TwoImageTextBinding {

    /**
     * Bit 0 (1) marks a new item and bit 1 (2) a full invalidation. The constructor's
     * invalidateAll overwrites the initial -1 with 2.
     */
    public long dirtyFlags = -1L;

    public CardItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // There are five slots: the root layout at 0, text views at 1 and 4, and images at 2 and
        // 3. The casts below must follow the parent constructor's parameter order.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, null));
    }

    private CardItemBindingImpl(DataBindingComponent bindingComponent, View root,
                                Object[] bindings) {
        super(bindingComponent, root, 0
                , (ImageView) bindings[3]
                , (ImageView) bindings[2]
                , (TextView) bindings[1]
                , (TextView) bindings[4]
        );
        this.firstImageView.setTag(null);
        this.secondImageView.setTag(null);
        this.firstTextView.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.secondTextView.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 2;
        }
        requestRebind();
    }


    @Override
    public void setItem(TableRowItem item) {
        this.item = item;
        synchronized (this) {
            // ORing keeps a pending full invalidation if the item is set before the first rebind.
            dirtyFlags |= 1;
        }
        notifyPropertyChanged(47);
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The binding was built with zero observable local fields, so no field change ever needs
        // handling here.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        final TableRowItem item = this.item;
        java.lang.String itemLabel0 = null;
        boolean itemIsIconLeading1 = false;
        java.lang.CharSequence itemValue2 = null;
        java.lang.Integer itemIcon3 = null;
        int firstImageViewAndroidVisibilityItemIsIconLeadingVISIBLEGONE = 0;
        int secondImageViewAndroidVisibilityItemIsIconLeadingGONEVISIBLE = 0;
        int viewModelItemIconFirstImageViewAndroidDrawableAttrGetR10 = 0;

        // Mask 3 reacts to either bit. With a null item the label and value stay null,
        // isIconLeading stays false and the icon unboxes to 0 through safeUnbox.
        if ((dirtyFlags & 3) != 0) {


            if (item != null) {
                // read item.label
                itemLabel0 = item.label;
                // read item.isIconLeading
                itemIsIconLeading1 = item.isIconLeading;
                // read item.value
                itemValue2 = item.value;
                // read item.icon
                itemIcon3 = item.icon;
            }
            if ((dirtyFlags & 3) != 0) {
                if (itemIsIconLeading1) {
                    dirtyFlags |= 8;
                    dirtyFlags |= 32;
                } else {
                    dirtyFlags |= 4;
                    dirtyFlags |= 16;
                }
            }


            // read item.isIconLeading ? View.GONE : View.VISIBLE
            firstImageViewAndroidVisibilityItemIsIconLeadingVISIBLEGONE = ((itemIsIconLeading1) ? (View.GONE) : (View.VISIBLE));
            // read item.isIconLeading ? View.VISIBLE : View.GONE
            secondImageViewAndroidVisibilityItemIsIconLeadingGONEVISIBLE = ((itemIsIconLeading1) ? (View.VISIBLE) : (View.GONE));
            // read safeUnbox(item.icon)
            viewModelItemIconFirstImageViewAndroidDrawableAttrGetR10 = safeUnbox(itemIcon3);
        }
        // With isIconLeading true, firstImageView is GONE and secondImageView VISIBLE; with false
        // it is the reverse. So exactly one image shows, and both receive the same icon resource.
        if ((dirtyFlags & 3) != 0) {

            this.firstImageView.setImageResource(viewModelItemIconFirstImageViewAndroidDrawableAttrGetR10);
            this.firstImageView.setVisibility(firstImageViewAndroidVisibilityItemIsIconLeadingVISIBLEGONE);
            this.secondImageView.setImageResource(viewModelItemIconFirstImageViewAndroidDrawableAttrGetR10);
            // The boxed icon, null included, is stored as the second image's tag; the first image
            // gets no tag.
            this.secondImageView.setTag(itemIcon3);
            this.secondImageView.setVisibility(secondImageViewAndroidVisibilityItemIsIconLeadingGONEVISIBLE);
            TextViewBindingAdapter.setText(this.firstTextView, itemLabel0);
            TextViewBindingAdapter.setText(this.secondTextView, itemValue2);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

}
