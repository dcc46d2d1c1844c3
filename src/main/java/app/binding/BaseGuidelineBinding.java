/*
 * Abstract data-binding base for the remote-config loading screen. It holds a
 * RemoteConfigLoadingViewModel item, the title and content views, and an inflate method that
 * builds a concrete subclass for that layout. Subclasses implement setItem to bind the view model.
 */
package app.binding;

import com.solvobex.pm.internet.mobile.android.libertymutual.R;
import androidx.databinding.DataBindingUtil;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;

import app.remoteconfig2.RemoteConfigLoadingViewModel;

public abstract class BaseGuidelineBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE;
    public RemoteConfigLoadingViewModel item;
    public final ConstraintLayout contentLayout;
    public final MaterialTextView titleView;

    static {
        DEFAULT_VALUE = 0;
    }

    /**
     * Only titleView and contentLayout are stored; the guideline and logo image view arguments are
     * accepted but not kept in fields.
     */
    public BaseGuidelineBinding(Object component, View root, int localFieldCount, Guideline horizontalGuideline, MaterialTextView titleView, ImageView logoImageView, ConstraintLayout contentLayout) {
        super(component, root, localFieldCount);
        this.titleView = titleView;
        this.contentLayout = contentLayout;
    }

    public abstract void setItem(RemoteConfigLoadingViewModel item);

    /** Inflates fragment_remote_config_loading and builds its binding (the generated static inflate). */
    public static BaseGuidelineBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // attachToRoot decides whether the inflated root is added to root immediately or left for
        // the caller to attach.
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_remote_config_loading, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
