/*
 * Abstract data binding for the fragment_roadside layout, bound to a RoadsideViewModel. Its three
 * fields are bindings of included layouts (a toolbar, a button panel and a multi-view) rather than
 * plain views, so each carries its own view fields and bindings. inflate builds the layout and its
 * binding through the default component. setViewModel is left to a subclass.
 */
package app.binding;

import com.solvobex.pm.internet.mobile.android.libertymutual.R;
import androidx.databinding.DataBindingUtil;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import roadside.RoadsideViewModel;

public abstract class HeaderBaseBinding2 extends ViewDataBinding {
    public static final int DEFAULT_STATE = 0;
    public final ToolbarBinding headerView;
    public final ButtonPanelBaseBinding closeButton;
    public final MultiViewBinding footerView;
    public RoadsideViewModel viewModel;

    public HeaderBaseBinding2(Object obj, View view, int i, ToolbarBinding headerView, ButtonPanelBaseBinding closeButton, MultiViewBinding footerView) {
        super(obj, view, i);
        this.headerView = headerView;
        this.closeButton = closeButton;
        this.footerView = footerView;
    }

    public abstract void setViewModel(RoadsideViewModel roadsideViewModel);

    /** Inflates fragment_roadside and builds its binding (the generated static inflate). */
    public static HeaderBaseBinding2 inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_roadside, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
