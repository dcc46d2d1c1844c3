package app.binding;

import android.view.View;
import android.widget.ScrollView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import belnotor.BelnoTorViewModel2;

/**
 * Base class for objects generated from data binding.
 */
abstract public class BelnoTorBinding2 extends ViewDataBinding {
    /**
     * Constant marker for views without an ID.
     */
    public static final int NO_ID = 0;

    /**
     * Fields
     */
    public final LayoutBelnoTorBinding driversInclude;

    public final LayoutNativeHeaderBinding headerInclude;

    public final ConstraintLayout contentLayout;

    public final ConstraintLayout rootLayout;

    public final ScrollView scrollView;

    /**
     * Variables
     */
    public BelnoTorViewModel2 viewModel;

    /**
     * Constructor
     */
    public BelnoTorBinding2(Object bindingComponent, View rootView, int numLocalizedLayoutParams, androidx.constraintlayout.widget.ConstraintLayout contentLayout, LayoutBelnoTorBinding driversInclude, android.widget.ScrollView scrollView, android.widget.ImageView ins_logo, LayoutNativeHeaderBinding headerInclude, androidx.constraintlayout.widget.ConstraintLayout root) {
        // The ins_logo image view is accepted but not kept as a field.
        super(bindingComponent, rootView, numLocalizedLayoutParams);
        this.contentLayout = contentLayout;
        this.driversInclude = driversInclude;
        this.headerInclude = headerInclude;
        // The root parameter is stored as rootLayout, separate from rootView.
        this.rootLayout = root;
        this.scrollView = scrollView;
    }

    /**
     * SetViewModel
     */
    public abstract void setViewModel(BelnoTorViewModel2 viewModel);
}
