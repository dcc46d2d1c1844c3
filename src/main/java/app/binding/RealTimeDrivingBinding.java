/*
 * Binds the real-time driving dashboard: a toolbar header, a personalised title, a miles card and
 * three rating sections for daytime driving, soft braking and steady acceleration. Each of the
 * four included bindings reports changes through onFieldChange, which sets one dirty bit per
 * child; setViewModel sets 0x10 and invalidateAll sets 0x20. executeBindings reads every value
 * from the view model and its operator performance whenever 0x10 or 0x20 is set, sets fixed labels
 * and visibility only on a full invalidation, and then flushes all four children.
 * DaytimeInfoAction is created once, given the current view model on each rebind, and used as the
 * daytime section's click action.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import analytics.AnalyticsScreen;
import app.command.ShowInfo;
import realtime.PolicyAccount;
import kotlin.text.StringsKt;
import realtime.RealTimeDrivingViewModel;
import app.bridetia.telematics.RTTelematicsRepoImpl;
import app.spans.ViewExtensionsKt;
import app.spans.Visibility;
import kotlin.jvm.functions.Function0;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;
import com.solvobex.pm.internet.mobile.android.libertymutual.R;
import com.calnoto.consumer.presentation.shared.info.InfoContent;
import ui.model.Header;
import kotlin.jvm.internal.Intrinsics;

import java.util.Iterator;

public class RealTimeDrivingBinding extends ScrollContentBinding {

    public static final ViewDataBinding.IncludedLayouts INCLUDES;
    public static final SparseIntArray VIEW_IDS;

    static {
        // Headers, the toolbar and three indicator layouts take slots 9 to 12 under parents 1, 3,
        // 4 and 5. VIEW_IDS fills slots 13 to 17 of the 18-slot array.
        INCLUDES = new ViewDataBinding.IncludedLayouts(18);
        INCLUDES.setIncludes(1, new String[]{"layout_native_header"}, new int[]{9}, new int[]{R.layout.layout_native_header});
        INCLUDES.setIncludes(3, new String[]{"layout_rt_performance_scoring_indicator"}, new int[]{10}, new int[]{R.layout.layout_rt_performance_scoring_indicator});
        INCLUDES.setIncludes(4, new String[]{"layout_rt_performance_scoring_indicator"}, new int[]{11}, new int[]{R.layout.layout_rt_performance_scoring_indicator});
        INCLUDES.setIncludes(5, new String[]{"layout_rt_performance_scoring_indicator"}, new int[]{12}, new int[]{R.layout.layout_rt_performance_scoring_indicator});
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.header_bottom_view, 13);
        VIEW_IDS.put(R.id.softBrakingCardView, 14);
        VIEW_IDS.put(R.id.steadyAccelerationCardView, 15);
        VIEW_IDS.put(R.id.daytimeDrivingCardView, 16);
        VIEW_IDS.put(R.id.milesCardTitleTextView, 17);
    }

    // Opens the daytime driving info popup and tracks the screen
    public static class DaytimeInfoAction implements Function0 {
        /**
         * This must be set before invoke runs; executeBindings assigns it before passing the
         * action to the daytime section.
         */
        public RealTimeDrivingViewModel model;

        public DaytimeInfoAction() {
        }

        @Override
        public Object invoke() {
            RealTimeDrivingViewModel model = this.model;
            CharSequence content = model.resources.getHtmlString(R.string.rt_dashboard_info_daytime_driving_text);
            // The title is a string resource id, and the body is the resource text read as HTML;
            // the other two arguments are left null.
            InfoContent infoContent = new InfoContent(R.string.rt_dashboard_daytimedriving_title, null, content, null);

            // The info popup command is posted first, and the popup screen's load event is
            // recorded after it.
            model.commands.setValue(new ShowInfo(infoContent));
            model.analyticsTracker.trackLoadEvent(AnalyticsScreen.RT_POPUP_SCREEN);
            return null;
        }

    }

    /**
     * Created lazily on the first bind with a view model and then reused, so later rebinds only
     * swap its model.
     */
    public DaytimeInfoAction infoAction;
    /**
     * Bits: 0x1 daytime section, 0x2 soft braking section, 0x4 steady acceleration section, 0x8
     * toolbar, 0x10 view model and 0x20 full invalidation. Starting at -1 keeps everything dirty
     * until the constructor's invalidateAll sets 0x20.
     */
    public long mDirtyFlags = -1L;

    public RealTimeDrivingBinding(DataBindingComponent bindingComponent, View scrollView) {
        this(bindingComponent, scrollView, ViewDataBinding.mapBindings(bindingComponent, scrollView, 18, INCLUDES, VIEW_IDS));
    }

    private RealTimeDrivingBinding(DataBindingComponent bindingComponent, View scrollView, Object[] bindings) {
        // The casts must follow the slot numbers from INCLUDES and VIEW_IDS. The 4 matches the
        // four local field ids that onFieldChange handles.
        super(bindingComponent, scrollView, 4
                , (MaterialCardView) bindings[16],
                (FrameLayout) bindings[5],
                (app.binding.TipItemBinding) bindings[12],
                (MaterialTextView) bindings[2],
                (View) bindings[13],
                (app.binding.ToolbarBinding) bindings[9],
                (MaterialTextView) bindings[8],
                (MaterialTextView) bindings[7],
                (MaterialTextView) bindings[17],
                (MaterialCardView) bindings[6],
                (ConstraintLayout) bindings[1],
                (ScrollView) bindings[0],
                (MaterialCardView) bindings[14],
                (app.binding.TipItemBinding) bindings[10],
                (MaterialCardView) bindings[15],
                (app.binding.TipItemBinding) bindings[11]);
        // Clearing the tags that mapBindings read from the layout leaves them free for other use.
        // Each included binding is registered as contained so that its changes reach
        // onFieldChange.
        this.frameView.setTag(null);
        if (this.headerSection != null) {
            setContainedBinding(this.headerSection);
        }
        this.titleView.setTag(null);
        if (this.includedLayout != null) {
            setContainedBinding(this.includedLayout);
        }
        ((ConstraintLayout) bindings[3]).setTag(null);
        ((ConstraintLayout) bindings[4]).setTag(null);
        this.firstTextView.setTag(null);
        this.secondTextView.setTag(null);
        this.cardView.setTag(null);
        this.contentLayout.setTag(null);
        this.scrollView.setTag(null);
        if (this.leadingSection != null) {
            setContainedBinding(this.leadingSection);
        }
        if (this.trailingSection != null) {
            setContainedBinding(this.trailingSection);
        }
        // Tagging the scroll view root lets this binding be looked up again from it.
        scrollView.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Only the full invalidation bit is left, which makes the next executeBindings set the
        // fixed labels and reread every view model value. Each child binding is then invalidated
        // as well.
        synchronized (this) {
            mDirtyFlags = 0x20L;
        }
        this.includedLayout.invalidateAll();
        this.leadingSection.invalidateAll();
        this.trailingSection.invalidateAll();
        this.headerSection.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each nested switch subtracts 1 before testing 0, so id 0 is the daytime section, 1 soft
        // braking, 2 steady acceleration and 3 the toolbar. Any other id, for example 4, falls
        // through to false.
        switch (localFieldId) {
            case 0:
                return onChangeHeaderSection((app.binding.TipItemBinding) object, fieldId);
            default:
                localFieldId -= 1;
                switch (localFieldId) {
                    case 0:
                        return onChangeLeadingSection((app.binding.TipItemBinding) object, fieldId);
                    default:
                        localFieldId -= 1;
                        switch (localFieldId) {
                            case 0:
                                return onChangeTrailingSection((app.binding.TipItemBinding) object, fieldId);
                            default:
                                localFieldId -= 1;
                                switch (localFieldId) {
                                    case 0:
                                        return onChangeIncludedLayout((app.binding.ToolbarBinding) object, fieldId);
                                    default:
                                        return false;
                                }
                        }
                }
        }
    }

    private boolean onChangeHeaderSection(TipItemBinding headerSection, int fieldId) {
        // Only field id 0 from a child marks this binding dirty; each child has its own bit, from
        // 0x1 through 0x8.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        return true;
    }

    private boolean onChangeLeadingSection(TipItemBinding leadingSection, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        return true;
    }

    private boolean onChangeTrailingSection(TipItemBinding trailingSection, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        return true;
    }

    private boolean onChangeIncludedLayout(ToolbarBinding includedLayout, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        return true;
    }

    @Override
    public void setViewModel(RealTimeDrivingViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            // Setting 0x10 makes the next pass recompute every value derived from the view model,
            // but not the fixed labels under 0x20.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(100);
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // The mask is copied and cleared atomically, so updates arriving mid-bind set new bits and
        // schedule a further pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        RealTimeDrivingViewModel viewModel = this.viewModel;
        String viewModelPerformanceTitle = null;
        String viewModelOperatorPerformanceMiles = null;
        Visibility viewModelMilesCardVisibility = null;
        String viewModelMilesInfoDescription = null;
        String viewModelDaytimeDrivingDescription = null;
        RTTelematicsRepoImpl.OperatorPerformance viewModelOperatorPerformance = null;
        String viewModelSteadyAccelerationCoachingText = null;
        DaytimeInfoAction viewModelDaytimeDrivingInfoAction = null;
        String viewModelSoftBrakingCoachingText = null;
        Header viewModelHeader = null;
        RTTelematicsRepoImpl.RatingLevel viewModelOperatorPerformanceDaytimeRating = null;
        String viewModelOperatorPerformanceDaytimeText = null;
        RTTelematicsRepoImpl.RatingLevel viewModelOperatorPerformanceSoftBrakingRating = null;
        String viewModelOperatorPerformanceSoftBrakingText = null;
        RTTelematicsRepoImpl.RatingLevel viewModelOperatorPerformanceSteadyAccelerationRating = null;
        String viewModelOperatorPerformanceSteadyAccelerationText = null;
        // Mask 0x30 means a new view model or a full invalidation. A change reported only by a
        // child, such as 0x2, skips this block. With a null view model every value stays null, and
        // null is what the views and sections receive.
        if ((dirtyFlags & 0x30L) != 0) {
            if (viewModel != null) {
                // The miles limit is formatted into the description string, and the same limit is
                // used below to decide whether the card shows.
                viewModelMilesInfoDescription = viewModel.resources.getString(R.string.rt_miles_info_description,
                        viewModel.accountRepository.getMilesLimit());
                viewModelOperatorPerformance = viewModel.getOperatorPerformance();
                viewModelSteadyAccelerationCoachingText = viewModel.getCoachingText(viewModel.getOperatorPerformance().getSteadyAccelerationRating(), RealTimeDrivingViewModel.CoachingType.STEADY_ACCELERATION);
                viewModelSoftBrakingCoachingText = viewModel.getCoachingText(viewModel.getOperatorPerformance().getSoftBrakingRating(), RealTimeDrivingViewModel.CoachingType.SOFT_BRAKING);
                viewModelHeader = viewModel.header;

                // The miles card shows only below the mileage limit and when the account's state is not TX
                if (viewModel.getOperatorPerformance().getTotalDistance() < viewModel.accountRepository.getMilesLimit()) {
                    PolicyAccount account = viewModel.accountRepository.getAccount();
                    if (!Intrinsics.areEqual(account != null ? account.state : null, "TX")) {
                        viewModelMilesCardVisibility = Visibility.VISIBLE;
                    } else {
                        viewModelMilesCardVisibility = Visibility.GONE;
                    }
                } else {
                    viewModelMilesCardVisibility = Visibility.GONE;
                }

                // First name of the driver whose id matches the view model's driver
                Iterable drivers = viewModel.accountRepository.getDrivers();
                String driverName;
                if (drivers != null) {
                    // The loop stops at the first driver whose id equals driverId, using a
                    // null-tolerant comparison. Running out of drivers leaves driver null, so a
                    // missing match gives no name rather than the last driver.
                    Iterator iterator = drivers.iterator();
                    Object driver;
                    do {
                        if (!iterator.hasNext()) {
                            driver = null;
                            break;
                        }
                        driver = iterator.next();
                    } while (!Intrinsics.areEqual(((PolicyAccount.Driver) driver).id, viewModel.driverId));
                    PolicyAccount.Driver currentDriver = (PolicyAccount.Driver) driver;
                    if (currentDriver != null) {
                        String firstName = currentDriver.firstName;
                        if (firstName != null) {
                            // Only the first letter of the first name is upper-cased; the rest is
                            // kept as it is.
                            driverName = StringsKt.capitalize(firstName);
                        } else {
                            driverName = null;
                        }
                    } else {
                        driverName = null;
                    }
                } else {
                    driverName = null;
                }
                // Without a matched driver or first name, the title text becomes null instead of a
                // string with an empty name.
                viewModelPerformanceTitle = driverName != null
                        ? viewModel.resources.getString(R.string.rt_performance_details_title_text, driverName) : null;
                // The total distance is shown as its plain string form, with no unit or
                // formatting.
                viewModelOperatorPerformanceMiles = String.valueOf(viewModel.getOperatorPerformance().getTotalDistance());
                viewModelDaytimeDrivingDescription = viewModel.resources.getString(R.string.rt_daytime_driving_description);
                viewModelDaytimeDrivingInfoAction = infoAction;
                if (viewModelDaytimeDrivingInfoAction == null) {
                    viewModelDaytimeDrivingInfoAction = new DaytimeInfoAction();
                    infoAction = viewModelDaytimeDrivingInfoAction;
                }
                // The action always points at the view model of the latest pass, even though the
                // object itself is reused.
                viewModelDaytimeDrivingInfoAction.model = viewModel;
            }
            // The three ratings and their texts are read only when operator performance was
            // obtained, and otherwise stay null.
            if (viewModelOperatorPerformance != null) {
                viewModelOperatorPerformanceDaytimeRating = viewModelOperatorPerformance.getDaytimeDrivingRating();
                viewModelOperatorPerformanceSteadyAccelerationText = viewModelOperatorPerformance.getSteadyAccelerationRatingText();
                viewModelOperatorPerformanceSoftBrakingRating = viewModelOperatorPerformance.getSoftBrakingRating();
                viewModelOperatorPerformanceSoftBrakingText = viewModelOperatorPerformance.getSoftBrakingRatingText();
                viewModelOperatorPerformanceDaytimeText = viewModelOperatorPerformance.getDaytimeDrivingRatingText();
                viewModelOperatorPerformanceSteadyAccelerationRating = viewModelOperatorPerformance.getSteadyAccelerationRating();
            }
        }
        // These labels and visibility flags never come from the view model. Only the daytime
        // section starts visible; the soft braking and steady acceleration sections are set hidden
        // here.
        if ((dirtyFlags & 0x20L) != 0) {
            this.headerSection.setVisible(true);
            this.headerSection.setEnabled(true);
            this.headerSection.setTitle(getRoot().getResources().getString(R.string.rt_dashboard_daytimedriving_info));
            this.headerSection.setLabel(getRoot().getResources().getString(R.string.rt_dashboard_daytimedriving_title));

            this.leadingSection.setVisible(false);
            this.leadingSection.setEnabled(true);
            this.leadingSection.setLabel(getRoot().getResources().getString(R.string.rt_dashboard_softbraking_title));

            this.trailingSection.setVisible(false);
            this.trailingSection.setEnabled(true);
            this.trailingSection.setLabel(getRoot().getResources().getString(R.string.rt_dashboard_steadyacceleration_title));
        }
        // Every value is pushed together, so fields that are null after a view model change clear
        // the previous text and ratings.
        if ((dirtyFlags & 0x30L) != 0) {
            this.headerSection.setViewModel(viewModelOperatorPerformanceDaytimeRating);
            this.headerSection.setSubtitle(viewModelDaytimeDrivingDescription);
            this.headerSection.setFooter(viewModelOperatorPerformanceDaytimeText);
            this.headerSection.setClickAction(viewModelDaytimeDrivingInfoAction);
            TextViewBindingAdapter.setText(this.titleView, viewModelPerformanceTitle);

            this.includedLayout.setToolbarModel(viewModelHeader);
            TextViewBindingAdapter.setText(this.firstTextView, viewModelMilesInfoDescription);
            TextViewBindingAdapter.setText(this.secondTextView, viewModelOperatorPerformanceMiles);
            // The miles card visibility is applied last among the miles views, using the VISIBLE
            // or GONE value decided above.
            ViewExtensionsKt.applyVisibility(this.cardView, viewModelMilesCardVisibility);

            this.leadingSection.setViewModel(viewModelOperatorPerformanceSoftBrakingRating);
            this.leadingSection.setSubtitle(viewModelSoftBrakingCoachingText);
            this.leadingSection.setFooter(viewModelOperatorPerformanceSoftBrakingText);

            this.trailingSection.setViewModel(viewModelOperatorPerformanceSteadyAccelerationRating);
            this.trailingSection.setSubtitle(viewModelSteadyAccelerationCoachingText);
            this.trailingSection.setFooter(viewModelOperatorPerformanceSteadyAccelerationText);
        }
        // The children flush on every pass, including passes where only a child's own bit was set,
        // so their pending changes are applied here.
        this.includedLayout.executePendingBindings();
        this.leadingSection.executePendingBindings();
        this.trailingSection.executePendingBindings();
        this.headerSection.executePendingBindings();
    }

    @Override
    public boolean hasPendingBindings() {
        // The binding reports pending work if its own mask or any of the four children has
        // something left to bind.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (includedLayout.hasPendingBindings()) {
            return true;
        }
        if (leadingSection.hasPendingBindings()) {
            return true;
        }
        if (trailingSection.hasPendingBindings()) {
            return true;
        }
        if (headerSection.hasPendingBindings()) {
            return true;
        }
        return false;
    }

}
