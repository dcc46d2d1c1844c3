/*
 * Abstract data-binding base for the leaderboard screen. It exposes a nested ToolbarBinding
 * header, the NestedScrollView and a ScrollItem item, and offers an inflate method for
 * fragment_rt_leaderboard. Subclasses implement setItem.
 */
package app.binding;

import com.solvobex.pm.internet.mobile.android.libertymutual.R;
import androidx.databinding.DataBindingUtil;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;

import content.ScrollItem;

public abstract class BaseScrollBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE;
    public final ToolbarBinding headerView;
    public ScrollItem item;
    public final NestedScrollView scrollView;

    static {
        DEFAULT_VALUE = 0;
    }

    /**
     * The header is itself a binding, so its views are reached through headerView rather than
     * through fields here; the RecyclerView and no-results text view arguments are not kept.
     */
    public BaseScrollBinding(Object component, View root, int localFieldCount, ToolbarBinding headerView, RecyclerView contentRecyclerView, MaterialTextView noResultsView, NestedScrollView scrollView) {
        super(component, root, localFieldCount);
        this.headerView = headerView;
        this.scrollView = scrollView;
    }

    public abstract void setItem(ScrollItem item);

    /** Inflates fragment_rt_leaderboard and builds its binding (the generated static inflate). */
    public static BaseScrollBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false the inflated root is returned unattached and adding it is left
        // to the caller.
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_rt_leaderboard, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
