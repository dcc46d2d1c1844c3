/*
 * Binds a single button to a ButtonInternal menu entry: the button's text comes from the entry's
 * title, and a tap runs the entry's click function. setItem and invalidateAll set bits in
 * mDirtyFlags and request a rebind. executeBindings later takes and clears those bits under the
 * object lock and updates only the views that the set bits call for. Taps reach onViewClicked
 * through a ClickHandler built with this binding as its target.
 */
package app.binding;

import app.binding.adapters.ClickBindingAdapter;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.DataBindingComponent;

import com.solvobex.pm.internet.mobile.android.libertymutual.R;

import ui.listeners.ClickHandler;
import app.menu.MenuItem2.ButtonInternal;

public class ActionButtonBinding extends BaseSingleBinding implements ClickHandler.ClickTarget {
    public final AppCompatButton actionButton;
    public final View.OnClickListener clickListener;
    /**
     * Bit value 1 means the item changed and 2 means a full refresh. Starting at -1 keeps every
     * bit set until the constructor's invalidateAll replaces it with 2.
     */
    public long mDirtyFlags = -1;

    public ActionButtonBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, null));
    }

    private ActionButtonBinding(DataBindingComponent bindingComponent, View root, Object[] objArr) {
        super(bindingComponent, root, 0);
        ((ConstraintLayout) objArr[0]).setTag(null);
        this.actionButton = (AppCompatButton) objArr[1];
        this.actionButton.setTag(null);
        root.setTag(R.id.dataBinding, this);
        this.clickListener = new ClickHandler(this, 1);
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
    public void setItem(ButtonInternal Item) {
        this.item = Item;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(12);
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        String itemTitle = null;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        ButtonInternal item2 = this.item;
        // Mask 3 covers either bit, so the title is re-read after setItem or a full refresh; a
        // null item leaves the text null.
        if ((dirtyFlags & 3) != 0) {
            if (item2 != null) {
                itemTitle = item2.getTitle();
            }
        }
        // The listener is final, so it is attached only on a full refresh. Example: construction
        // leaves 2, a following setItem makes 3, and one pass then sets both the listener and the
        // text.
        if ((dirtyFlags & 2) != 0) {
            ClickBindingAdapter.setOnClick(this.actionButton, this.clickListener);
        }
        if ((dirtyFlags & 3) != 0) {
            TextViewBindingAdapter.setText(this.actionButton, itemTitle);
        }
    }

    @Override
    public final void onViewClicked(int arg0, View argView) {
        ButtonInternal items = this.item;
        if (items != null) {
            // The click id and view are not used; nothing happens when there is no item or the
            // item has no click function.
            kotlin.jvm.functions.Function0<kotlin.Unit> click = items.getOnClick();
            if (click != null) {
                click.invoke();
            }
        }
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
}
