/*
 * Abstract binding for the fragment_home layout that carries a HomeViewModel; concrete subclasses
 * implement setViewModel. Its static inflate inflates that layout and returns the binding the
 * library builds for it through its default component.
 */
package app.binding;

import com.solvobex.pm.internet.mobile.android.libertymutual.R;
import androidx.databinding.DataBindingUtil;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.home.HomeViewModel;

/**
 * Base class for objects generated from data binding.
 */
abstract public class ListScreenBinding extends ViewDataBinding {
    public static final int NO_ID = 0;

    /**
     * Constructor
     */
    public ListScreenBinding(Object bindingComponent, View rootView, int numLocalizedLayoutParams, androidx.recyclerview.widget.RecyclerView recyclerView, androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefresh) {
        // bindingComponent, rootView and the count go unchanged to ViewDataBinding, and no view is
        // stored in a field here.
        super(bindingComponent, rootView, numLocalizedLayoutParams);
    }

    /**
     * SetViewModel
     */
    public abstract void setViewModel(HomeViewModel viewModel);

    /** Inflates fragment_home and builds its binding (the generated static inflate). */
    public static ListScreenBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, root only supplies layout parameters and the inflated view is
        // not added to it.
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_home, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
