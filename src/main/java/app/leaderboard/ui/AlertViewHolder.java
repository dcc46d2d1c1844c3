/*
 * Binds an alert list item into the header layout; an item that is not a UiItem.Alert is logged as
 * an error and the binding keeps whatever it showed before.
 */
package app.leaderboard.ui;

import com.calnoto.consumer.data.logging.LOG;

import app.binding.HeaderBinding;
import app.cards.SimpleNameBuilder;

import kotlin.jvm.internal.Intrinsics;

public final class AlertViewHolder extends ListItemViewHolder {
    public final HeaderBinding binding;

    public AlertViewHolder(final HeaderBinding binding) {
        super(binding);
        this.binding = binding;
    }

    @Override
    public void bindData(final UiItem item) {
        Intrinsics.checkNotNullParameter(item, "item");

        // A wrong item type yields null here instead of a ClassCastException.
        final UiItem.Alert alert = item instanceof UiItem.Alert ? (UiItem.Alert) item : null;
        if (alert != null) {
            binding.setItem(alert);
        } else {
            LOG.INSTANCE.getUi()
                    .e(SimpleNameBuilder.appendSimpleName(UiItem.Alert.class,
                            new StringBuilder("Failed to cast item to type ")));
        }
    }
}
