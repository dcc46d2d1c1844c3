package app.binding;

import android.view.View;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;

import content.ScrollItem;

/**
 * Base for a scrolling screen with a header include. The recycler and no-results views passed in
 * are not stored.
 */
public abstract class BaseScrollBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE;
    public final ToolbarBinding headerView;
    public ScrollItem item;
    public final NestedScrollView scrollView;

    static {
        DEFAULT_VALUE = 0;
    }

    /**
     * Only headerView and scrollView are retained from these arguments.
     */
    public BaseScrollBinding(Object component, View root, int localFieldCount, ToolbarBinding headerView, RecyclerView contentRecyclerView, MaterialTextView noResultsView, NestedScrollView scrollView) {
        super(component, root, localFieldCount);
        this.headerView = headerView;
        this.scrollView = scrollView;
    }

    public abstract void setItem(ScrollItem item);
}
