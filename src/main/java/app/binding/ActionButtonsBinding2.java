/*
 * Abstract data-binding base that exposes two buttons and an included toolbar binding, receives an
 * IdCardDetailViewModel through an abstract setter, and is built from its layout by the static
 * inflate, which leaves view lookup and the concrete subclass to the data binding runtime.
 */
package app.binding;

import com.solvobex.pm.internet.mobile.android.libertymutual.R;
import androidx.databinding.DataBindingUtil;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;

import app.idcard.newyork.IdCardDetailViewModel;

public abstract class ActionButtonsBinding2 extends ViewDataBinding {
    public app.idcard.newyork.IdCardDetailViewModel viewModel;


    public static final int NO_VIEW_ID = 0;
    public final AppCompatButton primaryButton;
    public final ToolbarBinding toolbarInclude;
    public final AppCompatButton secondaryButton;

    public IdCardDetailViewModel mViewModel;

    /**
     * Called by the concrete subclass with views already found in the inflated layout;
     * _localFieldCount sizes the base class's table of observed fields.
     */
    public ActionButtonsBinding2(Object _bindingComponent, View _root, int _localFieldCount, AppCompatButton primaryButton, ToolbarBinding toolbarInclude, AppCompatButton secondaryButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.primaryButton = primaryButton;
        this.toolbarInclude = toolbarInclude;
        this.secondaryButton = secondaryButton;

    }

    /**
     * Abstract, so the concrete binding decides how the model reaches the views.
     */
    public abstract void setViewModel(IdCardDetailViewModel ViewModel);

    /** Inflates fragment_ny_id_card_details and builds its binding (the generated static inflate). */
    public static ActionButtonsBinding2 inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // The binding made for this layout must be this type or a subclass, or the inferred
        // generic cast fails at runtime.
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_ny_id_card_details, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
