/*
 * Abstract data-binding base for the policy details fragment. It holds the coverage customizer,
 * secondary, tertiary and call-to-action buttons, the included toolbar binding and the scroll
 * container. setViewModel is left to the concrete binding, and a static inflate builds the binding
 * from the layout.
 */
package app.binding;

import com.solvobex.pm.internet.mobile.android.libertymutual.R;
import androidx.databinding.DataBindingUtil;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.details.PolicyDetailsViewModel;

public abstract class PolicyDetailsBaseBinding extends ViewDataBinding {
    public static final int NO_ID = 0;

    public final AppCompatButton coverageCustomizerButton;

    public final AppCompatButton secondaryButton;

    public final AppCompatButton tertiaryButton;

    public final AppCompatButton ctaButton;

    public final ToolbarBinding nativeHeader;

    public final NestedScrollView scrollContainer;

    /**
     * Mutable, and of the type setViewModel accepts; the concrete binding's click handling reads
     * it.
     */
    public PolicyDetailsViewModel viewModel;

    public PolicyDetailsBaseBinding(Object obj, View view, int i, AppCompatButton coverageCustomizerButton, AppCompatButton secondaryButton, AppCompatButton tertiaryButton, ToolbarBinding nativeHeader, RecyclerView policyDetailsRecyclerView, NestedScrollView scrollContainer, AppCompatButton ctaButton) {
        super(obj, view, i);
        this.coverageCustomizerButton = coverageCustomizerButton;
        this.secondaryButton = secondaryButton;
        this.tertiaryButton = tertiaryButton;
        this.nativeHeader = nativeHeader;
        this.scrollContainer = scrollContainer;
        this.ctaButton = ctaButton;
    }

    public abstract void setViewModel(PolicyDetailsViewModel viewModel);

    /** Inflates fragment_policy_details and builds its binding (the generated static inflate). */
    public static PolicyDetailsBaseBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // inflateInternal inflates the layout into root, attaching it only when attachToRoot is
        // true. It returns the binding the data-binding library creates for that layout id, typed
        // as this base class.
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_policy_details, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
