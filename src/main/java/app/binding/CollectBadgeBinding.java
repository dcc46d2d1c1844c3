/*
 * Fills a badge screen from a NewBadgeEarned state using three text views and an icon. setItem
 * marks bit 1 of mDirtyFlags and invalidateAll writes bit 2. executeBindings takes and clears the
 * flags under the lock and, when either bit is set, copies all four values from the item into the
 * views. The close and collect buttons are only located here, not bound.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.textview.MaterialTextView;
import com.solvobex.pm.internet.mobile.android.libertymutual.R;

import app.badge.BadgeState.NewBadgeEarned;

public class CollectBadgeBinding extends BaseButtonBinding {
    /**
     * Maps the ids of views that take no bound values to their slots in the array that mapBindings
     * fills. This lets the constructor still fetch the close button (slot 5) and the collect
     * button (slot 6).
     */
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags = -1;

    static {

        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.closeButton, 5);
        sViewsWithIds.put(R.id.collectBadgeButton, 6);
    }

    public CollectBadgeBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    private CollectBadgeBinding(DataBindingComponent bindingComponent, View root, Object[] objArr) {
        // Slot 0 is the root ScrollView. Slots 4, 3, 2 and 1 are passed to the base in the order
        // title, subtitle, icon, amount.
        super(bindingComponent, root, 0, (MaterialTextView) objArr[4], (MaterialTextView) objArr[3], (ImageView) objArr[2], (MaterialTextView) objArr[1], (ImageButton) objArr[5], (AppCompatButton) objArr[6]);
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        this.iconView.setTag(null);
        this.amountView.setTag(null);
        ((ScrollView) objArr[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setItem(NewBadgeEarned Item) {
        this.item = Item;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(7);
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // With a null item the texts stay null and the icon resource id stays 0.
        NewBadgeEarned item = this.item;
        CharSequence itemDescriptionText = null;
        CharSequence itemDateEarnedText = null;
        int itemBadgeIcon = 0;
        CharSequence itemTitleText = null;
        if ((dirtyFlags & 3) != 0) {
            if (item != null) {
                itemBadgeIcon = item.getBadgeIcon();
                itemDescriptionText = item.getDescriptionText();
                itemDateEarnedText = item.getDateEarnedText();
                itemTitleText = item.getTitleText();
            }
        }
        if ((dirtyFlags & 3) != 0) {
            // The texts cross over: titleView shows the date earned, subtitleView shows the
            // description, and amountView shows the item's title text.
            TextViewBindingAdapter.setText(this.titleView, itemDateEarnedText);
            TextViewBindingAdapter.setText(this.subtitleView, itemDescriptionText);
            this.iconView.setImageResource(itemBadgeIcon);
            // The icon's resource id is also kept as the view's tag, boxed as an Integer.
            this.iconView.setTag(Integer.valueOf(itemBadgeIcon));
            TextViewBindingAdapter.setText(this.amountView, itemTitleText);
        }
    }
}
