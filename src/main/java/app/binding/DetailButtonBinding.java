/*
 * Abstract binding for an error screen with a message and two buttons, close and try again; it
 * takes a DeepLinkErrorViewModel and is built from its layout by the static inflate.
 */
package app.binding;

import com.solvobex.pm.internet.mobile.android.libertymutual.R;
import androidx.databinding.DataBindingUtil;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;

import deeplink.DeepLinkErrorViewModel;

public abstract class DetailButtonBinding extends ViewDataBinding {
    public DeepLinkErrorViewModel viewModel;


    public static final int NO_VIEW_ID = 0;
    public final AppCompatButton closeButton;
    public final MaterialTextView messageText;
    public final AppCompatButton tryAgainButton;

    public DeepLinkErrorViewModel mViewModel;

    /**
     * Arguments arrive in layout order, with the guideline between messageText and tryAgainButton;
     * this order must match the concrete subclass's super call.
     */
    public DetailButtonBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatButton closeButton, MaterialTextView messageText, Guideline buttonGuideline, AppCompatButton tryAgainButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.closeButton = closeButton;
        this.messageText = messageText;
        this.tryAgainButton = tryAgainButton;
    }

    public abstract void setViewModel(DeepLinkErrorViewModel ViewModel);

    /** Inflates fragment_deep_link_error and builds its binding (the generated static inflate). */
    public static DetailButtonBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // attachToRoot decides whether the inflated view is added to root; when it is false, root
        // only supplies layout parameters.
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_deep_link_error, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
