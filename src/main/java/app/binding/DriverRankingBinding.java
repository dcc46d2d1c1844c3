/*
 * Binds a dashboard driver-ranking card. setCardModel stores the item, marks bit 0x1 and schedules
 * a rebind; executeBindings then rebuilds the alerts container with rows for the item's alerts.
 * Bit 0x2, set by invalidateAll, also wires two click listeners, one on the action button and one
 * on the inner layout. Clicks come back through ClickHandler to onViewClicked, which runs the
 * model's card callback whichever of the two views was tapped. Flag changes happen under the
 * instance lock, so a setter and a rebind never lose each other's bits.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import kotlin.jvm.internal.Intrinsics;
import app.binding.adapters.ClickBindingAdapter;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;
import com.solvobex.pm.internet.mobile.android.libertymutual.R;
import kotlin.Unit;
import app.dashboard.actions.BadgeKind;
import app.dashboard.actions.DashboardItem;
import kotlin.jvm.functions.Function0;
import ui.listeners.ClickHandler;

public class DriverRankingBinding extends CardButtonBinding2 implements ClickHandler.ClickTarget {

    /**
     * Maps view ids with no bound expression to slots in the bindings array; here the title text
     * view lands in slot 4.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * All bits are set only until the constructor's invalidateAll replaces them with 0x2; bit 0x1
     * later means the model changed.
     */
    public long dirtyFlags = -1L;

    // views
    public final ConstraintLayout mboundView01;

    // View Listeners
    public final View.OnClickListener firstClickListener;
    public final View.OnClickListener secondClickListener;

    static {
        sViewsWithIds.put(R.id.driverRankingTitleTextView, 4);
    }

    public DriverRankingBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings scans the view tree into a five-slot array: slots 0 to 3 come from tagged
        // views and slot 4 from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private DriverRankingBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (LinearLayout) bindings[2],
                (MaterialCardView) bindings[0],
                (MaterialTextView) bindings[4],
                (AppCompatButton) bindings[3]
        );
        // Clears the tags used to find these views, now that the views are held in fields.
        this.alertsContainer.setTag(null);
        this.cardView.setTag(null);
        this.actionButton.setTag(null);
        this.mboundView01 = (ConstraintLayout) bindings[1];
        this.mboundView01.setTag(null);
        // Lets the binding be found again from its root view.
        root.setTag(R.id.dataBinding, this);

        // The ids 1 and 2 become the sourceId values that onViewClicked switches on.
        this.firstClickListener = new ClickHandler(this, 1);
        this.secondClickListener = new ClickHandler(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites rather than ORs, so a pending 0x1 is dropped; 0x2 lies inside the 0x3
            // model mask, so the model is still rebound.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public void setCardModel(DashboardItem.DriverRankingItem driverRankingItem) {
        this.model = driverRankingItem;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        // Tells property observers that the model changed before the rebind is scheduled.
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    // Listener Stub Implementations
    @Override
    public final void onViewClicked(int sourceId, View callbackArg_0) {
        // Both ids call the same getDriverRankingCard callback; a null model or a null callback
        // makes the click do nothing.
        switch (sourceId) {
            case 1: {
                DashboardItem.DriverRankingItem driverRankingItem = this.model;
                if (driverRankingItem != null) {
                    Function0<Unit> unitActionCallback = driverRankingItem.getDriverRankingCard();
                    if (unitActionCallback != null) {
                        unitActionCallback.invoke();
                    }
                }
                break;
            }
            case 2: {
                DashboardItem.DriverRankingItem driverRankingItem1 = this.model;
                if (driverRankingItem1 != null) {
                    Function0<Unit> unitActionCallback1 = driverRankingItem1.getDriverRankingCard();
                    if (unitActionCallback1 != null) {
                        unitActionCallback1.invoke();
                    }
                }
                break;
            }
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copies and clears the flags in one locked step, so a setter running during the
            // rebind sets bits for the next pass instead of losing them.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        DashboardItem.DriverRankingItem driverRankingItem = this.model;
        // Nonzero when either the model changed (0x1) or everything was invalidated (0x2).
        long modelDirtyFlags = dirtyFlags & 0x3L;
        Iterable<DashboardItem.DriverRankingListItem> modelDriverAlerts;
        if (modelDirtyFlags != 0L && driverRankingItem != null) {
            modelDriverAlerts = driverRankingItem.getDriverAlerts();
        } else {
            modelDriverAlerts = null;
        }
        if (modelDirtyFlags != 0L) {
            ViewGroup container = this.alertsContainer;
            Intrinsics.checkNotNullParameter(container, "<this>");
            LayoutInflater inflater = LayoutInflater.from(container.getContext());
            // Each rebind starts from an empty container, so rows never pile up; with a null model
            // or a null alert list the container stays empty.
            container.removeAllViewsInLayout();
            if (modelDriverAlerts != null) {
                // Inflates one row per alert, picking the layout by its kind.
                for (DashboardItem.DriverRankingListItem alert : modelDriverAlerts) {
                    BadgeKind kind = alert.getType();
                    // Only the ALERT and MEDAL kinds produce a row; any other kind is skipped.
                    // Inflating with attach set to true adds the row to the container. Example:
                    // kinds ALERT, MEDAL, ALERT give three rows in that order.
                    switch (kind) {
                        case ALERT: {
                            androidx.databinding.DataBindingComponent defaultComponent = androidx.databinding.DataBindingUtil.getDefaultComponent();
                            ((IconTextLayoutBinding) ViewDataBinding.inflateInternal(inflater,
                                    R.layout.layout_rt_driver_ranking_alert, container, true, null))
                                    .setViewModel(alert);
                            continue;
                        }
                        case MEDAL: {
                            androidx.databinding.DataBindingComponent defaultComponent = androidx.databinding.DataBindingUtil.getDefaultComponent();
                            ((ViewHolderBinding) ViewDataBinding.inflateInternal(inflater,
                                    R.layout.layout_rt_driver_ranking_medal, container, true, null))
                                    .setViewModel(alert);
                            continue;
                        }
                        default:
                            continue;
                    }
                }
            }
        }
        // Listeners do not depend on the model, so they are set only on a full invalidate.
        if ((dirtyFlags & 0x2L) != 0L) {
            ClickBindingAdapter.setOnClick(this.actionButton, secondClickListener);
            ClickBindingAdapter.setOnClick(this.mboundView01, firstClickListener);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any bit counts as pending, including the 0x2 from a fresh invalidateAll.
            if (dirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object obj, int j) {
        // No observable fields are registered, so field changes never mark anything dirty.
        return false;
    }
}
