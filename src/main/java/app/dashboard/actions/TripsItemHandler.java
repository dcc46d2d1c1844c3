/*
 * Binds dashboard items to a HeaderActionBinding view. bindData accepts only the NotificationItem
 * subtype and sets it as the binding's view model. Any other item, including null, is logged as a
 * UI error, and the view keeps whatever model it had.
 */
package app.dashboard.actions;

import app.binding.HeaderActionBinding;
import app.cards.SimpleNameBuilder;
import com.calnoto.consumer.data.logging.LOG;

public final class TripsItemHandler extends DashboardViewHolder {

    public final HeaderActionBinding binding;

    public TripsItemHandler(HeaderActionBinding binding) {
        super(binding);
        this.binding = binding;
    }

    @Override
    public void bindData(DashboardItem item) {
        DashboardItem dashboardItem = (DashboardItem) item;
        // A safe cast: items of other types become null here instead of throwing
        // ClassCastException.
        DashboardItem.NotificationItem notificationItem = (DashboardItem.NotificationItem) (!(dashboardItem instanceof DashboardItem.NotificationItem) ? null : dashboardItem);
        if (notificationItem != null) {
            this.binding.setViewModel(notificationItem);
        } else {
            LOG.INSTANCE.getUi()
                    .e(SimpleNameBuilder.appendSimpleName(DashboardItem.NotificationItem.class, new StringBuilder("Failed to cast item to type ")));
        }
    }
}
