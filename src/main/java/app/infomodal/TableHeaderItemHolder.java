/*
 * Binds the table header row by passing a DetailItem, built from a label string and a value
 * string, to the layout binding's state; the adapter uses it for view type 4.
 */
package app.infomodal;

import com.calnoto.consumer.data.logging.LOG;

import app.binding.TextPairBinding2;
import app.cards.SimpleNameBuilder;
import app.infomodal.InfoModalItem.DetailItem;

import org.jetbrains.annotations.NotNull;

public final class TableHeaderItemHolder extends InfoModalViewHolder {

  public final TextPairBinding2 itemBinding;

  public TableHeaderItemHolder(TextPairBinding2 binding) {
    super(binding);

    itemBinding = binding;
  }

  @Override
  public void bindData(@NotNull InfoModalItem item) {
    // Any other type becomes null, which leaves the binding unchanged and logs an error naming
    // DetailItem.
    DetailItem detailItem = item instanceof DetailItem ? (DetailItem) item : null;
    if (detailItem != null) {
      itemBinding.setState(detailItem);
    } else {
      LOG.INSTANCE
          .getUi()
          .e(
              "Failed to cast item to type " +
                  SimpleNameBuilder.appendSimpleName(DetailItem.class, new StringBuilder()));
    }
  }
}
