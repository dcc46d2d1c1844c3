package app.dialog.row;

import com.calnoto.consumer.data.logging.LOG;

import n3.Intrinsics;

import app.binding.ScrollBinding;

import app.cards.SimpleNameBuilder;

/**
 * Binds the tutorial info row, view type 0, to a ButtonRow item.
 */
public final class TutorialInfoViewHolder extends TutorialViewHolder {
    public final ScrollBinding binding;

    public TutorialInfoViewHolder(ScrollBinding binding) {
        super(binding);
        this.binding = binding;
    }

    @Override
    public void bindData(RowItem item) {
        Intrinsics.checkNotNullParameter(item, "item");
        // Items that are not ButtonRow are logged and ignored; the stale item stays bound.
        RowItem.ButtonRow buttonRow = item instanceof RowItem.ButtonRow ? (RowItem.ButtonRow) item : null;
        if (buttonRow != null) {
            binding.setItem(buttonRow);
        } else {
            LOG.INSTANCE.getUi().b(SimpleNameBuilder.appendSimpleName(RowItem.ButtonRow.class, android.support.v4.media.b_2.c("Failed to cast item to type ")));
        }
    }
}
