/*
 * Binds an operator summary item into the policy card layout as its view model; any other item
 * type is logged as an error and the binding keeps its previous data.
 */
package app.leaderboard.ui;

import com.calnoto.consumer.data.logging.LOG;

import app.binding.PolicyCardBinding;
import app.cards.SimpleNameBuilder;

import kotlin.jvm.internal.Intrinsics;

public final class OperatorSummaryViewHolder extends ListItemViewHolder {
    public final PolicyCardBinding binding;

    public OperatorSummaryViewHolder(final PolicyCardBinding binding) {
        super(binding);
        this.binding = binding;
    }

    @Override
    public void bindData(final UiItem item) {
        Intrinsics.checkNotNullParameter(item, "item");

        // A wrong item type gives null here rather than a ClassCastException, so a mismatched row
        // logs instead of crashing.
        final UiItem.OperatorSummary summary = item instanceof UiItem.OperatorSummary ? (UiItem.OperatorSummary) item : null;
        if (summary != null) {
            binding.setViewModel(summary);
        } else {
            LOG.INSTANCE.getUi()
                    .e(SimpleNameBuilder.appendSimpleName(UiItem.OperatorSummary.class,
                            new StringBuilder("Failed to cast item to type ")));
        }
    }
}
