/*
 * Declares the menu fragment binding: a toolbar include and a RecyclerView, with a
 * MenuItemsProvider as its one variable. Only the include is kept as a field. inflate builds the
 * binding from the fragment layout with the library's default binding component.
 */
package app.binding;

import com.solvobex.pm.internet.mobile.android.libertymutual.R;
import androidx.databinding.DataBindingUtil;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.menu.MenuItemsProvider;

public abstract class MenuBinding extends ViewDataBinding {
    public static final int sNoId = 0;
    public final ToolbarBinding headerInclude;
    /**
     * Null until setViewModel is called. The implementation reads the header for the include from
     * it.
     */
    public MenuItemsProvider mViewModel;

    public MenuBinding(Object bindingComponent, View view, int localFieldCount, ToolbarBinding headerInclude, RecyclerView menuRecyclerView) {
        super(bindingComponent, view, localFieldCount);
        this.headerInclude = headerInclude;
    }

    public abstract void setViewModel(MenuItemsProvider menuItemsProvider);

    /** Inflates fragment_menu and builds its binding (the generated static inflate). */
    public static MenuBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_menu, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
