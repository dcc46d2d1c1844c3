/*
 * Abstract data-binding base holding a QuickAccessItem item for subclasses to bind through
 * setItem. Its constructor accepts a title view but does not keep it, and both static constants
 * equal 0.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;

import app.registration.list.RegistrationItem.QuickAccessItem;

public abstract class BaseTextBinding extends ViewDataBinding {
    public static final int DEFAULT_ID = 0;
    public static final int DEFAULT_VALUE;
    public QuickAccessItem item;

    static {
        DEFAULT_VALUE = 0;
    }

    public BaseTextBinding(Object component, View root, int localFieldCount, MaterialTextView titleView) {
        super(component, root, localFieldCount);
    }

    public abstract void setItem(QuickAccessItem item);
}
