/*
 * Abstract data binding for the fragment_rt_login_tc layout, bound to an RTStartTutorialViewModel.
 * It holds the layout's confirm button, agreement checkbox, row, title and root layout, and a
 * subclass implements setViewModel. The static inflate method is the entry point: it inflates the
 * layout and returns the matching binding.
 */
package app.binding;

import com.solvobex.pm.internet.mobile.android.libertymutual.R;
import androidx.databinding.DataBindingUtil;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textview.MaterialTextView;

import app.oblavik.RTStartTutorialViewModel;

public abstract class CheckBoxRowBinding extends ViewDataBinding {
    public static final int DEFAULT_STATE = 0;
    public final AppCompatButton confirmButton;
    public final MaterialCheckBox agreeCheckBox;
    public final LinearLayout rowLayout;
    public final MaterialTextView rowTitle;
    public final ConstraintLayout rootLayout;
    public RTStartTutorialViewModel viewModel;

    /**
     * The int goes to ViewDataBinding as its count of observed local fields. The views are stored
     * in final fields so callers can reach them without findViewById.
     */
    public CheckBoxRowBinding(Object obj, View view, int i, AppCompatButton confirmButton, MaterialCheckBox agreeCheckBox, LinearLayout rowLayout, MaterialTextView rowTitle, ConstraintLayout rootLayout, AppCompatImageView iconView,  MaterialTextView subtitleView) {
        super(obj, view, i);
        this.confirmButton = confirmButton;
        this.agreeCheckBox = agreeCheckBox;
        this.rowLayout = rowLayout;
        this.rowTitle = rowTitle;
        this.rootLayout = rootLayout;
    }

    public abstract void setViewModel(RTStartTutorialViewModel roadsideStartTutorialViewModel);

    /** Inflates fragment_rt_login_tc and builds its binding (the generated static inflate). */
    public static CheckBoxRowBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // inflateInternal looks up the binding for this layout id through the default
        // DataBindingComponent. When attachToRoot is true the new view is added to root; otherwise
        // root only supplies layout parameters. If the layout's binding is of another type, the
        // implicit cast fails.
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_rt_login_tc, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
