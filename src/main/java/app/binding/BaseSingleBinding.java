/*
 * Abstract data-binding base that holds no view references, only a ButtonInternal item that
 * concrete subclasses bind through setItem.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.menu.MenuItem2.ButtonInternal;

public abstract class BaseSingleBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE;
    public ButtonInternal item;

    static {
        DEFAULT_VALUE = 0;
    }

    public BaseSingleBinding(Object component, View root, int localFieldCount) {
        super(component, root, localFieldCount);
    }

    public abstract void setItem(ButtonInternal item);
}
