/*
 * Abstract binding base for a permission list screen. It stores title and footer texts and an
 * included ToolbarBinding, and holds a PermissionListViewModel variable. The static inflate builds
 * the binding from the fragment_rt_permission_list layout.
 */
package app.binding;

import com.solvobex.pm.internet.mobile.android.libertymutual.R;
import androidx.databinding.DataBindingUtil;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;

import app.permission.fragment.PermissionListViewModel;

public abstract class RecyclerSectionBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
    }

    // variables
    @Nullable
    public PermissionListViewModel item;

    @NonNull
    public final MaterialTextView titleText;

    @NonNull
    public final ToolbarBinding header;

    @NonNull
    public final MaterialTextView footerText;

    /**
     * The two texts and the toolbar binding are stored in argument order. The RecyclerView
     * argument is not kept as a field here.
     */
    public RecyclerSectionBinding(java.lang.Object _bindingComponent, View _root, int _localFieldCount,
                                     MaterialTextView titleText, ToolbarBinding header,
                                     MaterialTextView footerText, RecyclerView permissionListRecyclerView) {

        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.header = header;
        this.footerText = footerText;
    }
    /**
     * This setter is abstract, so the view model reaches the views only through the subclass.
     */
    public abstract void setItem(@Nullable PermissionListViewModel item);

    /** Inflates fragment_rt_permission_list and builds its binding (the generated static inflate). */
    public static RecyclerSectionBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, the root only supplies layout params, and the caller attaches
        // the returned binding's root view.
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_rt_permission_list, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
