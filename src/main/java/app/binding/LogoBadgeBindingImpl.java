/*
 * Binds a HeaderBVersion to a header row with a date text, a close button, a logo, a guideline and
 * an included badge layout. setViewModel marks the model dirty. executeBindings writes the date,
 * hands the BadgeInfo to the badge include and runs that include's pending bindings. Two click
 * handlers share onViewClicked: id 1 is attached to the badge include's root and runs
 * getTripsButton, and id 2 is attached to the close button and runs getSettingsButton.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.solvobex.pm.internet.mobile.android.libertymutual.R;

import ui.listeners.ClickHandler;
import app.binding.adapters.ClickBindingAdapter;
import ui.model.BadgeInfo;
import app.dashboard.actions.DashboardItem.HeaderBVersion;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public class LogoBadgeBindingImpl extends ToolbarBinding2 implements ClickHandler.ClickTarget {
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    public final View.OnClickListener mCallback;
    public final View.OnClickListener mCallback2;
    /**
     * Dirty bits: 1 badge include changed, 2 view model set, 4 full rebind from invalidateAll.
     */
    public long dirtyFlags = -1L;

    public LogoBadgeBindingImpl(DataBindingComponent component, View root) {
        this(component, root, mapBindings(component, root, 6, sIncludes, sViewsWithIds));
    }

    private LogoBadgeBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        // Slots: 0 root layout, 1 close button, 2 date text, 3 badge include, 4 logo, 5 guideline.
        // The one observed field is the include.
        super(component, root, 1, (AppCompatTextView)bindings[2], (Guideline)bindings[5], (ImageView)bindings[4], (ImageButton)bindings[1], (ItemBinding)bindings[3]);
        this.titleView.setTag((Object)null);
        ((ConstraintLayout)bindings[0]).setTag((Object)null);
        this.closeButton.setTag((Object)null);
        if (this.itemInclude != null) {
            setContainedBinding(this.itemInclude);
        }

        root.setTag(R.id.dataBinding, this);
        this.mCallback = new ClickHandler(this, 1);
        // Both handlers are created once and only attached during a full rebind in
        // executeBindings.
        this.mCallback2 = new ClickHandler(this, 2);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.dirtyFlags = 4L;
        }

        // Invalidating the include too makes a full rebind refresh the badge views.
        this.itemInclude.invalidateAll();
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }

        return this.itemInclude.hasPendingBindings() ? true : false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return this.onChangeItemInclude((ItemBinding)object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeItemInclude(ItemBinding itemInclude, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.dirtyFlags |= 1L;
            }

            return true;
        } else {
            return false;
        }
    }

    @Override
    public void setViewModel(HeaderBVersion viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            this.dirtyFlags |= 2L;
        }

        this.notifyPropertyChanged(35);
        this.requestRebind();
    }

    @Override
    public final void onViewClicked(int sourceId, View callbackArg_0) {
        HeaderBVersion viewModel;
        boolean hasCallback;
        Unit result;
        // sourceId selects between the two handlers created in the constructor; any other id falls
        // through and does nothing.
        switch (sourceId) {
            case 1:
                // viewModel is re-read on each tap, so the callback of the most recently bound
                // model is used; a null model or null callback skips the call.
                viewModel = this.viewModel;
                hasCallback = false;
                boolean hasViewModel = viewModel != null;
                if (hasViewModel) {
                    Function0<Unit> tripsButton;
                    if ((tripsButton = viewModel.getTripsButton()) != null) {
                        hasCallback = true;
                    }

                    if (hasCallback) {
                        result = tripsButton.invoke();
                    }
                }
                break;
            case 2:
                viewModel = this.viewModel;
                hasCallback = false;
                if (viewModel != null) {
                    hasCallback = true;
                }

                if (hasCallback) {
                    hasCallback = false;
                    Function0<Unit> settingsButton;
                    if ((settingsButton = viewModel.getSettingsButton()) != null) {
                        hasCallback = true;
                    }

                    if (hasCallback) {
                        result = settingsButton.invoke();
                    }
                }
        }

    }

    @Override
    public void executeBindings() {
        long flags;
        synchronized(this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        String date = null;
        BadgeInfo badge = null;
        HeaderBVersion viewModel = this.viewModel;
        // After setViewModel, flags is 2 and 2 & 6 = 2, so the date and badge are re-pushed. A
        // badge-include change alone (bit 1) gives 0, and only the include's own rebind below
        // runs.
        long changed = flags & 6L;
        if (changed != 0L && viewModel != null) {
            badge = viewModel.getBadgeInfo();
            date = viewModel.getDate();
        }

        if (changed != 0L) {
            TextViewBindingAdapter.setText(this.titleView, date);
            this.itemInclude.setViewModel(badge);
        }

        // The badge listener goes on the include's root view, so taps anywhere on the badge area
        // reach handler 1.
        if ((flags & 4L) != 0L) {
            ClickBindingAdapter.setClickListener((View)this.closeButton, this.mCallback2);
            ClickBindingAdapter.setClickListener(this.itemInclude.getRoot(), this.mCallback);
        }

        // Runs every pass so the include applies the BadgeInfo just passed to it.
        executeBindingsOn(this.itemInclude);
    }

    static {
        ViewDataBinding.IncludedLayouts includes = new ViewDataBinding.IncludedLayouts(6);
        // The badge layout at slot 3 is included directly in the root view at slot 0.
        includes.setIncludes(0, new String[]{"layout_all_button_badge"}, new int[]{3}, new int[]{R.layout.layout_all_button_badge});
        sIncludes = includes;
        SparseIntArray viewsWithIds;
        (viewsWithIds = new SparseIntArray()).put(R.id.logoImageView, 4);
        viewsWithIds.put(R.id.horizontalGuideline, 5);
        sViewsWithIds = viewsWithIds;
    }
}
