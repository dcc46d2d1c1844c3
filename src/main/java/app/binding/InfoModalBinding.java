/*
 * Declares the info modal fragment binding: a toolbar include, a close button, a RecyclerView, and
 * a bottom button container with a shadow view, all driven by an InfoModalViewModel. The
 * constructor keeps only the close button and the header include. inflate builds the binding from
 * the fragment layout with the library's default binding component.
 */
package app.binding;

import com.solvobex.pm.internet.mobile.android.libertymutual.R;
import androidx.databinding.DataBindingUtil;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.infomodal.InfoModalViewModel;

public abstract class InfoModalBinding extends ViewDataBinding {
    public static final int sNoId = 0;
    public final AppCompatButton closeButton;
    public final ToolbarBinding headerInclude;
    /**
     * Null until setViewModel is called. The implementation checks for null both when binding and
     * when handling a click.
     */
    public InfoModalViewModel mViewModel;

    public InfoModalBinding(Object bindingComponent, View view, int localFieldCount, RelativeLayout bottomButtonContainer, View bottomButtonShadow, AppCompatButton closeButton, ToolbarBinding headerInclude, RecyclerView infoModalRecyclerView) {
        super(bindingComponent, view, localFieldCount);
        this.closeButton = closeButton;
        this.headerInclude = headerInclude;
    }

    public abstract void setViewModel(InfoModalViewModel infoModalViewModel);

    /** Inflates fragment_rt_scoring_info_modal and builds its binding (the generated static inflate). */
    public static InfoModalBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_rt_scoring_info_modal, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
