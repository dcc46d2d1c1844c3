/*
 * Abstract binding for a layout with an action button and a RecyclerView, attached to a
 * BrideTiaDashboardViewModel through the subclass's setViewModel. inflate builds it from the
 * fragment_registration layout with the default binding component.
 */
package app.binding;

import com.solvobex.pm.internet.mobile.android.libertymutual.R;
import androidx.databinding.DataBindingUtil;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

import app.dashboard.BrideTiaDashboardViewModel;

public abstract class RecyclerButtonBinding extends ViewDataBinding {
    public static final int NONE = 0;
    public BrideTiaDashboardViewModel viewModel;
    public final MaterialButton actionButton;
    public final RecyclerView recyclerView;

    public abstract void setViewModel(BrideTiaDashboardViewModel viewModel);

    public RecyclerButtonBinding(Object obj, View view, int localFieldCount, MaterialButton materialButton, RecyclerView recyclerView) {
        super(obj, view, localFieldCount);
        this.actionButton = materialButton;
        this.recyclerView = recyclerView;
    }

    /** Inflates fragment_registration and builds its binding (the generated static inflate). */
    public static RecyclerButtonBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // attachToRoot decides whether the inflated view is added to root; when it is false, root
        // only supplies layout parameters.
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_registration, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
