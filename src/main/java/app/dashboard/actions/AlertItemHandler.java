/*
 * Binds dashboard items to a CardItemBinding2 view. bindData accepts only the PerformanceSummary
 * subtype and hands it to the binding with setItem. Any other item is logged as a UI error, and
 * the view keeps whatever it showed before.
 */
package app.dashboard.actions;

import app.binding.CardItemBinding2;
import app.cards.SimpleNameBuilder;
import com.calnoto.consumer.data.logging.LOG;

public final class AlertItemHandler extends DashboardViewHolder {

    public final CardItemBinding2 binding;

    public AlertItemHandler(CardItemBinding2 binding) {
        super(binding);
        this.binding = binding;
    }

    @Override
    public void bindData(DashboardItem item) {
        DashboardItem dashboardItem = (DashboardItem) item;
        // This cast does not throw: any item that is not a PerformanceSummary, including null,
        // becomes null here.
        DashboardItem.PerformanceSummary performanceSummary = (DashboardItem.PerformanceSummary) (!(dashboardItem instanceof DashboardItem.PerformanceSummary) ? null : dashboardItem);
        if (performanceSummary != null) {
            this.binding.setItem(performanceSummary);
        } else {
            LOG.INSTANCE.getUi()
                    .e(SimpleNameBuilder.appendSimpleName(DashboardItem.PerformanceSummary.class, new StringBuilder("Failed to cast item to type ")));
        }
    }
}
