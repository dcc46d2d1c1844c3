/*
 * Abstract binding for a menu switch row that keeps its root ConstraintLayout as rootLayout and
 * carries a MenuItem2.Switch view model; concrete subclasses implement setViewModel.
 */
package app.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.menu.MenuItem2;

/**
 * Base class for objects generated from data binding.
 */
abstract public class ListItemBinding extends ViewDataBinding {
    public static final int NO_ID = 0;

    /**
     * Fields
     */
    public final ConstraintLayout rootLayout;

    /**
     * Variables
     */
    public MenuItem2.Switch viewModel;

    /**
     * Constructor
     */
    public ListItemBinding(Object bindingComponent, View rootView, int numLocalizedLayoutParams, androidx.constraintlayout.widget.ConstraintLayout rootLayout) {
        // bindingComponent, rootView and the count go unchanged to ViewDataBinding; rootLayout is
        // the only stored view.
        super(bindingComponent, rootView, numLocalizedLayoutParams);
        this.rootLayout = rootLayout;
    }

    /**
     * SetViewModel
     */
    public abstract void setViewModel(MenuItem2.Switch viewModel);
}
