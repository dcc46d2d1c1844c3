/*
 * Abstract data-binding holder for the fragment_rt_invite_drivers layout. It keeps the scroll
 * view, two constraint layouts and two included bindings (a toolbar header and an illustration
 * block) as public fields, and exposes a BelnoTorViewModel variable. A concrete subclass fills
 * these fields from its mapped view array and implements setViewModel. The static inflate is the
 * entry point: it returns the binding that the library builds for this layout through its default
 * component.
 */
package app.binding;

import com.solvobex.pm.internet.mobile.android.libertymutual.R;
import androidx.databinding.DataBindingUtil;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ScrollView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import belnotor.BelnoTorViewModel;

/**
 * Base class for objects generated from data binding.
 */
abstract public class BelnoTorBinding2 extends ViewDataBinding {
    public static final int NO_ID = 0;

    /**
     * Fields
     */
    public final IllustrationBinding driversInclude;

    public final ToolbarBinding headerInclude;

    public final ConstraintLayout contentLayout;

    public final ConstraintLayout rootLayout;

    public final ScrollView scrollView;

    /**
     * Variables
     */
    public BelnoTorViewModel viewModel;

    /**
     * Constructor
     */
    public BelnoTorBinding2(Object bindingComponent, View rootView, int numLocalizedLayoutParams, androidx.constraintlayout.widget.ConstraintLayout contentLayout, IllustrationBinding driversInclude, android.widget.ScrollView scrollView, android.widget.ImageView ins_logo, ToolbarBinding headerInclude, androidx.constraintlayout.widget.ConstraintLayout root) {
        // bindingComponent, rootView and the count go straight to ViewDataBinding;
        // BelnoTorBindingImpl2 passes 2 here, one for each local field id it watches in
        // onFieldChange.
        super(bindingComponent, rootView, numLocalizedLayoutParams);
        this.contentLayout = contentLayout;
        this.driversInclude = driversInclude;
        this.headerInclude = headerInclude;
        // The constructor's root parameter is stored in rootLayout and is separate from the root
        // view that ViewDataBinding keeps; BelnoTorBindingImpl2 passes the constraint layout from
        // binding slot 3.
        this.rootLayout = root;
        this.scrollView = scrollView;
    }

    /**
     * SetViewModel
     */
    public abstract void setViewModel(BelnoTorViewModel viewModel);

    /** Inflates fragment_rt_invite_drivers and builds its binding (the generated static inflate). */
    public static BelnoTorBinding2 inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, root only supplies layout parameters and the inflated view is
        // not added to it.
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_rt_invite_drivers, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
