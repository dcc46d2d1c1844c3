/*
 * Binds the tutorial invite-drivers row, which TutorialAdapter creates for view type 1; bindData
 * sets a RowItem.AlertRow as the layout's view model. Any other row subtype is not bound and an
 * error naming the AlertRow class is logged instead, so the row keeps its previous content.
 */
package app.dialog.row;

import com.calnoto.consumer.data.logging.LOG;

import kotlin.jvm.internal.Intrinsics;

import app.binding.TutorialScrollBinding;

import app.cards.SimpleNameBuilder;

public final class BelnoTorViewHolder extends TutorialViewHolder {
    public final TutorialScrollBinding binding;

    public BelnoTorViewHolder(TutorialScrollBinding binding) {
        super(binding);
        this.binding = binding;
    }

    @Override
    public void bindData(RowItem item) {
        Intrinsics.checkNotNullParameter(item, "item");
        RowItem.AlertRow alertRow = item instanceof RowItem.AlertRow ? (RowItem.AlertRow) item : null;
        if (alertRow != null) {
            binding.setViewModel(alertRow);
        } else {
            LOG.INSTANCE.getUi().e(SimpleNameBuilder.appendSimpleName(RowItem.AlertRow.class, new StringBuilder("Failed to cast item to type ")));
        }
    }
}
