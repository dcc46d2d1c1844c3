/*
 * Declares the binding base for the fragment_info layout, with InfoViewModel as its variable. It
 * holds an included toolbar binding, a container, title and subtitle text views, and two buttons.
 * inflate builds it with the default binding component, and a subclass supplies setViewModel to
 * update the views.
 */
package app.binding;

import com.solvobex.pm.internet.mobile.android.libertymutual.R;
import androidx.databinding.DataBindingUtil;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.info.InfoViewModel;

public abstract class ButtonsSectionBinding extends ViewDataBinding {

    public InfoViewModel viewModel;
    /**
     * The included toolbar layout has its own binding object, so its views are reached through
     * this field rather than directly.
     */
    public final ToolbarBinding includedLayout;
    public final ConstraintLayout container;
    public final TextView titleView;
    public final TextView subtitleView;
    public final AppCompatButton primaryButton;
    public final AppCompatButton secondaryButton;
    public ButtonsSectionBinding(Object o, View root, int localFieldCount
            , ToolbarBinding includedLayout
            , ConstraintLayout container
            , TextView titleView
            , TextView subtitleView
            , AppCompatButton primaryButton
            , AppCompatButton secondaryButton
    ) {
        super(o, root, localFieldCount);
        this.includedLayout = includedLayout;
        this.container = container;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
    }
    public abstract void setViewModel(InfoViewModel viewModel);

    public static final int DEFAULT_FLAGS = 0;

    /** Inflates fragment_info and builds its binding (the generated static inflate). */
    public static ButtonsSectionBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, the parent only supplies layout parameters and the inflated
        // view is not added, so the caller must add binding.getRoot() itself.
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_info, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
