/*
 * Abstract binding for a driver-ranking list row holding a divider view, an icon image and a label
 * text, with a DashboardItem.DriverRankingListItem as its view model. The constructor keeps all
 * three views as public final fields, and concrete subclasses implement setViewModel.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;

import app.dashboard.actions.DashboardItem;

/**
 * Base class for objects generated from data binding.
 */
abstract public class ViewHolderBinding extends ViewDataBinding {

    /**
     * Fields
     */
    public final View dividerView;

    public final AppCompatImageView iconView;

    public final MaterialTextView labelView;

    /**
     * Variables
     */
    public DashboardItem.DriverRankingListItem viewModel;

    /**
     * Constructor
     */
    public ViewHolderBinding(Object bindingComponent, View rootView, int numLocalizedLayoutParams, android.view.View dividerView, androidx.appcompat.widget.AppCompatImageView iconView, com.google.android.material.textview.MaterialTextView labelView) {
        // bindingComponent, rootView and the count go unchanged to ViewDataBinding before the
        // three views are stored.
        super(bindingComponent, rootView, numLocalizedLayoutParams);
        this.dividerView = dividerView;
        this.iconView = iconView;
        this.labelView = labelView;
    }

    /**
     * SetViewModel
     */
    public abstract void setViewModel(DashboardItem.DriverRankingListItem viewModel);
}
