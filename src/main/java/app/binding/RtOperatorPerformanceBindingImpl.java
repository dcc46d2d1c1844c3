/*
 * Binds an operator performance card from an OperatorSummary: the operator's name, ranking text
 * and avatar, a status header and message, three included rating sections and a details button.
 * The three section bindings are local fields 0 to 2 and set dirty bits 1, 2 and 4 when they
 * change as a whole. setViewModel sets bit 8 and invalidateAll sets bit 16. executeBindings copies
 * the summary's values into the views on bit 8 or 16, sets the section titles and click listener
 * only on bit 16, then flushes the sections.
 */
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
import app.binding.adapters.ViewBindingAdapters;
import app.binding.adapters.ClickBindingAdapter;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import androidx.databinding.adapters.TextViewBindingAdapter;
import ui.listeners.ClickHandler;

public class RtOperatorPerformanceBindingImpl extends PolicyCardBinding implements ClickHandler.ClickTarget {
    public static final ViewDataBinding.IncludedLayouts INCLUDES;
    public static final SparseIntArray VIEW_IDS;
    public final ConstraintLayout rootLayout;
    public final View.OnClickListener clickListener;
    public long dirtyFlags = -1L;

    static {
        ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(16);

        INCLUDES = includedLayouts;
        // Slot 7, the LinearLayout, holds three copies of the same summary layout, whose bindings
        // are placed at indices 10, 11 and 12.
        includedLayouts.setIncludes(7, new String[]{"layout_rt_operator_performance_summary", "layout_rt_operator_performance_summary", "layout_rt_operator_performance_summary"}, new int[]{10, 11, 12}, new int[]{R.layout.layout_rt_operator_performance_summary, R.layout.layout_rt_operator_performance_summary, R.layout.layout_rt_operator_performance_summary});
        SparseIntArray sparseIntArray = new SparseIntArray();

        VIEW_IDS = sparseIntArray;
        // These views have ids but no expressions, so mapBindings stores them at indices 13 to 15.
        sparseIntArray.put(R.id.operatorCompletedImageView, 13);
        sparseIntArray.put(R.id.operatorIdentificationHeader, 14);
        sparseIntArray.put(R.id.operatorNameContainer, 15);
    }

    public RtOperatorPerformanceBindingImpl(DataBindingComponent bindingComponent, View root) {
        // One tree walk fills 16 slots: the card at 0, views with expressions at 1 to 9, the
        // included sections at 10 to 12 and the id-only views at 13 to 15.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, RtOperatorPerformanceBindingImpl.INCLUDES, RtOperatorPerformanceBindingImpl.VIEW_IDS));
    }

    private RtOperatorPerformanceBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {

        // The local field count of 3 gives one field per included section; the section bindings
        // are passed in the order 11, 10, 12.
        super(bindingComponent, root, 3, (MaterialTextView) bindings[9], (ConstraintLayout) bindings[2], (AppCompatImageView) bindings[13], (MaterialTextView) bindings[3], (MaterialCardView) bindings[0], (ConstraintLayout) bindings[14], (LinearLayout) bindings[15], (LinearLayout) bindings[7], (TitleDescriptionBinding) bindings[11], (TitleDescriptionBinding) bindings[10], (TitleDescriptionBinding) bindings[12], (AppCompatImageView) bindings[4], (MaterialTextView) bindings[5], (MaterialTextView) bindings[6], (AppCompatButton) bindings[8]);

        // Index 1 is the one expression-bearing view the superclass does not receive, so this
        // class keeps it itself.
        this.rootLayout = (ConstraintLayout) bindings[1];
        this.rootLayout.setTag((Object) null);
        this.cardContent.setTag((Object) null);
        this.headerTitle.setTag((Object) null);
        this.subtitleText.setTag((Object) null);
        this.cardView.setTag((Object) null);
        this.detailsLayout.setTag((Object) null);
        ViewDataBinding viewdata = this.firstSection;

        if (viewdata != null) {
            // Each section is registered as a child so it rebinds within this binding's pass.
            setContainedBinding(viewdata);
        }

        viewdata = this.secondSection;
        if (viewdata != null) {
            setContainedBinding(viewdata);
        }

        viewdata = this.thirdSection;
        if (viewdata != null) {
            setContainedBinding(viewdata);
        }

        this.icon.setTag((Object) null);
        this.valueText.setTag((Object) null);
        this.footnoteText.setTag((Object) null);
        this.actionButton.setTag((Object) null);
        root.setTag(R.id.dataBinding, this);
        // Source id 1 is the only one created, so onViewClicked does not check the id.
        this.clickListener = new ClickHandler(this, 1);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 16 alone triggers the one-time section titles and listener in executeBindings.
            this.dirtyFlags = 16L;
        }

        this.secondSection.invalidateAll();
        this.firstSection.invalidateAll();
        this.thirdSection.invalidateAll();
        this.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean flag;
        TitleDescriptionBinding titledescriptionbinding;

        switch (localFieldId) {
            case 0:
                titledescriptionbinding = (TitleDescriptionBinding) object;
                flag = false;
                // Only a whole-object change (field id 0) of section 0 sets bit 1. Bits 1, 2 and 4
                // miss mask 24, so such changes rebind nothing in this class and only reach the
                // sections' own pending bindings.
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
            // Bit 8 makes the next pass re-read every value from the summary.
            this.dirtyFlags |= 8L;
        }

        this.notifyPropertyChanged(56);
        this.requestRebind();
    }

    @Override
    public final void onViewClicked(int sourceId, View view) {
        OperatorSummary operatorsummary = this.viewModel;
        int flag = 1;

        // Nothing happens if there is no summary or it has no details callback; the callback's
        // Unit result is discarded.
        if ((operatorsummary != null ? 1 : 0) != 0) {
            Function0<Unit> actioncallback = operatorsummary.getPerformanceDetailsOnClick();

            if ((actioncallback == null ? 0 : flag) != 0) {
                Unit unit = actioncallback.invoke();
            }
        }

    }

    @Override
    public void executeBindings() {
        long l;
        synchronized (this) {
            l = this.dirtyFlags;
            // Copying and clearing the flags under the lock keeps changes made during the pass for
            // the next one.
            this.dirtyFlags = 0L;
        }

        OperatorSummary operatorsummary = this.viewModel;

        OperatorSummary.Operator operator = null;
        OperatorSummary.Status status = null;
        // With a null summary, operator or status, these defaults reach the views: null texts and
        // resource ids, and isComplete false.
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
                operator = operatorsummary.getOperator();
                status = operatorsummary.getStatus();
                softBraking = operatorsummary.getSoftBrakingRating();
                steadyAcceleration = operatorsummary.getAccelerationRating();
                summaryContentDescription = operatorsummary.getSummaryContentDescription();
                daytimeDriving = operatorsummary.getDaytimeDrivingRating();
            }

            if (operator != null) {
                operatorSubtitle = operator.getRankingText();
                avatarContentDescription = operator.getIconContentDescription();
                operatorAvatarRes = operator.getIconId();
                operatorName = operator.getName();
            }

            if (status != null) {
                completedMessageRes = status.getTitleId();
                statusMessageRes = status.getTextId();
                isComplete = status.isCompleted();
            }

            if ((l & 24L) != 0L) {
                if (isComplete) {
                    l |= 64L;
                    l |= 256L;
                } else {
                    l |= 32L;
                    l |= 128L;
                }
            }

            boolean hasAvatar = operatorAvatarRes != null;

            // 8 and 0 are View.GONE and View.VISIBLE. A completed status hides the button and
            // shows the header and card content; otherwise it is the reverse, so a missing status
            // also shows the button.
            buttonVisibility = isComplete ? 8 : 0;
            completedVisibility = isComplete ? 0 : 8;

            if ((l & 24L) != 0L) {
                if (hasAvatar) {
                    l |= 1024L;
                } else {
                    l |= 512L;
                }
            }

            // The avatar is hidden when the operator or its icon id is missing. For example, a
            // null operator leaves operatorAvatarRes null, which gives 8.
            avatarVisibility = hasAvatar ? 0 : 8;
        }

        if ((l & 24L) != 0L) {
            // Content descriptions are set only when the check on getBuildSdkInt() passes.
            if (getBuildSdkInt() >= 4) {
                this.rootLayout.setContentDescription(summaryContentDescription);
                this.icon.setContentDescription(avatarContentDescription);
            }

            this.headerTitle.setVisibility(completedVisibility);
            ViewBindingAdapters.setTextRes(this.headerTitle, completedMessageRes);
            this.cardContent.setVisibility(completedVisibility);
            ViewBindingAdapters.setTextRes(this.subtitleText, statusMessageRes);
            // Each section gets one rating item; a null summary passes null to all three.
            this.firstSection.setViewModel(steadyAcceleration);
            this.secondSection.setViewModel(softBraking);
            this.thirdSection.setViewModel(daytimeDriving);
            // The avatar's resource id is stored as the view's tag as well as being drawn.
            this.icon.setTag(operatorAvatarRes);
            this.icon.setVisibility(avatarVisibility);
            ViewBindingAdapters.setImageRes(this.icon, operatorAvatarRes);
            TextViewBindingAdapter.setText(this.valueText, operatorName);
            TextViewBindingAdapter.setText(this.footnoteText, operatorSubtitle);
            this.actionButton.setVisibility(buttonVisibility);
        }

        // 16L: only set on a full invalidation, so static values are bound once
        if ((l & 16L) != 0L) {
            this.firstSection.setTitle(getRoot().getResources().getString(R.string.rt_dashboard_steadyacceleration_title));
            this.secondSection.setTitle(getRoot().getResources().getString(R.string.rt_dashboard_softbraking_title));
            this.thirdSection.setTitle(getRoot().getResources().getString(R.string.rt_dashboard_daytimedriving_title));
            // The listener is attached only on a full invalidation; view-model changes keep the
            // existing one.
            ClickBindingAdapter.setOnClickListener(this.actionButton, clickListener);
        }

        // Sections are flushed on every pass, whatever bits were set.
        this.secondSection.executePendingBindings();
        this.firstSection.executePendingBindings();
        this.thirdSection.executePendingBindings();

    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }

        // Any section with pending work keeps this binding pending too.
        if (this.secondSection.hasPendingBindings()) {
            return true;
        }

        if (this.firstSection.hasPendingBindings()) {
            return true;
        }

        if (this.thirdSection.hasPendingBindings()) {
            return true;
        }

        return false;
    }

}
