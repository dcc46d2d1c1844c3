package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.f_2;

import com.solvobex.pm.internet.mobile.android.libertymutual.R;

import ui.listeners.ClickHandler;
import menu.MenuItem.ButtonInternal;

public class ActionButtonBinding extends BaseSingleBinding implements ClickHandler.ClickTarget {
    public final AppCompatButton actionButton;
    public final View.OnClickListener clickListener;
    public long mDirtyFlags = -1;

    public ActionButtonBinding(f_2 bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.O(bindingComponent, root, 2, null, null));
    }

    private ActionButtonBinding(f_2 bindingComponent, View root, Object[] objArr) {
        super(bindingComponent, root, 0);
        ((ConstraintLayout) objArr[0]).setTag(null);
        this.actionButton = (AppCompatButton) objArr[1];
        this.actionButton.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // One listener created per binding with id 1; it dispatches to onViewClicked.
        this.clickListener = new ClickHandler(this, 1);
        L();
    }

    @Override
    public void L() {
        synchronized (this) {
            // Bit 2 is a full rebind, which is the only time the click listener is attached; bit 1
            // is a new item.
            this.mDirtyFlags = 2;
        }
        S();
    }

    @Override
    public void setItem(ButtonInternal Item) {
        this.item = Item;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        h(12);
        S();
    }

    @Override
    public void j() {
        long dirtyFlags;
        String itemTitle = null;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        ButtonInternal item2 = this.item;
        if ((dirtyFlags & 3) != 0) {
            if (item2 != null) {
                itemTitle = item2.title;
            }
        }
        if ((dirtyFlags & 2) != 0) {
            // Attached only on a full rebind, since the listener instance never changes.
            w4.c_2.l(this.actionButton, this.clickListener);
        }
        if ((dirtyFlags & 3) != 0) {
            t0.c_2.b(this.actionButton, itemTitle);
        }
    }

    @Override
    public final void onViewClicked(int arg0, View argView) {
        // The item is read at click time, so clicks follow the latest setItem; clicks with no item
        // or no callback are ignored.
        ButtonInternal items = this.item;
        if (items != null) {
            yi.a_2<mi.r_2> click = items.onClick;
            if (click != null) {
                click.invoke();
            }
        }
    }

    @Override
    public boolean w() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean P(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
