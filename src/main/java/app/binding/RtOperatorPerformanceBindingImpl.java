package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;
import com.solvobex.pm.internet.mobile.android.libertymutual.R;

import app.leaderboard.ui.UiItem.OperatorSummary;
import bindingadapters.ScopeProvider;
import clickbinding.ClickBindingAdapter;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import textbinding.TextBindingAdapter;
import ui.listeners.ClickHandler;

/**
 * Binds an operator summary card: header, status text, a completed row or details button, and
 * three included rating rows that each get their own view model and title.
 */
public class RtOperatorPerformanceBindingImpl extends PolicyCardBinding implements ClickHandler.ClickTarget {
    public static final ViewDataBinding.IncludedLayouts INCLUDES;
    public static final SparseIntArray VIEW_IDS;
    public final ConstraintLayout rootLayout;
    public final View.OnClickListener clickListener;
    public long dirtyFlags = -1L;

    static {
        // 16 is the number of view slots that mapBindings fills; the included layouts sit at slots
        // 10 to 12 inside the layout at slot 7.
        ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(16);

        INCLUDES = includedLayouts;
        includedLayouts.setIncludes(7, new String[]{"layout_rt_operator_performance_summary", "layout_rt_operator_performance_summary", "layout_rt_operator_performance_summary"}, new int[]{10, 11, 12}, new int[]{R.layout.layout_rt_operator_performance_summary, R.layout.layout_rt_operator_performance_summary, R.layout.layout_rt_operator_performance_summary});
        SparseIntArray sparseIntArray = new SparseIntArray();

        VIEW_IDS = sparseIntArray;
        // Views listed here have ids but no binding expressions; slots 13 to 15 go straight to the
        // superclass fields.
        sparseIntArray.put(R.id.operatorCompletedImageView, 13);
        sparseIntArray.put(R.id.operatorIdentificationHeader, 14);
        sparseIntArray.put(R.id.operatorNameContainer, 15);
    }

    public RtOperatorPerformanceBindingImpl(DataBindingComponent bindingComponent, View root) {
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 16, RtOperatorPerformanceBindingImpl.INCLUDES, RtOperatorPerformanceBindingImpl.VIEW_IDS);

        // The superclass call has to come first, so every child view is looked up from the
        // bindings array before any field is set.
        super(bindingComponent, root, 3, (MaterialTextView) bindings[9], (ConstraintLayout) bindings[2], (AppCompatImageView) bindings[13], (MaterialTextView) bindings[3], (MaterialCardView) bindings[0], (ConstraintLayout) bindings[14], (LinearLayout) bindings[15], (LinearLayout) bindings[7], (TitleDescriptionBinding) bindings[11], (TitleDescriptionBinding) bindings[10], (TitleDescriptionBinding) bindings[12], (AppCompatImageView) bindings[4], (MaterialTextView) bindings[5], (MaterialTextView) bindings[6], (AppCompatButton) bindings[8]);

        this.rootLayout = (ConstraintLayout) bindings[1];
        // The tags are cleared so the views no longer carry layout tags once binding has taken
        // them over.
        this.rootLayout.setTag((Object) null);
        this.completedContainer.setTag((Object) null);
        this.completedText.setTag((Object) null);
        this.statusText.setTag((Object) null);
        this.cardView.setTag((Object) null);
        this.performanceLayout.setTag((Object) null);
        ViewDataBinding viewdata = this.steadyAccelerationLayout;

        if (viewdata != null) {
            // Each included binding gets this binding as its parent, so it rebinds along with this
            // one.
            viewdata.k = this;
        }

        viewdata = this.softBrakingLayout;
        if (viewdata != null) {
            viewdata.k = this;
        }

        viewdata = this.daytimeDrivingLayout;
        if (viewdata != null) {
            viewdata.k = this;
        }

        this.operatorImage.setTag((Object) null);
        this.operatorNameText.setTag((Object) null);
        this.operatorSubtitleText.setTag((Object) null);
        this.performanceDetailsButton.setTag((Object) null);
        root.setTag(R.id.dataBinding, this);
        // Source id 1 is what handleClick receives from the details button.
        this.clickListener = new ClickHandler(this, 1);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 16 means a full rebind; it is the only thing that turns on the static title and
            // click listener bindings.
            this.dirtyFlags = 16L;
        }

        // The child bindings are invalidated too, so a full rebind also refreshes the rating rows.
        this.softBrakingLayout.invalidateAll();
        this.steadyAccelerationLayout.invalidateAll();
        this.daytimeDrivingLayout.invalidateAll();
        this.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean flag;
        TitleDescriptionBinding titledescriptionbinding;

        // Local field ids 0 to 2 map to dirty bits 1, 2 and 4; only field id 0, a whole-object
        // change, marks the binding dirty.
        switch (localFieldId) {
            case 0:
                titledescriptionbinding = (TitleDescriptionBinding) object;
                flag = false;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 1L;
                        flag = true;
                    }
                }

                return flag;
            case 1:
                titledescriptionbinding = (TitleDescriptionBinding) object;
                flag = false;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 2L;
                        flag = true;
                    }
                }

                return flag;
            case 2:
                titledescriptionbinding = (TitleDescriptionBinding) object;
                flag = false;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 4L;
                        flag = true;
                    }
                }

                return flag;
            default:
                return false;
        }
    }

    @Override
    public void setViewModel(OperatorSummary viewmodel) {
        this.viewModel = viewmodel;
        synchronized (this) {
            // Bit 8 together with bit 16 forms the mask 24 that drives the view model section of
            // executeBindings.
            this.dirtyFlags |= 8L;
        }

        this.notifyPropertyChanged(56);
        this.requestRebind();
    }

    @Override
    public final void handleClick(int sourceId, View view) {
        OperatorSummary operatorsummary = this.viewModel;
        int flag = 1;

        // A null view model or a null callback makes the click do nothing.
        if ((operatorsummary != null ? 1 : 0) != 0) {
            Function0<Unit> actioncallback = operatorsummary.performanceDetailsOnClick;

            if ((actioncallback == null ? 0 : flag) != 0) {
                Unit unit = actioncallback.invoke();
            }
        }

    }

    @Override
    public void executeBindings() {
        long l;
        synchronized (this) {
            // The flags are read and cleared under the lock, so changes made during binding set
            // new bits and cause another pass.
            l = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        OperatorSummary operatorsummary = this.viewModel;

        OperatorSummary.Operator operator = null;
        OperatorSummary.Status status = null;
        boolean isComplete = false;
        Integer completedMessageRes = null;
        Integer statusMessageRes = null;
        Integer operatorAvatarRes = null;
        String operatorName = null;
        String operatorSubtitle = null;
        String avatarContentDescription = null;
        String summaryContentDescription = null;
        int completedVisibility = 0;
        int buttonVisibility = 0;
        int avatarVisibility = 0;

        OperatorSummary.PerformanceRatingItem steadyAcceleration = null;
        OperatorSummary.PerformanceRatingItem softBraking = null;
        OperatorSummary.PerformanceRatingItem daytimeDriving = null;

        // 24L: the view model changed or everything was invalidated
        if ((l & 24L) != 0L) {

            if (operatorsummary != null) {
                operator = operatorsummary.operator;
                status = operatorsummary.status;
                softBraking = operatorsummary.softBrakingRating;
                steadyAcceleration = operatorsummary.accelerationRating;
                summaryContentDescription = operatorsummary.summaryContentDescription;
                daytimeDriving = operatorsummary.daytimeDrivingRating;
            }

            if (operator != null) {
                operatorSubtitle = operator.subtitle;
                avatarContentDescription = operator.avatarContentDescription;
                operatorAvatarRes = operator.avatarRes;
                operatorName = operator.name;
            }

            if (status != null) {
                completedMessageRes = status.completedMessageRes;
                statusMessageRes = status.messageRes;
                isComplete = status.isComplete;
            }

            if ((l & 24L) != 0L) {
                // The bits from 32 to 1024 only record which branch was taken; nothing later reads
                // them.
                if (isComplete) {
                    l |= 64L;
                    l |= 256L;
                } else {
                    l |= 32L;
                    l |= 128L;
                }
            }

            boolean hasAvatar = operatorAvatarRes != null;

            // 8 and 0 are View.GONE and View.VISIBLE. A complete status hides the details button
            // and shows the completed row, and the reverse when it is incomplete or when the
            // status is null.
            buttonVisibility = isComplete ? 8 : 0;
            completedVisibility = isComplete ? 0 : 8;

            if ((l & 24L) != 0L) {
                if (hasAvatar) {
                    l |= 1024L;
                } else {
                    l |= 512L;
                }
            }

            // The avatar is hidden when there is no resource id, and that includes a null
            // operator.
            avatarVisibility = hasAvatar ? 0 : 8;
        }

        if ((l & 24L) != 0L) {
            // Content descriptions are set only when the check on ViewDataBinding.t passes.
            if (ViewDataBinding.t >= 4) {
                this.rootLayout.setContentDescription(summaryContentDescription);
                this.operatorImage.setContentDescription(avatarContentDescription);
            }

            this.completedText.setVisibility(completedVisibility);
            ScopeProvider.setTextRes(this.completedText, completedMessageRes);
            this.completedContainer.setVisibility(completedVisibility);
            ScopeProvider.setTextRes(this.statusText, statusMessageRes);
            this.steadyAccelerationLayout.setViewModel(steadyAcceleration);
            this.softBrakingLayout.setViewModel(softBraking);
            this.daytimeDrivingLayout.setViewModel(daytimeDriving);
            this.operatorImage.setTag(operatorAvatarRes);
            this.operatorImage.setVisibility(avatarVisibility);
            ScopeProvider.setImageRes(this.operatorImage, operatorAvatarRes);
            TextBindingAdapter.setText(this.operatorNameText, operatorName);
            TextBindingAdapter.setText(this.operatorSubtitleText, operatorSubtitle);
            this.performanceDetailsButton.setVisibility(buttonVisibility);
        }

        // 16L: only set on a full invalidation, so static values are bound once
        if ((l & 16L) != 0L) {
            // Titles come from this binding's resources; they are set once because they never
            // depend on the view model.
            this.steadyAccelerationLayout.setTitle(this.e_4.getResources().getString(R.string.rt_dashboard_steadyacceleration_title));
            this.softBrakingLayout.setTitle(this.e_4.getResources().getString(R.string.rt_dashboard_softbraking_title));
            this.daytimeDrivingLayout.setTitle(this.e_4.getResources().getString(R.string.rt_dashboard_daytimedriving_title));
            ClickBindingAdapter.setOnClickListener(this.performanceDetailsButton, clickListener);
        }

        // Pending child bindings run after this binding, so each child binds its new view model
        // straight away.
        this.softBrakingLayout.executePendingBindings();
        this.steadyAccelerationLayout.executePendingBindings();
        this.daytimeDrivingLayout.executePendingBindings();

    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }

        if (this.softBrakingLayout.hasPendingBindings()) {
            return true;
        }

        if (this.steadyAccelerationLayout.hasPendingBindings()) {
            return true;
        }

        if (this.daytimeDrivingLayout.hasPendingBindings()) {
            return true;
        }

        return false;
    }

}
