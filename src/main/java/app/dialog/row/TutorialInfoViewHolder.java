/*
 * Binds the tutorial info row: bindData sets a RowItem.ButtonRow through setItem on the layout
 * created for view type 0. Rows of other subtypes are skipped and an error naming ButtonRow is
 * logged, leaving the view's earlier content in place.
 */
package app.dialog.row;

import com.calnoto.consumer.data.logging.LOG;

import kotlin.jvm.internal.Intrinsics;

import app.binding.ScrollBinding;

import app.cards.SimpleNameBuilder;

public final class TutorialInfoViewHolder extends TutorialViewHolder {
    public final ScrollBinding binding;

    public TutorialInfoViewHolder(ScrollBinding binding) {
        super(binding);
        this.binding = binding;
    }

    @Override
    public void bindData(RowItem item) {
        Intrinsics.checkNotNullParameter(item, "item");
        RowItem.ButtonRow buttonRow = item instanceof RowItem.ButtonRow ? (RowItem.ButtonRow) item : null;
        if (buttonRow != null) {
            binding.setItem(buttonRow);
        } else {
            LOG.INSTANCE.getUi().e(SimpleNameBuilder.appendSimpleName(RowItem.ButtonRow.class, new StringBuilder("Failed to cast item to type ")));
        }
    }
}
