/*
 * Binds a dashboard performance summary onto a card: title, days remaining, miles and trip count
 * go into text views, and three included indicator layouts each get a label, a rating level, a
 * footer text and an enabled state. setItem stores the summary and sets dirty bit 0x8;
 * invalidateAll sets 0x10 and also invalidates the three included bindings. executeBindings does
 * the static setup of resource labels, visibility and click listeners only under 0x10, copies item
 * values under either bit, then executes the children. The four click listeners share this object
 * as their target and are told apart by the source id that onViewClicked switches on.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import app.bridetia.telematics.RTTelematicsRepoImpl;
import ui.listeners.ClickHandler;
import app.binding.adapters.ClickBindingAdapter;
import app.dashboard.actions.DashboardItem;

/**
 * Binds a DashboardItem.PerformanceSummary onto a card with three included TipItemBinding layouts
 * (header, footer, bottomBinding). Clicks are routed through ClickHandler ids 1 to 4 into
 * _internalCallbackOnClick.
 */
public class RtPerformanceDashboardBinding extends CardItemBinding2 implements ClickHandler.ClickTarget  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // The table covers all 18 binding slots: the view in slot 1 hosts two indicator includes
        // stored in slots 11 and 12, and the FrameLayout in slot 9 hosts one stored in slot 13.
        sIncludes = new ViewDataBinding.IncludedLayouts(18);
        sIncludes.setIncludes(1 
            , new String[] {"layout_rt_performance_scoring_indicator", "layout_rt_performance_scoring_indicator"}
            , new int[] {11, 12}
            , new int[] {com.solvobex.pm.internet.mobile.android.libertymutual.R.layout.layout_rt_performance_scoring_indicator,
                com.solvobex.pm.internet.mobile.android.libertymutual.R.layout.layout_rt_performance_scoring_indicator});
        sIncludes.setIncludes(9
            , new String[] {"layout_rt_performance_scoring_indicator"}
            , new int[] {13}
            , new int[] {com.solvobex.pm.internet.mobile.android.libertymutual.R.layout.layout_rt_performance_scoring_indicator});
        // Views reached only by id take slots 14 to 17; the constructor casts slot 14 to a
        // LinearLayout and 15 to 17 to text views, and executeBindings never writes to them.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.solvobex.pm.internet.mobile.android.libertymutual.R.id.performanceStatsSummary, 14);
        sViewsWithIds.put(com.solvobex.pm.internet.mobile.android.libertymutual.R.id.performanceTripTitleTextView, 15);
        sViewsWithIds.put(com.solvobex.pm.internet.mobile.android.libertymutual.R.id.performanceMilesTitleTextView, 16);
        sViewsWithIds.put(com.solvobex.pm.internet.mobile.android.libertymutual.R.id.performanceDaysLeftTitleTextView, 17);
    }
    // listeners
    public final android.view.View.OnClickListener thirdClickListener;
    public final android.view.View.OnClickListener firstClickListener;
    public final android.view.View.OnClickListener secondClickListener;
    public final android.view.View.OnClickListener fourthClickListener;
    // generation flags
    public long mDirtyFlags = -1;

    public RtPerformanceDashboardBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root's views once and fills an 18-entry array by slot, using the
        // include and id tables above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }

    private RtPerformanceDashboardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of locally observed fields, one per included TipItemBinding,
        // matching the local ids 0 to 2 handled in onFieldChange.
        super(bindingComponent, root, 3
                , (TipItemBinding) bindings[12]
                , (TipItemBinding) bindings[11]
                , (FrameLayout) bindings[9]
                , (TipItemBinding) bindings[13]
                , (MaterialTextView) bindings[8]
                , (MaterialTextView) bindings[7]
                , (MaterialTextView) bindings[17]
                , (ConstraintLayout) bindings[6]
                , (MaterialTextView) bindings[5]
                , (MaterialTextView) bindings[16]
                , (ConstraintLayout) bindings[4]
                , (MaterialCardView) bindings[0]
                , (LinearLayout) bindings[14]
                , (MaterialTextView) bindings[3]
                , (MaterialTextView) bindings[15]
                , (ConstraintLayout) bindings[2]
                , (AppCompatButton) bindings[10]
                );
        // Registering each include as contained makes a rebind requested by the child go through
        // this binding.
        setContainedBinding(this.headerBinding);
        setContainedBinding(this.footerBinding);
        this.container.setTag(null);
        setContainedBinding(this.bottomBinding);
        this.titleText.setTag(null);
        ((ConstraintLayout) bindings[1]).setTag(null);
        this.subtitleText.setTag(null);
        this.contentLayout.setTag(null);
        this.descriptionText.setTag(null);
        this.footerLayout.setTag(null);
        this.card.setTag(null);
        this.priceText.setTag(null);
        this.actionLayout.setTag(null);
        this.actionButton.setTag(null);
        setRootTag(root);
        // Each listener carries the source id that onViewClicked switches on; executeBindings
        // attaches ids 1 to 4 to four different views.
        this.thirdClickListener = new ClickHandler(this, 3);
        this.firstClickListener = new ClickHandler(this, 1);
        this.secondClickListener = new ClickHandler(this, 2);
        this.fourthClickListener = new ClickHandler(this, 4);
        // Sets bit 0x10, so the first pass attaches listeners and labels even before any item
        // arrives.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment drops any pending bits 0x1, 0x2, 0x4 and 0x8; 0x10 alone is enough
                // because executeBindings reads the item under the 0x18 mask.
                mDirtyFlags = 0x10L;
        }
        // The children are invalidated too, so their own flags are set and hasPendingBindings
        // reports them.
        footerBinding.invalidateAll();
        headerBinding.invalidateAll();
        bottomBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Children are checked only once this binding's own flags are clear, in the same order
        // executeBindings runs them.
        if (footerBinding.hasPendingBindings()) {
            return true;
        }
        if (headerBinding.hasPendingBindings()) {
            return true;
        }
        if (bottomBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // A non-null value of another type fails this cast with a ClassCastException.
        if (57 == variableId) {
            setItem((app.dashboard.actions.DashboardItem.PerformanceSummary) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable app.dashboard.actions.DashboardItem.PerformanceSummary Item) {
        this.mItem = Item;
        synchronized(this) {
            // Bit 0x8 alone reruns only the item-driven block of executeBindings; labels and
            // listeners set under 0x10 stay as they were.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(57);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids 0 and 1 go to the header and footer handlers and 2 to onChangeMiles3BinLayout;
        // any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeHeaderBinding((TipItemBinding) object, fieldId);
            case 1 :
                return onChangeFooterBinding((TipItemBinding) object, fieldId);
            case 2 :
                return onChangeMiles3BinLayout((TipItemBinding) object, fieldId);
        }
        return false;
    }
    // field id 0 stands for a change of all properties
    private boolean onChangeHeaderBinding(TipItemBinding HeaderBinding, int fieldId) {
        // Returning true asks the base class for a rebind; bit 0x1 is not tested in
        // executeBindings, so it keeps hasPendingBindings true until the next pass clears the
        // flags.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFooterBinding(TipItemBinding FooterBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same pattern as the header handler, using bit 0x4.
     */
    private boolean onChangeMiles3BinLayout(TipItemBinding Miles3BinLayout, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Reads mItem at click time, so the callbacks of the latest summary run; with no item, a null
     * callback or an id outside 1 to 4 the click does nothing.
     */
    @Override
    public final void onViewClicked(int sourceId , android.view.View callbackArg_0) {
        // item
        app.dashboard.actions.DashboardItem.PerformanceSummary item = mItem;
        // item.daysLeftInfoButton
        Function0<Unit> itemDaysLeftInfoButton = null;
        // item.learnMoreOnClick
        Function0<Unit> itemLearnMoreOnClick = null;
        // item.milesInfoButton
        Function0<Unit> itemMilesInfoButton = null;
        // item.tripsInfoButton
        Function0<Unit> itemTripsInfoButton = null;


        // Source ids map to views through executeBindings: 1 is actionLayout running
        // milesInfoButton, 2 is footerLayout running daysLeftInfoButton, 3 is contentLayout
        // running learnMoreOnClick, 4 is actionButton running tripsInfoButton.
        switch (sourceId) {
            case 2: {
                if (item != null) {
                    // item.daysLeftInfoButton
                    itemDaysLeftInfoButton = item.getDaysLeftInfoButton();


                    if (itemDaysLeftInfoButton != null) {
                        itemDaysLeftInfoButton.invoke();
                    }
                }
                break;
            }
            case 3: {
                if (item != null) {
                    // item.learnMoreOnClick
                    itemLearnMoreOnClick = item.getLearnMoreOnClick();


                    if (itemLearnMoreOnClick != null) {
                        itemLearnMoreOnClick.invoke();
                    }
                }
                break;
            }
            case 1: {
                if (item != null) {
                    // item.milesInfoButton
                    itemMilesInfoButton = item.getMilesInfoButton();


                    if (itemMilesInfoButton != null) {
                        itemMilesInfoButton.invoke();
                    }
                }
                break;
            }
            case 4: {
                if (item != null) {
                    // item.tripsInfoButton
                    itemTripsInfoButton = item.getTripsInfoButton();


                    if (itemTripsInfoButton != null) {
                        itemTripsInfoButton.invoke();
                    }
                }
                break;
            }
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The rest of this pass tests only the local copy; setters that run meanwhile set new
            // bits that the next pass will see.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // item
        app.dashboard.actions.DashboardItem.PerformanceSummary item = mItem;
        // item.daytimeDrivingRating
        RTTelematicsRepoImpl.RatingLevel itemDaytimeDrivingRating = null;
        // item.accelerationRatingTitle
        java.lang.String itemAccelerationRatingTitle = null;
        // Holds actionButton's visibility; it is computed and applied only under the same 0x18
        // mask, so its starting value is never used.
        int uiVisibleCase2 = 0;
        // item.hasConfirmedTrips
        boolean itemHasConfirmedTrips = false;
        // item.daysRemaining
        java.lang.String itemDaysRemaining = null;
        // item.numberOfMiles
        java.lang.String itemNumberOfMiles = null;
        // item.daytimeDrivingInfoButton
        Function0<Unit> itemDaytimeDrivingInfoButton = null;
        // item.accelerationRating
        RTTelematicsRepoImpl.RatingLevel itemAccelerationRating = null;
        // item.softBrakingRatingTitle
        java.lang.String itemSoftBrakingRatingTitle = null;
        // item.softBrakingRating
        RTTelematicsRepoImpl.RatingLevel itemSoftBrakingRating = null;
        // item.numberOfTrips
        java.lang.String itemNumberOfTrips = null;
        // item.dashboardPerformanceTitle
        java.lang.String itemDashboardPerformanceTitle = null;
        // item.daytimeDrivingTitle
        java.lang.String itemDaytimeDrivingTitle = null;

        // 0x18 combines the item bit 0x8 and the invalidate bit 0x10, so item values are read
        // after setItem and after a full invalidation. With a null item every value keeps its
        // default: null texts, ratings and click action, and false for hasConfirmedTrips.
        if ((dirtyFlags & 0x18L) != 0) {
            if (item != null) {
                // read item.daytimeDrivingRating
                itemDaytimeDrivingRating = item.getDaytimeDrivingRating();
                // read item.hasConfirmedTrips
                itemHasConfirmedTrips = item.getHasConfirmedTrips();
                // read item.numberOfMiles
                itemNumberOfMiles = item.getNumberOfMiles();
                // read item.dashboardPerformanceTitle
                itemDashboardPerformanceTitle = item.getDashboardPerformanceTitle();
                // read item.daytimeDrivingTitle
                itemDaytimeDrivingTitle = item.getDaytimeDrivingTitle();
                // read item.accelerationRatingTitle
                itemAccelerationRatingTitle = item.getAccelerationRatingTitle();
                // read item.softBrakingRatingTitle
                itemSoftBrakingRatingTitle = item.getSoftBrakingRatingTitle();
                // read item.numberOfTrips
                itemNumberOfTrips = item.getNumberOfTrips();
                // read item.accelerationRating
                itemAccelerationRating = item.getAccelerationRating();
                // read item.daytimeDrivingInfoButton
                itemDaytimeDrivingInfoButton = item.getDaytimeDrivingInfoButton();
                // read item.daysRemaining
                itemDaysRemaining = item.getDaysRemaining();
                // read item.softBrakingRating
                itemSoftBrakingRating = item.getSoftBrakingRating();
            }
        // Bits 0x20 and 0x40 record which visibility branch was taken and are set only on the
        // local copy.
        if((dirtyFlags & 0x18L) != 0) {
            if(itemHasConfirmedTrips) {
                    dirtyFlags |= 0x40L;
            }
            else {
                    dirtyFlags |= 0x20L;
            }
        }


                // read item.hasConfirmedTrips ? View.VISIBLE : View.GONE
                uiVisibleCase2 = (itemHasConfirmedTrips) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
        }
        // Static setup runs only after invalidateAll: header and footer get visible FALSE, bottom
        // gets TRUE, and labels are looked up through the root view's Resources, so strings
        // resolve in that view's context.
        if ((dirtyFlags & 0x10L) != 0) {

            java.lang.Boolean hidden = java.lang.Boolean.FALSE;
            this.headerBinding.setVisible(hidden);
            this.headerBinding.setLabel(getRoot().getResources().getString(com.solvobex.pm.internet.mobile.android.libertymutual.R.string.rt_dashboard_steadyacceleration_title));
            this.footerBinding.setVisible(hidden);
            this.footerBinding.setLabel(getRoot().getResources().getString(com.solvobex.pm.internet.mobile.android.libertymutual.R.string.rt_dashboard_softbraking_title));
            this.bottomBinding.setVisible(java.lang.Boolean.TRUE);
            this.bottomBinding.setTitle(getRoot().getResources().getString(com.solvobex.pm.internet.mobile.android.libertymutual.R.string.rt_dashboard_daytimedriving_info));
            this.bottomBinding.setLabel(getRoot().getResources().getString(com.solvobex.pm.internet.mobile.android.libertymutual.R.string.rt_dashboard_daytimedriving_title));
            // Listeners are attached once per invalidation; later setItem calls keep them because
            // clicks read mItem afresh.
            ClickBindingAdapter.setOnClick(this.contentLayout, this.thirdClickListener);
            ClickBindingAdapter.setOnClick(this.footerLayout, this.secondClickListener);
            ClickBindingAdapter.setOnClick(this.actionLayout, this.firstClickListener);
            ClickBindingAdapter.setOnClick(this.actionButton, this.fourthClickListener);
        }
        // Example: a summary with hasConfirmedTrips false gives actionButton GONE and
        // setEnabled(false) on all three includes, while the texts still show whatever strings the
        // summary carries.
        if ((dirtyFlags & 0x18L) != 0) {

            this.headerBinding.setEnabled(itemHasConfirmedTrips);
            this.headerBinding.setViewModel(itemAccelerationRating);
            this.headerBinding.setFooter(itemAccelerationRatingTitle);
            this.footerBinding.setEnabled(itemHasConfirmedTrips);
            this.footerBinding.setViewModel(itemSoftBrakingRating);
            this.footerBinding.setFooter(itemSoftBrakingRatingTitle);
            // Only the bottom include receives a click action in this binding; header and footer
            // get none.
            this.bottomBinding.setClickAction(itemDaytimeDrivingInfoButton);
            this.bottomBinding.setEnabled(itemHasConfirmedTrips);
            this.bottomBinding.setViewModel(itemDaytimeDrivingRating);
            this.bottomBinding.setFooter(itemDaytimeDrivingTitle);
            TextViewBindingAdapter.setText(this.titleText, itemDashboardPerformanceTitle);
            TextViewBindingAdapter.setText(this.subtitleText, itemDaysRemaining);
            TextViewBindingAdapter.setText(this.descriptionText, itemNumberOfMiles);
            TextViewBindingAdapter.setText(this.priceText, itemNumberOfTrips);
            this.actionButton.setVisibility(uiVisibleCase2);
        }
        // Children execute after receiving their new values, in the order hasPendingBindings
        // checks them, so the indicators update within this same pass.
        executeBindingsOn(footerBinding);
        executeBindingsOn(headerBinding);
        executeBindingsOn(bottomBinding);
    }
}
// flag mapping
//    flag 0 (0x1L): headerBinding
//    flag 1 (0x2L): footerBinding
//    flag 2 (0x4L): miles3BinLayout
//    flag 3 (0x8L): item
//    flag 4 (0x10L): null
//    flag 5 (0x20L): item.hasConfirmedTrips ? View.VISIBLE : View.GONE
//    flag 6 (0x40L): item.hasConfirmedTrips ? View.VISIBLE : View.GONE
//flag mapping end
