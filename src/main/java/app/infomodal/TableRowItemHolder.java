/*
 * Binds one rating table row by giving its LabelModel, which carries the label, the HTML value and
 * the current-row flag, to the layout binding; this is view type 5.
 */
package app.infomodal;

import com.calnoto.consumer.data.logging.LOG;

import app.binding.LabelBinding;
import app.cards.SimpleNameBuilder;
import app.infomodal.InfoModalItem.LabelModel;

import org.jetbrains.annotations.NotNull;

public final class TableRowItemHolder extends InfoModalViewHolder {

  public final LabelBinding itemBinding;

  public TableRowItemHolder(LabelBinding binding) {
    super(binding);

    itemBinding = binding;
  }

  @Override
  public void bindData(@NotNull InfoModalItem item) {
    // A mismatched item becomes null, which leaves the row's previous binding in place and only
    // logs an error.
    LabelModel labelItem = item instanceof LabelModel ? (LabelModel) item : null;
    if (labelItem != null) {
      itemBinding.setViewModel(labelItem);
    } else {
      LOG.INSTANCE
          .getUi()
          .e(
              "Failed to cast item to type " +
                  SimpleNameBuilder.appendSimpleName(LabelModel.class, new StringBuilder()));
    }
  }
}
