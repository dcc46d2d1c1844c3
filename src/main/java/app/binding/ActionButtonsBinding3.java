/*
 * Abstract data-binding base for a layout with an included toolbar and two action buttons, bound
 * to a PolicyViewModel. The constructor hands the root view and local field count to
 * ViewDataBinding, then keeps the included toolbar binding and both buttons in final fields. A
 * concrete binding supplies setViewModel.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;

import policy.PolicyViewModel;

public abstract class ActionButtonsBinding3 extends ViewDataBinding {
    public static final int DEFAULT_INDEX = 0;

    public PolicyViewModel viewModel;

    /**
     * Binding of the included toolbar layout, so its views are reached through this object rather
     * than by id lookup.
     */
    public final ToolbarBinding includedLayout;

    public final AppCompatButton primaryButton;

    public final AppCompatButton secondaryButton;


    public ActionButtonsBinding3(Object obj, View root, int localFieldCount, ImageView imageView, View view1, MaterialTextView materialtextview, ToolbarBinding toolbarBinding, MaterialTextView materialtextview1, AppCompatButton appcompatbutton, MaterialTextView materialtextview2, AppCompatButton appcompatbutton1, MaterialTextView materialtextview3) {

        super(obj, root, localFieldCount);
        this.includedLayout = toolbarBinding;
        this.primaryButton = appcompatbutton;
        this.secondaryButton = appcompatbutton1;

    }

    public abstract void setViewModel(PolicyViewModel policyviewmodel);

}
