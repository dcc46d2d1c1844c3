/*
 * Binds two kinds of dashboard card through one view-holder class. The constructor overload
 * records which binding it received in variant, bindData forwards every item to dispatch, and
 * dispatch uses variant to choose both the expected item subtype and the binding cast. A
 * ConfirmedTripItem goes to the ActionBaseBinding and a SavingsTip to the TitleSubtitleBinding. An
 * item of the wrong subtype is logged as a UI error and the binding is left unchanged.
 */
package app.dashboard.actions;

import app.binding.ActionBaseBinding;
import app.binding.TitleSubtitleBinding;
import com.calnoto.consumer.data.logging.LOG;
import kotlin.jvm.internal.Reflection;

// One holder class serving two bindings; the variant chosen by the constructor selects the item type.
public final class CardItemDispatcher extends DashboardViewHolder {
    /**
     * 0 when built with ActionBaseBinding, 1 when built with TitleSubtitleBinding; fixed at
     * construction.
     */
    public final int variant;
    /**
     * Held as Object because its real type depends on which constructor ran; dispatch casts it
     * back according to variant, so the field and variant must always be set together.
     */
    public final Object binding;

    public CardItemDispatcher(ActionBaseBinding binding) {
        super(binding);
        this.variant = 0;
        this.binding = binding;
    }

    @Override
    public void bindData(DashboardItem item) {
        // Both branches forward in the same way; the actual choice by variant happens inside
        // dispatch.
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
                // A null or differently typed item becomes null here instead of throwing, which
                // sends it to the logging branch.
                DashboardItem.ConfirmedTripItem model = (DashboardItem.ConfirmedTripItem) (!(item instanceof DashboardItem.ConfirmedTripItem) ? null : item);
                if (model != null) {
                    ((ActionBaseBinding) binding).setViewModel(model);
                } else {
                    LOG.INSTANCE.getUi().e("Failed to cast item to type " + Reflection.getOrCreateKotlinClass(DashboardItem.ConfirmedTripItem.class).getSimpleName());
                }
                return;
            }
            // Variant 1 only, set by the TitleSubtitleBinding constructor.
            default: {
                DashboardItem.SavingsTip model = (DashboardItem.SavingsTip) (!(item instanceof DashboardItem.SavingsTip) ? null : item);
                if (model != null) {
                    ((TitleSubtitleBinding) binding).setViewModel(model);
                } else {
                    LOG.INSTANCE.getUi().e("Failed to cast item to type " + Reflection.getOrCreateKotlinClass(DashboardItem.SavingsTip.class).getSimpleName());
                }
                return;
            }
        }
    }

    public CardItemDispatcher(TitleSubtitleBinding binding) {
        super(binding);
        this.variant = 1;
        this.binding = binding;
    }
}
