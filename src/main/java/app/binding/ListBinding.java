/*
 * Abstract binding base for a billing list screen. It holds a BillingViewModel variable and an
 * included ToolbarBinding.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.billing.BillingViewModel;

public abstract class ListBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
    }

    // variables
    @Nullable
    public BillingViewModel item;


    @NonNull
    public final ToolbarBinding list;

    /**
     * The included toolbar binding is stored in the field named list. The RecyclerView argument is
     * not kept here.
     */
    public ListBinding(java.lang.Object _bindingComponent, View _root, int _localFieldCount,
                          androidx.recyclerview.widget.RecyclerView recyclerView, ToolbarBinding toolbar) {

        super(_bindingComponent, _root, _localFieldCount);
        this.list = toolbar;
    }
    public abstract void setItem(@Nullable BillingViewModel item);

}
