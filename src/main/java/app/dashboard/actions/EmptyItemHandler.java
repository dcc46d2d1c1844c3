/*
 * View holder for a ConstraintBaseBinding that receives the Welcome dashboard item. bindData only
 * checks the item's type and logs a UI error when it is not a Welcome. It sets nothing on the
 * binding in either case.
 */
package app.dashboard.actions;

import app.binding.ConstraintBaseBinding;
import app.cards.SimpleNameBuilder;
import com.calnoto.consumer.data.logging.LOG;

public final class EmptyItemHandler extends DashboardViewHolder {
    public EmptyItemHandler(ConstraintBaseBinding binding) {
        super(binding);
    }

    @Override
    public void bindData(DashboardItem item) {
        DashboardItem dashboardItem = (DashboardItem) item;
        if ((DashboardItem.Welcome) (!(dashboardItem instanceof DashboardItem.Welcome) ? null : dashboardItem) == null) {
            LOG.INSTANCE.getUi()
                    .e(SimpleNameBuilder.appendSimpleName(DashboardItem.Welcome.class, new StringBuilder("Failed to cast item to type ")));
        }
    }
}
