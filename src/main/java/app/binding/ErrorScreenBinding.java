/*
 * Abstract binding for the fragment_remote_config_error layout, holding a confirm button, a retry
 * button and a message text view, with a GarreVelViewModel variable. ErrorScreenBindingImpl2 fills
 * these fields from its view slots (confirm 3, message 1, retry 2) and implements setViewModel.
 * The static inflate is the entry point and returns the binding that the library builds for this
 * layout through its default component.
 */
package app.binding;

import com.solvobex.pm.internet.mobile.android.libertymutual.R;
import androidx.databinding.DataBindingUtil;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;

import app.garrevel.GarreVelViewModel;

/**
 * Base class for objects generated from data binding.
 */
abstract public class ErrorScreenBinding extends ViewDataBinding {
    public static final int NO_ID = 0;

    /**
     * Fields
     */
    public final AppCompatButton confirmButton;

    public final MaterialTextView messageView;

    public final AppCompatButton retryButton;

    /**
     * Variables
     */
    public GarreVelViewModel viewModel;

    /**
     * Constructor
     */
    public ErrorScreenBinding(Object bindingComponent, View rootView, int numLocalizedLayoutParams, androidx.appcompat.widget.AppCompatButton confirmButton, com.google.android.material.textview.MaterialTextView messageView, com.google.android.material.textview.MaterialTextView titleTextView, androidx.appcompat.widget.AppCompatButton retryButton) {
        // The count is passed to ViewDataBinding; ErrorScreenBindingImpl2 passes 1, for its single
        // watched field viewModel.description.
        super(bindingComponent, rootView, numLocalizedLayoutParams);
        this.confirmButton = confirmButton;
        this.messageView = messageView;
        this.retryButton = retryButton;
    }

    /**
     * SetViewModel
     */
    public abstract void setViewModel(GarreVelViewModel viewModel);

    /** Inflates fragment_remote_config_error and builds its binding (the generated static inflate). */
    public static ErrorScreenBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, root only supplies layout parameters and the inflated view is
        // not added to it.
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_remote_config_error, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
