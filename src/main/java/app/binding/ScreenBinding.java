/*
 * Abstract base for the deep-link loading layout's binding: it holds the view model fields and the
 * included header binding, and its static inflate builds the concrete binding from that layout.
 */
package app.binding;

import com.solvobex.pm.internet.mobile.android.libertymutual.R;
import androidx.databinding.DataBindingUtil;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.deeplink.DeepLinkLoadingViewModel;

import com.google.android.material.textview.MaterialTextView;

public abstract class ScreenBinding extends ViewDataBinding {
    public DeepLinkLoadingViewModel viewModel2;


    public static final int DEFAULT_INDEX = 0;

    @Nullable
    public DeepLinkLoadingViewModel viewModel;

    @NonNull
    public final ToolbarBinding headerBinding;

    /**
     * localFieldIndex is handed to ViewDataBinding as the number of local observable slots the
     * concrete binding uses.
     */
    public ScreenBinding(Object bindingComponent, View root, int localFieldIndex,
                            ToolbarBinding headerBinding, MaterialTextView titleTextView) {
        super(bindingComponent, root, localFieldIndex);
        this.headerBinding = headerBinding;
    }

    public abstract void setViewModel(@Nullable DeepLinkLoadingViewModel viewModel);

    /** Inflates fragment_deep_link_loading and builds its binding (the generated static inflate). */
    public static ScreenBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // inflateInternal is generic, so its result is returned directly as ScreenBinding; the
        // default binding component is used.
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_deep_link_loading, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
