/*
 * Binding for the claims fragment layout: a toolbar include on top, ClaimItemBinding includes on
 * the left and right, and an ActionBinding include in the centre, all bound to one
 * ClaimsViewModel. The static inflate uses the library's default binding component, so a caller
 * needs only an inflater and an optional parent.
 */
package app.binding;

import com.solvobex.pm.internet.mobile.android.libertymutual.R;
import androidx.databinding.DataBindingUtil;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import claims.ClaimsViewModel;

public abstract class ContentBinding extends ViewDataBinding {
    public static final int sNoId = 0;
    public final ActionBinding centerInclude;
    public final ToolbarBinding headerInclude;
    public final ClaimItemBinding leftInclude;
    public ClaimsViewModel mItem;
    public final ClaimItemBinding rightInclude;

    public ContentBinding(Object bindingComponent, View view, int localFieldCount, ClaimItemBinding leftInclude, ActionBinding centerInclude, ClaimItemBinding rightInclude, ToolbarBinding headerInclude) {
        super(bindingComponent, view, localFieldCount);
        this.leftInclude = leftInclude;
        this.centerInclude = centerInclude;
        this.rightInclude = rightInclude;
        this.headerInclude = headerInclude;
    }

    public abstract void setItem(ClaimsViewModel claimsViewModel);

    /** Inflates fragment_claims and builds its binding (the generated static inflate). */
    public static ContentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false the parent only supplies layout parameters, and the inflated
        // view is not added to it.
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_claims, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
