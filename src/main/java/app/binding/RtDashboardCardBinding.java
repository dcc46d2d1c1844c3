/*
 * Fills an included IconTitleBinding with a fixed logo drawable and two fixed strings from
 * resources; no outside data is bound. Only invalidateAll() sets bit 0x2, the one bit
 * executeBindings() tests, so the resources are loaded and pushed once per full invalidation. A
 * change in the included binding marks 0x1 and only causes a pass that runs the included binding's
 * pending work.
 */
package app.binding;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.solvobex.pm.internet.mobile.android.libertymutual.R;
import androidx.appcompat.content.res.AppCompatResources;

public class RtDashboardCardBinding extends ConstraintBaseBinding {

    public static final ViewDataBinding.IncludedLayouts INCLUDES5;
    public long dirtyFlags = -1;

    public RtDashboardCardBinding(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        // 3 slots: the card root at 0, the ConstraintLayout at 1 and the included layout at 2.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 3, INCLUDES5, null));
    }

    // bindings holds the views of the layout, indexed as mapped by mapBindings(...)
    private RtDashboardCardBinding(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Local field 0 is the included IconTitleBinding. Its own changes mark 0x1, which no mask
        // in executeBindings() tests.
        super(bindingComponent, view, 1, (ConstraintLayout) bindings[1], (IconTitleBinding) bindings[2]);
        ((MaterialCardView) bindings[0]).setTag(null);
        this.root.setTag(null);
        if (this.nestedLayout != null) {
            setContainedBinding(this.nestedLayout);
        }
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }


    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Replaces the initial -1 with the "all" bit alone.
            dirtyFlags = 0x2L;
        }
        // Makes the included binding rebind everything on its next pass.
        this.nestedLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeNestedLayout((IconTitleBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeNestedLayout(IconTitleBinding NestedLayout, int fieldId) {
        // Only field id 0 is handled; any other id returns false.
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        // The drawable is loaded through AppCompatResources, which also resolves vector drawables
        // on older platform versions.
        if ((dirtyFlags & 0x2L) != 0) {

            // read @drawable/ic_rt_logo
            Drawable iCRTLogo = AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.ic_rt_logo);
            this.nestedLayout.setIcon(iCRTLogo);
            // read @string/rt_dashboard_welcome_title
            String welcomeTitle = getRoot().getResources().getString(R.string.rt_dashboard_welcome_title);
            this.nestedLayout.setSubtitle(welcomeTitle);
            // read @string/rt_dashboard_welcome_subtitle
            String welcomeSubtitle = getRoot().getResources().getString(R.string.rt_dashboard_welcome_subtitle);
            this.nestedLayout.setTitle(welcomeSubtitle);
        }
        // Runs after the three setters so that the included views get the new values in this same
        // pass.
        executeBindingsOn(this.nestedLayout);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        if (this.nestedLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    /* flag mapping
        flag 0 (0x1L): nestedLayout
        flag 1 (0x2L): all
    flag mapping end*/

    static {
        INCLUDES5 = new ViewDataBinding.IncludedLayouts(3);
        INCLUDES5.setIncludes(1, new String[]{"layout_rt_dashboard_card_content"},new int[]{2},new int[]{R.layout.layout_rt_dashboard_card_content});
    }
}
