/*
 * Binds dashboard items to a ProfileLayoutBinding view. bindData accepts only the NextGenHeader
 * subtype and sets it as the binding's view model. Any other item, including null, is logged as a
 * UI error, and the view keeps its previous model.
 */
package app.dashboard.actions;

import app.binding.ProfileLayoutBinding;
import app.cards.SimpleNameBuilder;
import com.calnoto.consumer.data.logging.LOG;

public final class ReviewItemHandler extends DashboardViewHolder {

    public final ProfileLayoutBinding binding;

    public ReviewItemHandler(ProfileLayoutBinding binding) {
        super(binding);
        this.binding = binding;
    }

    @Override
    public void bindData(DashboardItem item) {
        DashboardItem dashboardItem = (DashboardItem) item;
        // Non-matching items become null here instead of raising ClassCastException.
        DashboardItem.NextGenHeader nextGenHeader = (DashboardItem.NextGenHeader) (!(dashboardItem instanceof DashboardItem.NextGenHeader) ? null : dashboardItem);
        if (nextGenHeader != null) {
            this.binding.setViewModel(nextGenHeader);
        } else {
            LOG.INSTANCE.getUi()
                    .e(SimpleNameBuilder.appendSimpleName(DashboardItem.NextGenHeader.class, new StringBuilder("Failed to cast item to type ")));
        }
    }
}
