/*
 * Abstract binding for a dashboard header row: a title text view, a close ImageButton and an
 * included ItemBinding for the badge, with a DashboardItem.HeaderBVersion as its view model. The
 * constructor keeps those three as public final fields, and concrete subclasses implement
 * setViewModel.
 */
package app.binding;

import android.view.View;
import android.widget.ImageButton;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import app.dashboard.actions.DashboardItem;

/**
 * Base class for objects generated from data binding.
 */
abstract public class ToolbarBinding2 extends ViewDataBinding {
    public static final int NO_ID = 0;

    /**
     * Fields
     */
    public final ItemBinding itemInclude;

    public final ImageButton closeButton;

    public final AppCompatTextView titleView;

    /**
     * Variables
     */
    public DashboardItem.HeaderBVersion viewModel;

    /**
     * Constructor
     */
    public ToolbarBinding2(Object bindingComponent, View rootView, int numLocalizedLayoutParams, androidx.appcompat.widget.AppCompatTextView titleView, androidx.constraintlayout.widget.Guideline guidelineRight, android.widget.ImageView icon_badge, android.widget.ImageButton closeButton, ItemBinding itemInclude) {
        // bindingComponent, rootView and the count go unchanged to ViewDataBinding; the guideline
        // and icon_badge arguments get no field.
        super(bindingComponent, rootView, numLocalizedLayoutParams);
        this.titleView = titleView;
        this.closeButton = closeButton;
        // itemInclude is an ItemBinding, so when ItemBindingImpl backs it, the badge text is
        // hidden unless the count is above zero.
        this.itemInclude = itemInclude;
    }

    /**
     * SetViewModel
     */
    public abstract void setViewModel(DashboardItem.HeaderBVersion viewModel);
}
