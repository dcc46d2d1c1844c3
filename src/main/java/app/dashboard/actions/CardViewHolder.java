/*
 * Binds two dashboard card layouts through one holder. Each constructor fixes a variant that
 * records which binding type it was given, and bindCard uses that variant to cast both the
 * incoming item and the stored binding. The adapter builds this holder with the driver-ranking
 * binding for view type 6 and with the soft-braking binding for view type 8. An item of the wrong
 * subtype is not bound: an error is logged and the views keep whatever they showed before.
 */
package app.dashboard.actions;

import com.calnoto.consumer.data.logging.LOG;

import kotlin.jvm.internal.Intrinsics;

import app.binding.CardButtonBinding2;
import app.binding.ProgressCardBinding;

import kotlin.jvm.internal.Reflection;

public final class CardViewHolder extends DashboardViewHolder {
    // Common handler for multiple card types: 0 = driver ranking, 1 = soft braking
    public final int variant;
    /**
     * Kept as Object because it holds one of two binding types; since variant is final and set
     * with it, the binding cast in bindCard always matches the constructor used.
     */
    public final Object binding;

    public CardViewHolder(CardButtonBinding2 binding) {
        super(binding);
        this.variant = 0;
        this.binding = binding;
    }

    public CardViewHolder(ProgressCardBinding binding) {
        super(binding);
        this.variant = 1;
        this.binding = binding;
    }

    @Override
    public void bindData(DashboardItem item) {
        // Both cases delegate to bindCard, which performs the per-variant dispatch itself.
        switch (variant) {
            case 0:
                bindCard(item);
                return;
            default:
                bindCard(item);
                return;
        }
    }

    public void bindCard(DashboardItem item) {
        switch (variant) {
            case 0:
                {
                    Intrinsics.checkNotNullParameter(item, "item");
                    // A cast-or-null instead of a direct cast, so a mismatched item reaches the
                    // logging branch rather than throwing ClassCastException.
                    DashboardItem.DriverRankingItem driverRankingItem = item instanceof DashboardItem.DriverRankingItem ? (DashboardItem.DriverRankingItem) item : null;
                    if (driverRankingItem != null) {
                        ((CardButtonBinding2) binding).setCardModel(driverRankingItem);
                    } else {
                        LOG.INSTANCE.getUi().e("Failed to cast item to type " + Reflection.getOrCreateKotlinClass(DashboardItem.DriverRankingItem.class).getSimpleName());
                    }
                    return;
                }
            default:
                {
                    Intrinsics.checkNotNullParameter(item, "item");
                    DashboardItem.SoftBrakingItem softBrakingItem = item instanceof DashboardItem.SoftBrakingItem ? (DashboardItem.SoftBrakingItem) item : null;
                    if (softBrakingItem != null) {
                        ((ProgressCardBinding) binding).setViewModel(softBrakingItem);
                    } else {
                        LOG.INSTANCE.getUi().e("Failed to cast item to type " + Reflection.getOrCreateKotlinClass(DashboardItem.SoftBrakingItem.class).getSimpleName());
                    }
                    return;
                }
        }
    }
}
