/*
 * Holds the two text views of the force-upgrade layout and its SplashViewModel, and inflates that
 * layout through a static factory. A concrete subclass implements setViewModel and fills both
 * texts from the model.
 */
package app.binding;

import com.solvobex.pm.internet.mobile.android.libertymutual.R;
import androidx.databinding.DataBindingUtil;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import app.forceupgrade.SplashViewModel;

import com.google.android.material.textview.MaterialTextView;

public abstract class SimpleLayoutBinding extends ViewDataBinding {
    public final MaterialTextView primaryText;
    public final MaterialTextView secondaryText;

    public SplashViewModel viewModel;

    public SimpleLayoutBinding(Object obj, View view, int localFieldCount, View view2, MaterialTextView materialTextView, MaterialTextView materialTextView2, ImageView imageView, View view3) {
        super(obj, view, localFieldCount);
        this.primaryText = materialTextView;
        this.secondaryText = materialTextView2;
    }

    public abstract void setViewModel(SplashViewModel splashViewModel);

    /** Inflates fragment_force_upgrade and builds its binding (the generated static inflate). */
    public static SimpleLayoutBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // inflateInternal takes its result type from this method's declared return, so the
        // concrete binding for fragment_force_upgrade comes back as this class; with attachToRoot
        // false, root only supplies layout parameters.
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_force_upgrade, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
