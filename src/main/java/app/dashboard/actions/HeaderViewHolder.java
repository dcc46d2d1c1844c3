/*
 * Binds the dashboard header layout, which the adapter creates for view type 0. bindData accepts
 * only a DashboardItem.Header and sets it as the layout's view model; any other item subtype is
 * left unbound and logged as a cast failure naming the Header class. The typed binding field lets
 * it call setViewModel without a cast.
 */
package app.dashboard.actions;

import com.calnoto.consumer.data.logging.LOG;

import kotlin.jvm.internal.Intrinsics;

import app.binding.ContentHeaderBinding;

import app.cards.SimpleNameBuilder;

public final class HeaderViewHolder extends DashboardViewHolder {
    public final ContentHeaderBinding binding;

    public HeaderViewHolder(ContentHeaderBinding binding) {
        super(binding);
        this.binding = binding;
    }

    @Override
    public void bindData(DashboardItem item) {
        Intrinsics.checkNotNullParameter(item, "item");
        DashboardItem.Header header = item instanceof DashboardItem.Header ? (DashboardItem.Header) item : null;
        if (header != null) {
            binding.setViewModel(header);
        } else {
            LOG.INSTANCE.getUi().e(SimpleNameBuilder.appendSimpleName(DashboardItem.Header.class, new StringBuilder("Failed to cast item to type ")));
        }
    }
}
