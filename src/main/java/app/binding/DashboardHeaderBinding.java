/*
 * Binds a dashboard header to a Header model: the savings text, a trending line with a start icon
 * and a text resource, and an included badge binding that is fed the model's badge info. Four
 * ClickHandlers with ids 1 to 4 are attached on each full rebind, and onViewClicked maps each id
 * to one of the model's callbacks, read at click time. Flags set by setViewModel, invalidateAll
 * and the included badge binding decide which parts executeBindings runs, and the badge binding is
 * executed at the end of every pass.
 */
package app.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.solvobex.pm.internet.mobile.android.libertymutual.R;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.binding.adapters.ClickBindingAdapter;
import kotlin.Unit;
import app.dashboard.actions.DashboardItem.Header;
import kotlin.jvm.functions.Function0;
import ui.listeners.ClickHandler;
import ui.model.BadgeInfo;

/**
 * Dashboard header with an included badge button and four clickable areas, each dispatching to a
 * different Header callback.
 */
public class DashboardHeaderBinding extends ContentHeaderBinding implements ClickHandler.ClickTarget {
    /**
     * Thirteen slots: 0 to 4 hold the root and the tagged views, 5 the included badge binding, and
     * 6 to 12 the views listed in viewIdMap.
     */
    public static final ViewDataBinding.IncludedLayouts includes = new ViewDataBinding.IncludedLayouts(13);
    public static final SparseIntArray viewIdMap;
    /**
     * Bit 1 means the badge binding changed, bit 2 a new model, and bit 4 a full rebind, which is
     * the only case that attaches listeners.
     */
    public long dirtyFlags = -1L;
    public final View.OnClickListener secondaryClickListener;
    public final View.OnClickListener tertiaryClickListener;
    public final View.OnClickListener primaryClickListener;
    public final View.OnClickListener scoringClickListener;

    public DashboardHeaderBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 13, includes, viewIdMap));
    }

    private DashboardHeaderBinding(DataBindingComponent bindingComponent, View view, Object[] objArr) {
        super(bindingComponent, view, 1,
                (ConstraintLayout) objArr[8],
                (ConstraintLayout) objArr[7],
                (ConstraintLayout) objArr[4],
                (AppCompatImageView) objArr[11],
                (AppCompatTextView) objArr[10],
                (AppCompatTextView) objArr[3],
                (AppCompatTextView) objArr[9],
                (AppCompatTextView) objArr[2],
                (Guideline) objArr[12],
                (ImageView) objArr[6],
                (ImageButton) objArr[1],
                (ItemBinding) objArr[5]);
        // Removes the binding tags that mapBindings matched on these views.
        this.rootLayout.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        ((ConstraintLayout) objArr[0]).setTag(null);
        this.backButton.setTag(null);
        // Makes the badge binding a child of this one, so its rebind requests go through this
        // binding.
        setContainedBinding(this.headerBinding);
        view.setTag(R.id.dataBinding, this);
        // Id 2 goes on the back button and triggers settingsButton, id 3 on the root layout
        // triggers infoButton, id 1 on the badge root triggers tripsButton, and id 4 on the
        // scoring line triggers scoringButton.
        this.secondaryClickListener = new ClickHandler(this, 2);
        this.tertiaryClickListener = new ClickHandler(this, 3);
        this.primaryClickListener = new ClickHandler(this, 1);
        this.scoringClickListener = new ClickHandler(this, 4);
        // The first pass runs with flags 4 and possibly no model yet, which clears the title text
        // and gives the badge a null model.
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            // Assigning 4 covers everything, since 4 passes both the 4 and the 6 masks in
            // executeBindings.
            this.dirtyFlags = 4L;
        }
        this.headerBinding.invalidateAll();
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the badge binding keeps this binding pending too.
        if (this.headerBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    static {
        // The badge layout is included directly under the root, slot 0, and its binding is stored
        // at slot 5.
        includes.setIncludes(0, new String[]{"layout_all_button_badge"}, new int[]{5}, new int[]{R.layout.layout_all_button_badge});
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIdMap = sparseIntArray;
        sparseIntArray.put(R.id.logoImageView, 6);
        sparseIntArray.put(R.id.dashboardHeaderSavingsDisplay, 7);
        sparseIntArray.put(R.id.dashboardHeaderSavingsContainer, 8);
        sparseIntArray.put(R.id.dashboardHeaderSignTextView, 9);
        sparseIntArray.put(R.id.dashboardHeaderSavingsInfoTextView, 10);
        sparseIntArray.put(R.id.dashboardHeaderSavingsInfoImageView, 11);
        sparseIntArray.put(R.id.horizontalGuideline, 12);
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        // The badge binding is local field 0, the one field counted in the super call.
        if (localFieldId != 0) {
            return false;
        }
        return onChangeHeaderBinding((ItemBinding) obj, fieldId);
    }

    private boolean onChangeHeaderBinding(ItemBinding viewModel, int fieldId) {
        // Only field id 0 sets bit 1. That bit alone fails both masks, so the next pass only
        // executes the badge binding.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        return true;
    }

    @Override
    public void setViewModel(Header header) {
        this.viewModel = header;
        synchronized (this) {
            this.dirtyFlags |= 2L;
        }
        notifyPropertyChanged(35);
        requestRebind();
    }

    @Override
    public final void onViewClicked(int sourceId, View view) {
        // Any id outside 1 to 4 does nothing, as does a null model or a null callback in any
        // branch.
        if (sourceId != 1) {
            if (sourceId != 2) {
                if (sourceId == 3) {
                    Header header = this.viewModel;
                    if (header != null) {
                        Function0<Unit> actionCallback3 = header.getInfoButton();
                        if (actionCallback3 != null) {
                            Unit result = actionCallback3.invoke();
                        }
                    }
                } else if (sourceId == 4) {
                    Header header4 = this.viewModel;
                    // Follows the same null rule as the other branches, checking the getter's
                    // result before invoking it.
                    if (header4 != null && header4.getScoringButton() != null) {
                        header4.getScoringButton().invoke();
                    }
                }
            } else {
                Header header2 = this.viewModel;
                if (header2 != null) {
                    Function0<Unit> actionCallback2 = header2.getSettingsButton();
                    if (actionCallback2 != null) {
                        Unit result = actionCallback2.invoke();
                    }
                }
            }
        } else {
            Header header3 = this.viewModel;
            if (header3 != null) {
                Function0<Unit> actionCallback = header3.getTripsButton();
                if (actionCallback != null) {
                    Unit result = actionCallback.invoke();
                }
            }
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public void executeBindings() {
        long j;
        String str = null;
        int trendingText;
        BadgeInfo badgeInfo;
        Drawable drawable;
        synchronized (this) {
            j = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        Header header = this.viewModel;
        // Mask 6 means bit 2 or bit 4. With a null model the values stay null, so the title is
        // cleared, no start icon is set and the badge binding gets a null model.
        long j2 = 6 & j;
        if (j2 != 0 && header != null) {
            trendingText = header.getTrendingText();
            badgeInfo = header.getBadgeInfo();
            str = header.getSavings();
            drawable = header.getTrendingIcon();
        } else {
            trendingText = 0;
            badgeInfo = null;
            drawable = null;
        }
        if ((j & 4) != 0) {
            ClickBindingAdapter.setOnClickListener(this.rootLayout, this.tertiaryClickListener);
            ClickBindingAdapter.setOnClickListener(this.backButton, this.secondaryClickListener);
            // The scoring text view is not among the mapped views, so it is looked up by id in the
            // root on each full rebind.
            ClickBindingAdapter.setOnClickListener(getRoot().findViewById(R.id.dashboardHeaderScoringInfoTextView), this.scoringClickListener);
            // The trips action is attached to the badge's root view, not to a view of this layout.
            ClickBindingAdapter.setOnClickListener(this.headerBinding.getRoot(), this.primaryClickListener);
        }
        if (j2 != 0) {
            TextViewBindingAdapter.setText(this.titleText, str);
            AppCompatTextView appCompatTextView = this.subtitleText;
            if (drawable != null) {
                // setCompoundDrawablesRelative draws with the drawable's current bounds, so the
                // bounds are set to its intrinsic size first.
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            }
            // Only the start slot is replaced; the top, end and bottom drawables already on the
            // view are kept.
            Drawable[] compoundDrawablesRelative = appCompatTextView.getCompoundDrawablesRelative();
            appCompatTextView.setCompoundDrawablesRelative(drawable, compoundDrawablesRelative[1], compoundDrawablesRelative[2], compoundDrawablesRelative[3]);
            this.subtitleText.setText(trendingText);
            // Set before executeBindingsOn below, so the badge shows the new info in this same
            // pass.
            this.headerBinding.setViewModel(badgeInfo);
        }
        ViewDataBinding.executeBindingsOn(this.headerBinding);
    }
}
