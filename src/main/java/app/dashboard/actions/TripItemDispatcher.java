/*
 * Binds two kinds of dashboard item through one view-holder class. The constructor overload
 * records in variant which binding it received, bindData forwards every item to dispatch, and
 * dispatch uses variant to choose the expected item subtype and the binding cast. An
 * UnconfirmedTripItem goes to the UnconfirmedTripsCardBinding and a HeaderBVersion to the
 * ToolbarBinding2. An item of the wrong subtype is logged as a UI error and the binding is left
 * unchanged.
 */
package app.dashboard.actions;

import app.binding.ToolbarBinding2;
import app.binding.UnconfirmedTripsCardBinding;
import com.calnoto.consumer.data.logging.LOG;
import kotlin.jvm.internal.Reflection;

// One holder class serving two bindings; the variant chosen by the constructor selects the item type.
public final class TripItemDispatcher extends DashboardViewHolder {
    /**
     * 0 when built with UnconfirmedTripsCardBinding, 1 when built with ToolbarBinding2; never
     * changed after construction.
     */
    public final int variant;
    /**
     * Typed as Object because it holds either binding; dispatch casts it back according to
     * variant, so both fields are always assigned together in each constructor.
     */
    public final Object binding;

    public TripItemDispatcher(UnconfirmedTripsCardBinding binding) {
        super(binding);
        this.variant = 0;
        this.binding = binding;
    }

    @Override
    public void bindData(DashboardItem item) {
        // Both branches forward identically; the real decision by variant is made inside dispatch.
        switch (variant) {
            case 0:
                dispatch((DashboardItem) item);
                return;
            default:
                dispatch((DashboardItem) item);
                return;
        }
    }

    public void dispatch(DashboardItem item) {
        switch (variant) {
            case 0: {
                // A null or mismatched item becomes null here rather than throwing, which routes
                // it to the logging branch.
                DashboardItem.UnconfirmedTripItem model = (DashboardItem.UnconfirmedTripItem) (!(item instanceof DashboardItem.UnconfirmedTripItem) ? null : item);
                if (model != null) {
                    ((UnconfirmedTripsCardBinding) binding).setViewModel(model);
                } else {
                    LOG.INSTANCE.getUi().e("Failed to cast item to type " + Reflection.getOrCreateKotlinClass(DashboardItem.UnconfirmedTripItem.class).getSimpleName());
                }
                return;
            }
            // Variant 1 only, set by the ToolbarBinding2 constructor.
            default: {
                DashboardItem.HeaderBVersion model = (DashboardItem.HeaderBVersion) (!(item instanceof DashboardItem.HeaderBVersion) ? null : item);
                if (model != null) {
                    ((ToolbarBinding2) binding).setViewModel(model);
                } else {
                    LOG.INSTANCE.getUi().e("Failed to cast item to type " + Reflection.getOrCreateKotlinClass(DashboardItem.HeaderBVersion.class).getSimpleName());
                }
                return;
            }
        }
    }

    public TripItemDispatcher(ToolbarBinding2 binding) {
        super(binding);
        this.variant = 1;
        this.binding = binding;
    }
}
